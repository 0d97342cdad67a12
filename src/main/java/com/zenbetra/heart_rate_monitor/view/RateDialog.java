/*
 * Shows the dialog_rate layout and sends both its buttons to one click handler, which acts only
 * for the rate id and dismisses in every case.
 */
package com.zenbetra.heart_rate_monitor.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.apptool.heartrate.monitor.R;
import com.zenbetra.heart_rate_monitor.util.AppPreferences;

/**
 * Asks for a five-star rating: rating stores rate_five_star and opens the app's store page, the
 * other choice just closes the dialog.
 */
public class RateDialog extends Dialog implements View.OnClickListener {

    public RateDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        findViewById(R.id.rate).setOnClickListener(this);
        findViewById(R.id.later).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rate) {
            Context context = getContext();
            // The flag is stored before the store intent is fired, so it stays set even if
            // startActivity throws because no app on the device handles market links.
            AppPreferences.getInstance(context).putBoolean("rate_five_star", true);
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
        }
        dismiss();
    }
}
