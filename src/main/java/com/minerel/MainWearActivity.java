/*
 * Hosts a grid pager built in code as the whole content view and backed by MainPagerAdapter;
 * refresh forwards to the adapter so the middle page is replaced.
 */
package com.minerel;

import android.app.Activity;
import android.os.Bundle;
import android.support.wearable.view.GridViewPager;
import android.util.Log;

public class MainWearActivity extends Activity {

    private static final String TAG = "MainWearActivity";

    GridViewPager mPager;
    MainPagerAdapter mMainPagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPager = new GridViewPager(this);
        setContentView(mPager);

        mMainPagerAdapter = new MainPagerAdapter(this, getFragmentManager());
        mPager.setAdapter(mMainPagerAdapter);

        Log.d(TAG, TAG);
    }

    public void refresh() {
        mMainPagerAdapter.refresh();
    }
}
