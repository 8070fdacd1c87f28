/*
 * Small static helpers for screens: a toast that can be called from any thread, null and empty
 * checks for strings, a phone number pattern check, and one shared progress dialog kept in a
 * static field.
 */
package com.zenvoto.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.regex.Pattern;

public class ADIWebUtils {

	private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");
	private static ProgressDialog dialog;

	/**
	 * 提示信息，可在任意线程调用，在主线程显示
	 */
	public static void showToast(final Context context, final String msg) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
		};
		if (Looper.myLooper() == Looper.getMainLooper()) {
			show.run();
		} else {
			new Handler(Looper.getMainLooper()).post(show);
		}
	}

	public static String nvl(String str) {
		return str == null ? "" : str;
	}

	public static boolean isNvl(String str) {
		return str == null || str.length() == 0;
	}

	/**
	 * 大陆手机号：11位，1开头，第二位3-9
	 */
	public static boolean isPhone(String str) {
		// matches() needs the whole string to fit, so "13900000000" passes while a leading "+86"
		// or a trailing space fails.
		return str != null && PHONE.matcher(str).matches();
	}

	/**
	 * 显示加载框，同一时间只有一个
	 */
	public static void showDialog(Context context, String msg) {
		closeDialog();
		dialog = ProgressDialog.show(context, null, msg);
	}

	public static void closeDialog() {
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			// The field is cleared even when the dialog was no longer showing, so a later close
			// does nothing.
			dialog = null;
		}
	}
}
