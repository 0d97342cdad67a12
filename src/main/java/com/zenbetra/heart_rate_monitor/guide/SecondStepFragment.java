/*
 * Shows the guide's second page and wires its finish view to a FinishClickListener, which reaches
 * back through this fragment for its activity.
 */
package com.zenbetra.heart_rate_monitor.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apptool.heartrate.monitor.R;

public class SecondStepFragment extends Fragment {
    private TextView finishButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_second_step, container, false);
        // The layout must hold a TextView with id finish; otherwise the cast or the listener call
        // throws.
        finishButton = (TextView) view.findViewById(R.id.finish);
        finishButton.setOnClickListener(new FinishClickListener(this));
        return view;
    }

}
