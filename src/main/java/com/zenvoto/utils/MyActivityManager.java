/*
 * One shared instance keeps a list of activities, each added at most once. exit finishes every
 * listed activity that is not already finishing and empties the list, so a later exit does nothing
 * until activities are added again.
 */
package com.zenvoto.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的Activity，退出时全部关闭
 */
public class MyActivityManager {

	private static final MyActivityManager INSTANCE = new MyActivityManager();
	private final List<Activity> activities = new ArrayList<Activity>();

	public static MyActivityManager getInstance() {
		return INSTANCE;
	}

	public void addActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void exit() {
		for (Activity activity : activities) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}
}
