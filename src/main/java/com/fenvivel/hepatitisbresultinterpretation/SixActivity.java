/*
 * Displays the result line (keySix) and summary (keySixSummary) that SerologyActivity sends when
 * all five boxes are ticked, each in its own TextView. The left icon starts SerologyActivity
 * again, and the right icon is hidden.
 */
package com.fenvivel.hepatitisbresultinterpretation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SixActivity extends AppCompatActivity {
    private TextView tvSerolog, tvDetail;
    TextView toolbar_title;
    ImageView left_icon, right_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_six);

        tvSerolog = findViewById(R.id.tvSerology);
        tvDetail = findViewById(R.id.tvDetails);
        toolbar_title = findViewById(R.id.toolbar_title);
        left_icon = findViewById(R.id.left_icon);
        right_icon = findViewById(R.id.right_icon);

        toolbar_title.setText("Result Interpretation");
        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes back by launching SerologyActivity with a new Intent instead of finishing
                // this screen.
                Intent intent = new Intent(getApplicationContext(), SerologyActivity.class);
                startActivity(intent);

            }
        });

        right_icon.setVisibility(View.INVISIBLE); //Hiding second icon

        Intent intent = getIntent();
        // Key names must equal those put by the SerologyActivity branch that starts SixActivity;
        // an absent extra yields null.
        String returnedStatus = intent.getStringExtra("keySix");
        String returnedDetail = intent.getStringExtra("keySixSummary");
        tvSerolog.setText(returnedStatus);
        tvDetail.setText(returnedDetail);
    }
}
