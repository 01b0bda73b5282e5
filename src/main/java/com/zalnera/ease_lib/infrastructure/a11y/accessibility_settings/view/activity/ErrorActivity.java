package com.zalnera.ease_lib.infrastructure.a11y.accessibility_settings.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stands in for the shared library's error screen, which is not part of this tree. Navigator opens
 * it when the system has no accessibility settings screen to show.
 */
public class ErrorActivity extends Activity {
    public TextView messageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageView = new TextView(this);
        final int padding = (int) (16 * getResources().getDisplayMetrics().density);
        messageView.setPadding(padding, padding, padding, padding);
        messageView.setText("The accessibility settings are not available on this device.");
        setContentView(messageView);
    }
}
