/*
 * Draws a row or column of outlined circles, one per adapter page of the attached ViewPager, plus
 * one filled circle marking the position. setViewPager registers this view as the pager's page
 * change listener. The scroll and select callbacks update currentPage, pageOffset and snapPage,
 * redraw, and forward each event to the listener given through setOnPageChangeListener. In snap
 * mode the fill jumps between whole pages; otherwise it slides with the scroll offset.
 */
package com.prirevo.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of its ViewPager, the current page's filled. It takes the pager's page
 * change listener and passes the events on to the one set with setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator {

	public static final int HORIZONTAL = 0;

	private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius = 6;
	private int orientation = HORIZONTAL;
	private boolean snap;
	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;
	/**
	 * snapPage only changes on selection or setCurrentItem, so in snap mode the fill waits until a
	 * page is settled.
	 */
	private int snapPage;
	private float pageOffset;

	public CirclePageIndicator(Context context) {
		this(context, null);
	}

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paintStroke.setStyle(Paint.Style.STROKE);
		paintStroke.setColor(Color.WHITE);
		paintStroke.setStrokeWidth(2);
		paintFill.setStyle(Paint.Style.FILL);
		paintFill.setColor(Color.WHITE);
	}

	public void setRadius(float radius) {
		this.radius = radius;
		invalidate();
	}

	public void setStrokeWidth(float strokeWidth) {
		paintStroke.setStrokeWidth(strokeWidth);
		invalidate();
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
		requestLayout();
	}

	public void setSnap(boolean snap) {
		this.snap = snap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// Circle centers sit three radii apart, which leaves one radius of gap between outlines.
		float step = radius * 3;
		boolean horizontal = orientation == HORIZONTAL;
		float length = horizontal ? getWidth() : getHeight();
		// Centers the set along the main axis. Example: radius 6, four pages and width 200 give
		// step 18 and start (200 - 54) / 2 = 73, so the centers fall at 73, 91, 109 and 127.
		float start = (length - step * (count - 1)) / 2;
		float across = (horizontal ? getHeight() : getWidth()) / 2f;
		for (int i = 0; i < count; i++) {
			float along = start + i * step;
			drawCircle(canvas, horizontal, along, across, paintStroke);
		}
		// Without snap the fill moves between circles: page 1 with offset 0.5 lands at 73 + 1.5 *
		// 18 = 100.
		float along = start + (snap ? snapPage : currentPage + pageOffset) * step;
		drawCircle(canvas, horizontal, along, across, paintFill);
	}

	private void drawCircle(Canvas canvas, boolean horizontal, float along, float across, Paint paint) {
		if (horizontal) {
			canvas.drawCircle(along, across, radius, paint);
		} else {
			canvas.drawCircle(across, along, radius, paint);
		}
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// Takes the pager's single listener slot, which is why other listeners must be passed
		// through setOnPageChangeListener.
		viewPager.setOnPageChangeListener(this);
		invalidate();
	}

	@Override
	public void setViewPager(ViewPager view, int initialPosition) {
		setViewPager(view);
		setCurrentItem(initialPosition);
	}

	@Override
	public void setCurrentItem(int item) {
		// Requires setViewPager first, because viewPager is used directly here.
		viewPager.setCurrentItem(item);
		currentPage = item;
		snapPage = item;
		invalidate();
	}

	@Override
	public void notifyDataSetChanged() {
		invalidate();
	}

	@Override
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		currentPage = position;
		pageOffset = positionOffset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		snapPage = position;
		pageOffset = 0;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
