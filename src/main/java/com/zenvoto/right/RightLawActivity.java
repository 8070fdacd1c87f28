/*
 * Shows the list page at RIGHT_LAW_URL, which is the same for every user, in a WebView with script
 * enabled. The page calls nativeMethod.toActivity with an item id, which starts
 * RightLawDetailActivity carrying that id as the "id" extra; nothing else passes between page and
 * app.
 */
package com.zenvoto.right;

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

/***
 * 法律法规
 */
@ContentView(R.layout.activity_rightlaw)
public class RightLawActivity extends BaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webview = (WebView) findViewById(R.id.rightlaw_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		// Only methods marked @JavascriptInterface, here toActivity, are visible to the page under
		// this name.
		webview.addJavascriptInterface(this, "nativeMethod");
		webview.loadUrl(Urls.RIGHT_LAW_URL);
		webview.setWebViewClient(new WebViewClient());
	}

	@JavascriptInterface
	public void toActivity(String id) {
		Intent intent = new Intent(this, RightLawDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
