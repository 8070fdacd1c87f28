/*
 * Loads the current user's salary list page, SALARY_LIST_URL with the user id appended, in a
 * script-enabled WebView. The page calls nativeMethod.toActivity with an entry id, which opens
 * MySalaryDetailActivity with that id under the extra key "id".
 */
package com.zenvoto.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.webservice.Urls;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * 工资条列表
 */
@ContentView(R.layout.activity_salary_list)
public class MySalaryActivity extends BaseActivity {
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// Returns null unless the @ContentView layout is already set as the content view.
		WebView webView = (WebView) findViewById(R.id.salary_list_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");
		webView.addJavascriptInterface(this, "nativeMethod");
		webView.loadUrl(Urls.SALARY_LIST_URL + ParserConstantUserIdUtils.getUserId(this));
		webView.setWebViewClient(new WebViewClient());
	}

	@JavascriptInterface
	public void toActivity(String id) {
		Intent intent = new Intent(this, MySalaryDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
