/*
 * Shows the fifth interpretation screen. onCreate reads the status and summary from the launching
 * intent under keyFive and keyFiveSummary and puts them into the serology and details text views.
 * The left toolbar icon starts SerologyActivity again, and the right icon is hidden.
 */
package com.fenvivel.hepatitisbresultinterpretation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class FiveActivity extends AppCompatActivity {
    private TextView tvSerolog, tvDetail;
    ImageView left_icon, right_icon;
    TextView toolbar_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_five);
        tvSerolog = findViewById(R.id.tvSerology);
        tvDetail = findViewById(R.id.tvDetails);

        toolbar_title = findViewById(R.id.toolbar_title);
        left_icon = findViewById(R.id.left_icon);
        right_icon = findViewById(R.id.right_icon);

        toolbar_title.setText("Result Interpretation");
        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent gets its package from the application context, but the launch goes
                // through this activity's startActivity.
                Intent in = new Intent(FiveActivity.this.getApplicationContext(), SerologyActivity.class);
                startActivity(in);
            }
        });
        right_icon.setVisibility(View.INVISIBLE);
        // Both keys must match what the caller put in the intent, or the views stay blank, since a
        // missing extra reads as null.
        String status = getIntent().getStringExtra("keyFive");
        String details = getIntent().getStringExtra("keyFiveSummary");

        tvSerolog.setText(status);
        tvDetail.setText(details);
    }
}
