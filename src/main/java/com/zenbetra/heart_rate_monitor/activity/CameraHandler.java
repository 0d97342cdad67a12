/*
 * Bound to the thread that created it in CameraActivity.initChart. A message with what 1, sent by
 * FrameRefreshTask, makes it call updateChart.
 */
package com.zenbetra.heart_rate_monitor.activity;

import android.os.Handler;
import android.os.Message;

class CameraHandler extends Handler {
    final CameraActivity activity;

    CameraHandler(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.updateChart();
        }
        super.handleMessage(msg);
    }
}
