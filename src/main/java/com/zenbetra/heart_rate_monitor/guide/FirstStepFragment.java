/*
 * Shows the guide's first page by inflating its layout. It holds no state and, unlike the second
 * step, attaches no listeners.
 */
package com.zenbetra.heart_rate_monitor.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apptool.heartrate.monitor.R;

public class FirstStepFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_step, container, false);
        return view;
    }
}
