/*
 * Supplies the two guide pages. Each fragment is created on its first request and kept in the
 * array, so later requests return the same instance; getCount is the array length, 2.
 */
package com.zenbetra.heart_rate_monitor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zenbetra.heart_rate_monitor.guide.FirstStepFragment;
import com.zenbetra.heart_rate_monitor.guide.SecondStepFragment;

public class GuidePagerAdapter extends FragmentPagerAdapter {

    private Fragment[] fragments = new Fragment[2];

    public GuidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 fails on this array access before the switch is reached.
        if (fragments[position] == null) {
            switch (position) {
            case 0:
                fragments[position] = new FirstStepFragment();
                break;
            case 1:
                fragments[position] = new SecondStepFragment();
                break;

            default:
                break;
            }
        }
        return fragments[position];
    }

    @Override
    public int getCount() {
        return fragments.length;
    }

}
