/*
 * Stand-in for the Wearable Support Library's FragmentGridPagerAdapter, which no registry here
 * serves: a grid of fragment pages that GridViewPager shows through the given FragmentManager.
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.app.FragmentManager;

public abstract class FragmentGridPagerAdapter {

    final FragmentManager mFragmentManager;
    GridViewPager mPager;

    public FragmentGridPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public abstract Fragment getFragment(int row, int col);

    public abstract int getRowCount();

    public abstract int getColumnCount(int row);

    public abstract ImageReference getBackground(int row, int col);

    /** Has the pager ask again for every page. */
    public void notifyDataSetChanged() {
        mPager.dataSetChanged();
    }
}
