/*
 * Contract for a ViewPager page indicator that receives page-change callbacks, binds to a pager
 * (optionally at a starting page), accepts another page-change listener, selects pages and
 * refreshes after data changes.
 */
package com.prirevo.widget.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void notifyDataSetChanged();
}
