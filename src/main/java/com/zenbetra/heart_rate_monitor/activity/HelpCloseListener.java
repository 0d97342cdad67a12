/*
 * Holds the HelpActivity given to its constructor and finishes that activity on any click,
 * whatever view is passed.
 */
package com.zenbetra.heart_rate_monitor.activity;

import android.view.View;

/**
 * 点击后关闭帮助页面。
 *
 */
class HelpCloseListener implements View.OnClickListener {
    final HelpActivity helpActivity;

    HelpCloseListener(HelpActivity helpActivity) {
        this.helpActivity = helpActivity;
    }

    @Override
    public void onClick(View v) {
        helpActivity.finish();
    }
}
