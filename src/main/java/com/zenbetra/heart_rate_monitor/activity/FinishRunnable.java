/*
 * Finishes the WelcomeActivity held by the given LaunchRunnable, which posts this two seconds
 * after starting the next screen.
 */
package com.zenbetra.heart_rate_monitor.activity;

class FinishRunnable implements Runnable {
    final LaunchRunnable launcher;

    FinishRunnable(LaunchRunnable launchRunnable) {
        this.launcher = launchRunnable;
    }

    @Override
    public void run() {
        launcher.welcomeActivity.finish();
    }
}
