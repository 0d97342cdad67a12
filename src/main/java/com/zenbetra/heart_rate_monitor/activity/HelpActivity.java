/*
 * Inflates help_layout and wires its ok view to HelpCloseListener, which finishes this activity.
 * CameraActivity.startHelpActivity opens it.
 */
package com.zenbetra.heart_rate_monitor.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.apptool.heartrate.monitor.R;

/**
 * HelpActivity displays the help screen.
 * 
 */
public class HelpActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.help_layout);
        // The layout must contain a view with id ok, or setOnClickListener fails on null.
        View closeView = findViewById(R.id.ok);
        closeView.setOnClickListener(new HelpCloseListener(this));
    }
    
}
