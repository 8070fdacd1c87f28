/*
 * Follows the same pattern as the other detail screens: it reads the "id" string from the
 * launching intent's extras and loads the matching remote news page into a JavaScript-enabled
 * WebView.
 */
package com.zenvoto.school;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;

/**
 * 
 * @类描述：培训详情
 */
@ContentView(R.layout.activity_training_detail)
public class TrainingDetailActivity extends BaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webview = (WebView) findViewById(R.id.training_news_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		Intent intent = getIntent();
		// Extras must be present. If the intent has none, bundle is null and building the address
		// on the next line fails.
		Bundle bundle = intent.getExtras();
		webview.loadUrl("http://203.0.113.10/btgong/app/newsInfo.jsp?id=" + bundle.getString("id"));
		webview.setWebViewClient(new WebViewClient());
	}

}
