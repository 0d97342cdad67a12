package com.zenbetra.heart_rate_monitor.guide;

import android.os.Bundle;
import android.support.v4.app.m;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apptool.heartrate.monitor.R;

public class FirstStepFragment extends m {
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false returns the layout's own root without attaching it to container.
        View view = inflater.inflate(R.layout.fragment_first_step, container, false);
        return view;
    }
}
