/*
 * Runs on the Timer thread every 20 ms, as scheduled by initChart, and only posts a what 1
 * message. The chart itself is therefore changed on the handler's thread.
 */
package com.zenbetra.heart_rate_monitor.activity;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时发送消息，由Handler刷新图表显示。
 *
 */
class FrameRefreshTask extends TimerTask {
    final CameraActivity activity;

    FrameRefreshTask(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.refreshHandler.sendMessage(message);
    }
}
