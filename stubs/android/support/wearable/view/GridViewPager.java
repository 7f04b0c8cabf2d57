/*
 * Stand-in for the Wearable Support Library's GridViewPager, which no registry here serves: a
 * FrameLayout that shows one page of its adapter at a time. It has no swipe handling;
 * setCurrentItem is the move that a swipe ends with.
 */
package android.support.wearable.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class GridViewPager extends FrameLayout {

    private FragmentGridPagerAdapter mAdapter;

    public GridViewPager(Context context) {
        super(context);
        // The fragment transactions find their container by this id.
        setId(View.generateViewId());
    }

    public void setAdapter(FragmentGridPagerAdapter adapter) {
        mAdapter = adapter;
        setCurrentItem(0, 0);
    }

    /**
     * Asks the adapter for the page's fragment on every visit and puts it in place of the one shown.
     */
    public void setCurrentItem(int row, int col) {
        mAdapter.mFragmentManager.beginTransaction()
                .replace(getId(), mAdapter.getFragment(row, col))
                .commit();
        setBackgroundResource(mAdapter.getBackground(row, col).mDrawableId);
    }
}
