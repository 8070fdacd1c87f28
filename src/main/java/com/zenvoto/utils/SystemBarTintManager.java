/*
 * Does anything only when the window already has FLAG_TRANSLUCENT_STATUS at construction time;
 * otherwise its views stay null and both setters do nothing. When the flag is set, the constructor
 * reads the system status bar height and adds a hidden full-width strip of that height to the top
 * of the decor view. The setters then show the strip, color it and pad the content by its height.
 */
package com.zenvoto.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏：窗口状态栏半透明时，在状态栏下方铺一条着色的View，内容排在它下面
 */
public class SystemBarTintManager {

	private View mStatusBarTintView;
	private View mContentView;
	private int mStatusBarHeight;

	public SystemBarTintManager(Activity activity) {
		int flags = activity.getWindow().getAttributes().flags;
		if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
			return;
		}
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		Resources res = activity.getResources();
		int resId = res.getIdentifier("status_bar_height", "dimen", "android");
		mStatusBarHeight = resId > 0 ? res.getDimensionPixelSize(resId) : 0;
		mContentView = activity.findViewById(android.R.id.content);
		mStatusBarTintView = new View(activity);
		mStatusBarTintView.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, mStatusBarHeight, Gravity.TOP));
		mStatusBarTintView.setVisibility(View.GONE);
		decorView.addView(mStatusBarTintView);
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		if (mStatusBarTintView != null) {
			mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
			// This also sets left, right and bottom padding to 0, replacing whatever padding the
			// content view had.
			mContentView.setPadding(0, enabled ? mStatusBarHeight : 0, 0, 0);
		}
	}

	public void setStatusBarTintResource(int res) {
		if (mStatusBarTintView != null) {
			mStatusBarTintView.setBackgroundResource(res);
		}
	}
}
