/*
 * Renders the result line and summary that SerologyActivity attaches under keyThree and
 * keyThreeSummary, each in its own TextView. A fixed toolbar title is shown, the left icon reopens
 * SerologyActivity, and the right icon is hidden.
 */
package com.fenvivel.hepatitisbresultinterpretation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ThreeActivity extends AppCompatActivity {
    private TextView tvSerolog, tvDetail;
    TextView toolbar_title;
    ImageView left_icon, right_icon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three);
        tvSerolog = findViewById(R.id.tvSerology);
        tvDetail = findViewById(R.id.tvDetails);
        toolbar_title = findViewById(R.id.toolbar_title);
        left_icon = findViewById(R.id.left_icon);
        right_icon = findViewById(R.id.right_icon);

        toolbar_title.setText("Result Interpretation");
        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation back is a new start of SerologyActivity via the application context;
                // this activity stays unfinished.
                Intent intent = new Intent(getApplicationContext(), SerologyActivity.class);
                startActivity(intent);

            }
        });

        right_icon.setVisibility(View.INVISIBLE); //Hiding second icon

        Intent intent = getIntent();
        // Both names must stay in step with the extras SerologyActivity puts before starting
        // ThreeActivity; a missing one comes back as null.
        String returnedStatus = intent.getStringExtra("keyThree");
        String returnedDetail = intent.getStringExtra("keyThreeSummary");
        tvSerolog.setText(returnedStatus);
        tvDetail.setText(returnedDetail);

    }


}
