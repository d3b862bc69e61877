/*
 * Serves as the home screen. Its button animates and opens a disclaimer dialog that cannot be
 * cancelled; the dialog's continue button leads to SerologyActivity. A long press on the toolbar's
 * right icon opens a context menu to share the app or open BlogActivity. onCreate loads the two
 * animations and fills title and consent, which ShowDialog reads, so the dialog depends on
 * onCreate having run first. The left icon closes this activity.
 */
package com.fenvivel.hepatitisbresultinterpretation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {
    ImageView left_icon, right_icon;
    TextView toolbar_title;
    /**
     * Loaded once in onCreate and shared by the apply button and the dialog's close button.
     */
    Animation scaleUp, scaleDown;
    /**
     * Assigned at the end of onCreate. Clicks arrive only after onCreate returns, so ShowDialog
     * always sees them set.
     */
    String consent, title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Button button = findViewById(R.id.button_apply);
        scaleUp = AnimationUtils.loadAnimation(this, R.anim.scale_up);
        scaleDown = AnimationUtils.loadAnimation(this, R.anim.scale_down);

        toolbar_title = findViewById(R.id.toolbar_title);
        left_icon = findViewById(R.id.left_icon);
        right_icon = findViewById(R.id.right_icon);
        // Registering makes a long press on the right icon call onCreateContextMenu, and a chosen
        // item goes to onContextItemSelected.
        registerForContextMenu(right_icon);

        toolbar_title.setText("Hepatitis B Results Interpreter App");
        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(MainActivity.this, "Exiting the app ...", Toast.LENGTH_LONG).show();
                // finish ends only this activity, not any others left in the task.
                finish();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ShowDialog runs immediately, so the dialog appears while the button is still
                // scaling up.
                button.startAnimation(scaleUp);
                ShowDialog();
                // startAnimation replaces a running animation, so scaleDown waits for scaleUp to end.
                button.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        button.startAnimation(scaleDown);
                    }
                }, scaleUp.getDuration());
            }
        });
        title = "Disclaimer";
        consent= "This app is intended to provide support regarding a quick understanding of the implications of basic investigations of chronic hepatitis B. " +
                "The app producer or Sample Health Apps Ltd cannot be held responsible for any delay in the diagnosis or treatment of your health condition. If in doubt, " +
                "confirm with your doctor.";

    }

    /**
     * Builds a new Dialog on every call from the custom_dialog layout, stretched to full width and
     * wrapped to its content height. Both buttons dismiss it and blank its two text views.
     */
    private void ShowDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.custom_dialog);
        // Context.getDrawable(int) exists from API 21 on. Below that, the dialog keeps its default
        // window background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            dialog.getWindow().setBackgroundDrawable(getDrawable(R.drawable.background));
        }
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not cancelable, so Back and outside taps do nothing and the user must press one of the
        // two buttons.
        dialog.setCancelable(false);

        dialog.getWindow().getAttributes().windowAnimations = R.style.animation;

        final Button btnCancel = dialog.findViewById(R.id.btnClose);
        final Button btnContinue = dialog.findViewById(R.id.btnMore);
        final TextView tvChoice = dialog.findViewById(R.id.tvChosen);
        final TextView tvResponse = dialog.findViewById(R.id.tvResults);


        tvChoice.setText(title);
        tvResponse.setText(consent);
        // Forces the continue button visible, whatever visibility the layout gives it.
        btnContinue.setVisibility(View.VISIBLE);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCancel.startAnimation(scaleUp);
                btnCancel.startAnimation(scaleDown);
                dialog.dismiss();
                tvResponse.setText("");
                tvChoice.setText("");

            }
        });

        // Starts SerologyActivity and then dismisses. The next ShowDialog call builds a fresh
        // dialog, so nothing from this one is reused.
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent serology = new Intent(MainActivity.this, SerologyActivity.class);
                startActivity(serology);
                dialog.dismiss();
                tvResponse.setText("");
                tvChoice.setText("");
            }
        });

    }

    /**
     * Public and taking a View, which is the signature an android:onClick layout attribute
     * requires. It opens SerologyActivity directly, without showing the disclaimer.
     */
    public void startSerology(View view) {
        Intent serology = new Intent(this, SerologyActivity.class);
        startActivity(serology);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Inflates popup_menu into the supplied menu. The right icon is the only view registered
        // for a context menu in this activity.
        MenuInflater menuInflater = new MenuInflater(this);
        menuInflater.inflate(R.menu.popup_menu, menu);

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both handled ids break out and still return the superclass result. Any other id does
        // nothing here.
        switch (item.getItemId()){
            case R.id.share:
                try {
                    // ACTION_SEND with text/plain, wrapped in a chooser, lets the user pick any
                    // app that accepts shared text. The message carries a store link built from
                    // the app's package name.
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Hepatitis B Results interpreter");
                    String shareMessage = "\nLet me recommend this application to you\n\n";
                    shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + "com.fenvivel.hepatitisbresultinterpretation" + "\n\n";
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "choose one"));
                }catch(Exception e) {
                }
                break;

            case R.id.blog:
                // Opens BlogActivity, whose left icon starts MainActivity again.
                Intent blog = new Intent(MainActivity.this, BlogActivity.class);
                startActivity(blog);
                break;
        }
        return super.onContextItemSelected(item);
    }
}
