/*
 * Shows a web page in a WebView with JavaScript turned on, under the shared toolbar. The toolbar's
 * left icon opens MainActivity and its right icon is hidden. All setup happens in onCreate, after
 * setContentView, because the WebView and toolbar views are only found in the inflated layout.
 */
package com.fenvivel.hepatitisbresultinterpretation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class BlogActivity extends AppCompatActivity {
    ImageView left_icon, right_icon;
    TextView toolbar_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);

        WebView webView = findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is enabled before loadUrl, so the page's scripts can already run on the first
        // load.
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://www.sample-publisher.example/healthy-lifestyle-blog");

        toolbar_title = findViewById(R.id.toolbar_title);
        left_icon = findViewById(R.id.left_icon);
        right_icon = findViewById(R.id.right_icon);

        toolbar_title.setText("Healthy Lifestyle Blog");
        left_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts MainActivity with a plain intent and no flags, and this activity is not
                // finished.
                Intent in = new Intent(BlogActivity.this, MainActivity.class);
                startActivity(in);
            }
        });
        // INVISIBLE, unlike GONE, keeps the icon's space in the toolbar layout.
        right_icon.setVisibility(View.INVISIBLE);
    }


    /**
     * Hands back handling entirely to the default behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
