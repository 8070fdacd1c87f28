/*
 * Builds an ArrayAdapter over a list of SpinnerInfo items for a spinner, with one layout for the
 * shown item and another for the drop-down rows.
 */
package com.zenvoto.common;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.zenvoto.entity.SpinnerInfo;

import java.util.List;

public class AdapterUtils {

	/**
	 * 获取Adapter数据
	 * 
	 * @param context
	 * @param mSpinnerDataList
	 * @param layout
	 * @param viewId
	 * @return
	 */
	public static ArrayAdapter<SpinnerInfo> getSpinnerAdapter(Context context, List<SpinnerInfo> mSpinnerDataList,
			int layout, int viewId) {

		final ArrayAdapter<SpinnerInfo> spinnerAdapter = new ArrayAdapter<SpinnerInfo>(context, layout, mSpinnerDataList);
		// Without this the drop-down reuses the closed-view layout; each row shows the item's
		// toString().
		spinnerAdapter.setDropDownViewResource(viewId);
		return spinnerAdapter;
	}
}
