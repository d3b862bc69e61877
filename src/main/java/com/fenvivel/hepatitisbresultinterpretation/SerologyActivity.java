/*
 * Turns the ticked checkboxes into an interpretation screen. On submit, the label texts of the
 * five checkboxes are joined into a result line. The exact on/off pattern of all five then picks
 * one of eight result activities, which receives that line and a fixed summary-plus-advice text as
 * two string extras. No ticks gives a toast, and any other pattern opens a dialog showing the
 * selection and then unticks every box. The fields investigation and wrong_combination carry the
 * submit state into showDialog, so they must be set before it is called.
 */
package com.fenvivel.hepatitisbresultinterpretation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class SerologyActivity extends AppCompatActivity {
    private CheckBox ch1, ch2, ch3, ch4, ch5;
    private RadioButton rbHBV;
    private Button btnSubmit, btnReset;
    private RadioGroup rbGroup;
    private TextView textView;
    /**
     * investigation is rebuilt on every submit and is read again by showDialog; wrong_combination
     * is assigned just before showDialog, because the dialog copies it into its text view.
     */
    String investigation = "", summary = "", wrong_combination;
    /**
     * serol, summary and the advice strings are overwritten by whichever branch matches, and are
     * only read while building that branch's Intent.
     */
    String serol = "", additional, additionale;
    Animation scaleUp, scaleDown;
    TextView toolbar_title;
    ImageView left_icon, right_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_serology);
        // init() must run after setContentView, so the lookups find the inflated views, and before
        // the listeners below, which dereference btnSubmit and btnReset.
        init();

        toolbar_title = findViewById(R.id.toolbar_title);
        left_icon = findViewById(R.id.left_icon);
        right_icon = findViewById(R.id.right_icon);

        // Both animations are loaded once here and shared by the submit and reset buttons.
        scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);

        toolbar_title.setText("Serology Checker - Check and Submit");

        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by starting MainActivity with a new Intent; this activity is not
                // finished here.
                Intent intent = new Intent(SerologyActivity.this, MainActivity.class);
                startActivity(intent);

            }
        });

        right_icon.setVisibility(View.INVISIBLE); //Hiding second icon


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnSubmit.startAnimation(scaleUp); // it is a scaling up method
                StringBuffer result = new StringBuffer();
                result.append("Serology:\n");
                // Cleared first so labels from an earlier submit do not carry over; each ticked
                // box then appends a space and its label, in ch1 to ch5 order.
                investigation = "";
                if (ch1.isChecked()) {
                    investigation = investigation + " " + ch1.getText().toString();
                    result.append(ch1.getText().toString());
                    result.append("\n");

                }
                if (ch2.isChecked()) {
                    investigation = investigation + " " + ch2.getText().toString();
                    result.append(ch2.getText().toString());
                    result.append("\n");
                }
                if (ch3.isChecked()) {
                    investigation = investigation + " " + ch3.getText().toString();
                    result.append(ch3.getText().toString());
                    result.append("\n");
                }
                if (ch4.isChecked()) {
                    investigation = investigation + " " + ch4.getText().toString();
                    result.append(ch4.getText().toString());
                    result.append("\n");
                }
                if (ch5.isChecked()) {
                    investigation = investigation + " " + ch5.getText().toString();
                    result.append(ch5.getText().toString()).append("\n");
                }
                // With ch1 labelled "A" and ch3 labelled "B" ticked, investigation is " A B" and
                // this gives "Result:  |  A B". With nothing ticked it is "Result:  | ".
                String selectedChoice = "Result: " + " | " + investigation;
                textView.setText(selectedChoice);
                // Every condition tests all five boxes, so each branch matches exactly one pattern
                // and the branch order does not change the outcome. Of the 32 possible patterns, 8
                // navigate, the all-unticked one shows a toast, and the remaining 23 reach the
                // final else.
                if (!ch5.isChecked() && ch3.isChecked() && !ch4.isChecked() && !ch2.isChecked() && ch1.isChecked()) {
                    serol = selectedChoice;
                    summary = "Client has evidence of infection by hepatitis B. This is present in acute or chronic infection";
                    additional = "\n\nAdditional Advice: " +
                            " \nThe doctor attending to patient will usually assess which of the two is the main issue and provide additional investigations, monitoring or treatment. Please discuss this scenario with your liver specialist";
                    summary = summary + additional;


                    // Each destination uses its own pair of extra keys, and the destination must
                    // read those same names. For example, SevenActivity reads keySeven and
                    // keySevenSummary.
                    Intent intent = new Intent(SerologyActivity.this, FourActivity.class);
                    intent.putExtra("keyStatus", serol);
                    intent.putExtra("keySummary", summary);

                    startActivity(intent);

                } else if (!ch5.isChecked() && !ch3.isChecked() && !ch4.isChecked() && ch2.isChecked() && ch1.isChecked()) {
                    serol = selectedChoice;
                    summary = "This represents evidence of active replication of hepatitis B virus. It is usually present in patients that are HBsAg positive";
                    additional = "\n\nAdditional Advice: " +
                            " \nThe doctor attending to patient will usually assess which of the two is the main issue and provide additional investigations, monitoring or treatment. Please discuss this scenario with your liver specialist";
                    additionale = "\n\nAdditional Advice: " +
                            " \nIt is to be noted that most patients with this outcome will require closer monitoring, if " +
                            "at the time of diagnosis, they do not fulfil criteria for treatment. In some resource limited communities, " +
                            "without access to viral load testing, this outcome had been used to commence treatment for HBV patients.";

                    // In this branch the summary takes additionale, the second advice text, and
                    // not additional.
                    summary = summary + additionale;


                    Intent intent = new Intent(SerologyActivity.this, FiveActivity.class);
                    intent.putExtra("keyFive", serol);
                    intent.putExtra("keyFiveSummary", summary);

                    startActivity(intent);

                } else if (ch5.isChecked() && ch3.isChecked() && !ch4.isChecked() && !ch2.isChecked() && !ch1.isChecked()) {
                    serol = selectedChoice;
                    summary = "Client does not have Hepatitis B infection, and has immunity following previous infection";
                    additional = "\n\nAdditional Advice: " +
                            " \nThis group of patients do not pose a risk of transmission to others. They do not need to be vaccinated, and treatment  is not indicated.";
                    summary = summary + additional;


                    Intent intent = new Intent(SerologyActivity.this, OneActivity.class);
                    intent.putExtra("keyOne", serol);
                    intent.putExtra("keyOneSummary", summary);

                    startActivity(intent);

                } else if (!ch5.isChecked() && !ch3.isChecked() && !ch4.isChecked() && !ch2.isChecked() && ch1.isChecked()) {
                    serol = selectedChoice;
                    summary = "Client has Hepatitis B infection";
                    additional = "\n\nAdditional Advice: " +
                            " \nIt is unclear from this test alone to determine whether acute or chronic infection is ongoing. Also, some more investigations will be needed to define the need to " +
                            " monitor, treat or recheck the HBsAg status. If you are in doubt, consult your liver specialist";
                    summary = summary + additional;


                    Intent intent = new Intent(SerologyActivity.this, TwoActivity.class);
                    intent.putExtra("keyTwo", serol);
                    intent.putExtra("keyTwoSummary", summary);

                    startActivity(intent);

                } else if (!ch5.isChecked() && ch3.isChecked() && ch4.isChecked() && !ch2.isChecked() && ch1.isChecked()) {
                    serol = selectedChoice;
                    summary = "Client has an inactive carrier status, or a HBeAg-negative chronic hepatitis B with active viral replication";
                    additional = "\n\nAdditional Advice: " +
                            " \nThere is a small chance of spontaneous clearance of hepatitis B virus in this group of patients. As it is uncertain who may or may not clear the virus from their system, it is essential that patients are monitored at least twice a year by means of US liver, Liver function test and HBV viral load (if available).";
                    summary = summary + additional;


                    Intent intent = new Intent(SerologyActivity.this, ThreeActivity.class);
                    intent.putExtra("keyThree", serol);
                    intent.putExtra("keyThreeSummary", summary);

                    startActivity(intent);

                } else if (ch5.isChecked() && ch3.isChecked() && ch4.isChecked() && ch2.isChecked() && ch1.isChecked()) {
                    serol = selectedChoice;
                    summary = "Chronic hepatitis B with heterotypic anti-HBs";
                    additional = "\n\nAdditional Advice: " +
                            " \nHeterotypic means escape mutations in the hepatitis B virus leading to persistence of active presence of the virus, although some antibody presence can be demonstrated. This will require specialist management by a liver specialist. Consider discussing this case with your specialist.";
                    summary = summary + additional;


                    Intent intent = new Intent(SerologyActivity.this, SixActivity.class);
                    intent.putExtra("keySix", serol);
                    intent.putExtra("keySixSummary", summary);

                    startActivity(intent);

                } else if (!ch5.isChecked() && ch3.isChecked() && !ch4.isChecked() && !ch2.isChecked() && !ch1.isChecked()) {
                    serol = selectedChoice;
                    summary = "This is commonly a false positive test; but less commonly, infection in the remote past";
                    additional = "\n\nAdditional Advice: " +
                            " \nThis so-called isolated anti-HB core antibody status implies the fact that the patient stands a risk of reactivation were they to become " +
                            "immunocompromised and or commence on some immune suppressing medications. They will require some HBV prophylaxis in order to prevent this scenario.";
                    summary = summary + additional;


                    Intent intent = new Intent(SerologyActivity.this, SevenActivity.class);
                    intent.putExtra("keySeven", serol);
                    intent.putExtra("keySevenSummary", summary);

                    startActivity(intent);


                } else if (!ch5.isChecked() && ch3.isChecked() && !ch4.isChecked() && ch2.isChecked() && ch1.isChecked()) {
                    serol = selectedChoice;
                    summary = "This is consistent with chronic hepatitis B with active viral replication";
                    additional = "\n\nAdditional Advice: " +
                            " \nThis group of patients will require active and close monitoring such as assessment of liver fibrosis, hepatitis B viral load and liver function test. This is often carried out in a liver specialist centre and so referral is advocated.";
                    summary = summary + additional;


                    Intent intent = new Intent(SerologyActivity.this, EightActivity.class);
                    intent.putExtra("keyEight", serol);
                    intent.putExtra("keyEightSummary", summary);

                    startActivity(intent);


                }else if   (!ch5.isChecked() && !ch3.isChecked() && !ch4.isChecked() && !ch2.isChecked() && !ch1.isChecked()) {
                    // Nothing ticked: only a toast, with no navigation and no dialog; textView has
                    // already been set to the bare "Result:  | " line above.
                    Toast.makeText(getApplicationContext(), "You need to select at least one item to submit", Toast.LENGTH_SHORT).show();

                }else{
                    // Assigned before showDialog because the dialog reads this field when it is
                    // built.
                    wrong_combination = "The outcome of the investigation is not compatible with a common scenario, please confirm the selection and resubmit";
                    showDialog();
                    // The boxes are unticked after showDialog has copied investigation into the
                    // dialog, so the dialog still lists the rejected selection.
                    ch1.setChecked(false);
                    ch2.setChecked(false);
                    ch3.setChecked(false);
                    ch4.setChecked(false);
                    ch5.setChecked(false);
                }
                // Started in the same click as scaleUp, so it replaces that animation on the
                // button.
                btnSubmit.startAnimation(scaleDown);
            }


        });


        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnReset.startAnimation(scaleUp); // it is a scaling up method
                // Reset only unticks the boxes; textView and the string fields keep the values
                // from the last submit until the next one.
                ch1.setChecked(false);
                ch2.setChecked(false);
                ch3.setChecked(false);
                ch4.setChecked(false);
                ch5.setChecked(false);
                btnReset.startAnimation(scaleDown);
            }
        });


    }

    /**
     * Builds a new dialog on every call from custom_dialog, fills it from investigation and
     * wrong_combination, and wires its two buttons.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        // Context.getDrawable(int) exists only from API 21, so older devices keep the dialog's
        // default background.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            dialog.getWindow().setBackgroundDrawable(
                    getDrawable(R.drawable.background));
        }
        dialog.show();
        // Sized after show(): full screen width, height wrapped to the content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Back presses and outside touches do not dismiss it, so btnClose and btnMore are the only
        // ways out.
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;
        Button btnClose =  dialog.findViewById(R.id.btnClose);
        Button btnMore =  dialog.findViewById(R.id.btnMore);
        TextView tvChosen = dialog.findViewById(R.id.tvChosen);
        final TextView tv = dialog.findViewById(R.id.tvResults);

        // Shows the labels ticked at submit time, since the checkboxes are only cleared after this
        // method returns.
        tvChosen.setText(investigation);
        tv.setText(wrong_combination);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The texts are cleared after dismissing; a later invalid submit builds a fresh
                // dialog anyway.
                tv.setText("");
                tvChosen.setText("");
            }
        });
        btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens BlogActivity and then dismisses the dialog, leaving this activity with its
                // boxes already unticked.
                Intent intent = new Intent(SerologyActivity.this, BlogActivity.class);
                startActivity(intent);
                Toast.makeText(SerologyActivity.this, "Going further to show more", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                tv.setText("");
                tvChosen.setText("");

            }
        });
    }


    /**
     * Binds the checkboxes, result text and both buttons by their layout ids; it relies on
     * setContentView having already run.
     */
    private void init(){
        ch1 = findViewById(R.id.ch1);
        ch2 = findViewById(R.id.ch2);
        ch3 = findViewById(R.id.ch3);
        ch4 = findViewById(R.id.ch4);
        ch5 = findViewById(R.id.ch5);
        textView = findViewById(R.id.text_view_selected);
        btnSubmit = findViewById(R.id.btn_submit);
        btnReset = findViewById(R.id.btn_reset);


    }

}
