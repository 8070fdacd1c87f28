/*
 * Shows the page at PACT_EDIT_URL for the current user id in a script-enabled WebView. The page's
 * only native hook, nativeMethod.toActivity, ignores its argument and closes this screen, so the
 * page decides when the user returns.
 */
package com.zenvoto.right;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.webservice.Urls;
import com.lidroid.xutils.view.annotation.ContentView;

/***
 * 劳动合同
 */
@ContentView(R.layout.activity_pact)
public class PactActivity extends BaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webview = (WebView) findViewById(R.id.pact_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		webview.addJavascriptInterface(this, "nativeMethod");
		webview.loadUrl(Urls.PACT_EDIT_URL + ParserConstantUserIdUtils.getUserId(this));
		// Without a WebViewClient, links the page opens would leave for another app.
		webview.setWebViewClient(new WebViewClient());
	}

	@JavascriptInterface
	public void toActivity(String id) {
		finish();
	}
}
