/*
 * Checks the server version against the installed versionName. checkAutoUpdate reads the local
 * name and sends a GET to GET_VERSION. On a usable answer it either offers a dialog that opens the
 * download url in a viewer or, if asked, shows a toast that the app is current. Failures and
 * unusable answers end silently.
 */
package com.zenvoto.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.ParseJsonUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.zenvoto.webservice.Urls;

/**
 * 版本检查：服务器上的版本与本机不同时提示下载
 */
public class AutoUpdateManager {

	private Context context;

	public AutoUpdateManager(Context context) {
		this.context = context;
	}

	/**
	 * 当前版本号（manifest的versionName）
	 */
	public String getCurrentVer() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * @param showLatest 已是最新版本时是否提示
	 */
	public static void checkAutoUpdate(final Context context, final boolean showLatest) {
		final String currentVer = new AutoUpdateManager(context).getCurrentVer();
		GetPostUtil.sendGet(context, Urls.GET_VERSION, new GetPostUtil.MyHttpResponse() {
			@Override
			public void responseOk(String json) {
				JSONObject result = ParseJsonUtils.getDetail(context, json);
				if (result == null) {
					return;
				}
				String version = result.getString("version");
				// This is plain string inequality, not an ordering. Local "1.2" against server
				// "1.10" offers the update, and so does any other differing text. A null version
				// goes to the toast branch.
				if (version != null && !version.equals(currentVer)) {
					showUpdateDialog(context, version, result.getString("url"));
				} else if (showLatest) {
					ADIWebUtils.showToast(context, "已是最新版本");
				}
			}

			@Override
			public void responseError(String error) {
			}
		});
	}

	private static void showUpdateDialog(final Context context, String version, final String url) {
		// The context must be able to host a dialog, such as an Activity. The response callback
		// arrives on the main thread, where the dialog is built.
		new AlertDialog.Builder(context)
				.setTitle("版本更新")
				.setMessage("发现新版本" + version + "，是否下载？")
				.setPositiveButton("下载", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
					}
				})
				.setNegativeButton("取消", null)
				.show();
	}
}
