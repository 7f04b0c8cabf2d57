/*
 * Stand-in for the Wearable Support Library's GridViewPager, which no registry here serves: a
 * FrameLayout that shows one page of its adapter at a time. It has no swipe handling;
 * setCurrentItem is the move that a swipe ends with. As the library's pager does, it keeps each
 * page's fragment until the adapter says that its data changed.
 */
package android.support.wearable.view;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.widget.FrameLayout;
import java.util.HashMap;
import java.util.Map;

public class GridViewPager extends FrameLayout {

    private FragmentGridPagerAdapter mAdapter;
    private final Map<Point, Fragment> mPages = new HashMap<>();
    private final Point mCurrent = new Point();

    public GridViewPager(Context context) {
        super(context);
        // The fragment transactions find their container by this id.
        setId(View.generateViewId());
    }

    public void setAdapter(FragmentGridPagerAdapter adapter) {
        mAdapter = adapter;
        adapter.mPager = this;
        setCurrentItem(0, 0);
    }

    /**
     * Puts the page's fragment in place of the one shown, asking the adapter for it on the first
     * visit only.
     */
    public void setCurrentItem(int row, int col) {
        mCurrent.set(col, row);
        Fragment page = mPages.get(mCurrent);
        if (page == null) {
            page = mAdapter.getFragment(row, col);
            mPages.put(new Point(mCurrent), page);
        }
        mAdapter.mFragmentManager.beginTransaction().replace(getId(), page).commit();
        setBackgroundResource(mAdapter.getBackground(row, col).mDrawableId);
    }

    /** Drops the kept pages and shows the current one afresh. */
    void dataSetChanged() {
        mPages.clear();
        setCurrentItem(mCurrent.y, mCurrent.x);
    }
}
