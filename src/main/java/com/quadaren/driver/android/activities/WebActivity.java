/*
 * Builds its whole screen in onCreate from the two intent extras and keeps no state after that;
 * the toolbar image is the only control and just finishes the activity.
 */
package com.quadaren.driver.android.activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.quadaren.driver.android.R;

/**
 * Shows the page of the "URL" extra in a WebView under the "title" extra.
 */
public class WebActivity extends DriverActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        TextView toolbar_title = findViewById(R.id.toolbar_title);
        // A missing "title" extra gives null, which setText shows as empty text.
        toolbar_title.setText(getIntent().getStringExtra("title"));

        findViewById(R.id.toolbar_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView web_view = findViewById(R.id.web_view);
        web_view.loadUrl(getIntent().getStringExtra("URL"));
    }
}
