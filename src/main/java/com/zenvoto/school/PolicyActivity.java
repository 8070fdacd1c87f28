/*
 * Renders the fixed list page at POLICY_URL in a script-enabled WebView. Tapping an entry there
 * calls nativeMethod.toActivity with its id, and the activity forwards that id as the "id" extra
 * to PolicyDetailActivity. The URL carries no user id, so every user sees the same page.
 */
package com.zenvoto.school;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.webservice.Urls;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * 
 * @类描述：政策法规
 */
@ContentView(R.layout.activity_policy)
public class PolicyActivity extends BaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webview = (WebView) findViewById(R.id.policy_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		webview.addJavascriptInterface(this, "nativeMethod");
		webview.loadUrl(Urls.POLICY_URL);
		// Keeps the page's own navigation within this WebView instead of opening a browser.
		webview.setWebViewClient(new WebViewClient());
	}

	@JavascriptInterface
	public void toActivity(String id) {
		Intent intent = new Intent(this, PolicyDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
