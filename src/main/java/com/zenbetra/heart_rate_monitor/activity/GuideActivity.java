/*
 * Shows the two-page guide in a ViewPager backed by GuidePagerAdapter, starting on the first page.
 * It starts AdService each time it becomes visible; CameraActivity stops that service when
 * destroyed.
 */
package com.zenbetra.heart_rate_monitor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.apptool.heartrate.monitor.R;
import com.zenbetra.heart_rate_monitor.adapter.GuidePagerAdapter;
import com.zenbetra.heart_rate_monitor.service.AdService;

public class GuideActivity extends FragmentActivity {

    private ViewPager guidePager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        guidePager = (ViewPager) findViewById(R.id.guide_pager);
        guidePager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager()));
        // A limit of 2 keeps both pages of the two-page adapter alive while swiping.
        guidePager.setOffscreenPageLimit(2);
        guidePager.setCurrentItem(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Intent adIntent = new Intent(this, AdService.class);
        startService(adIntent);
    }

}
