/*
 * Advances the pager one page per interval on the main thread while auto-scroll is on.
 * startAutoScroll posts scrollTask, which moves one page and reposts itself as long as
 * isAutoScroll stays true; stopAutoScroll clears the flag and the pending post. Interval, cycling
 * and border animation are read on each tick, so a change applies from the next one.
 */
package com.prirevo.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that, while started, moves to the next page every interval; after the last page it
 * goes back to the first when cycling.
 */
public class AutoScrollViewPager extends ViewPager {

	/** a swipe past the first or last page does nothing special */
	public static final int SLIDE_BORDER_MODE_NONE = 0;

	private long interval = 1500;
	private boolean isCycle = true;
	private int slideBorderMode = SLIDE_BORDER_MODE_NONE;
	private boolean isBorderAnimation = true;
	private boolean isAutoScroll = false;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable scrollTask = new Runnable() {
		@Override
		public void run() {
			scrollOnce();
			if (isAutoScroll) {
				handler.postDelayed(this, interval);
			}
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		isAutoScroll = true;
		// Dropping any pending task first keeps repeated starts from running two chains at double
		// rate.
		handler.removeCallbacks(scrollTask);
		handler.postDelayed(scrollTask, interval);
	}

	public void stopAutoScroll() {
		isAutoScroll = false;
		handler.removeCallbacks(scrollTask);
	}

	private void scrollOnce() {
		PagerAdapter adapter = getAdapter();
		// With no adapter or a single page there is nothing to move to, but the chain keeps
		// ticking anyway.
		if (adapter == null || adapter.getCount() <= 1) {
			return;
		}
		int next = getCurrentItem() + 1;
		if (next < adapter.getCount()) {
			setCurrentItem(next, true);
		} else if (isCycle) {
			setCurrentItem(0, isBorderAnimation);
		}
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public void setCycle(boolean isCycle) {
		this.isCycle = isCycle;
	}

	public void setSlideBorderMode(int slideBorderMode) {
		this.slideBorderMode = slideBorderMode;
	}

	public void setBorderAnimation(boolean isBorderAnimation) {
		this.isBorderAnimation = isBorderAnimation;
	}
}
