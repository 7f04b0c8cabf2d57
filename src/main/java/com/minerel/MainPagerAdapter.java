/*
 * Feeds a single-row, three-column grid pager with fragments that are created once along with the
 * adapter, and gives every page the same background square, picked at random at construction.
 * refresh swaps the middle column for a new MainFragment and notifies the pager.
 */
package com.minerel;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.wearable.view.FragmentGridPagerAdapter;
import android.support.wearable.view.ImageReference;

public class MainPagerAdapter extends FragmentGridPagerAdapter {

    private final Context mContext;

    int mBackgroundPos = 0;

    public int[] mBackgroundSquares = {R.drawable.swamp_background, R.drawable.mountain_background,
                    R.drawable.plain_background, R.drawable.island_background,
                    R.drawable.forest_background};

    private final Fragment[] FRAGMENTS = {new RefreshFragment(), new MainFragment(),
            new ExitFragment()};

    public MainPagerAdapter(Context ctx, FragmentManager fm) {
        super(fm);

        mContext = ctx;

        // Drawn separately from the theme stored by MainFragment, so the page background and the
        // card theme can differ.
        mBackgroundPos = (int) (Math.random() * 5);
    }

    /**
     * The row is ignored because there is only one; col 0 to 2 selects the fragment.
     */
    @Override
    public Fragment getFragment(int row, int col) {
        return FRAGMENTS[col];
    }

    @Override
    public int getRowCount() {
        return 1;
    }

    @Override
    public int getColumnCount(int rowNum) {
        return FRAGMENTS.length;
    }

    @Override
    public ImageReference getBackground(int row, int column) {
        return ImageReference.forDrawable(mBackgroundSquares[mBackgroundPos]);
    }

    public void refresh() {
        FRAGMENTS[1] = new MainFragment();
        notifyDataSetChanged();
    }
}
