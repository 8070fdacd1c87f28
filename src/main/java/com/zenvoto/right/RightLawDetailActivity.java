/*
 * Detail screen that loads one remote news page into a JavaScript-enabled WebView. It picks the
 * page by the "id" string passed in the extras of the launching intent.
 */
package com.zenvoto.right;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;

/***
 * 法律法规详情
 */
@ContentView(R.layout.activity_rightlaw_detail)
public class RightLawDetailActivity extends BaseActivity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webview = (WebView) findViewById(R.id.rightlaw_news_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		Intent intent = getIntent();
		// getExtras() returns null when the intent carried no extras, and then the next line
		// throws. A bundle without the "id" key makes getString return null, and the text "null"
		// ends up in the query.
		Bundle bundle = intent.getExtras();
		webview.loadUrl("http://203.0.113.10/btgong/app/newsInfo.jsp?id=" + bundle.getString("id"));
		webview.setWebViewClient(new WebViewClient());
	}
	
	/**
	 * 页面跳转
	 * 
	 * @param targetClass
	 */
	public void changeActivity(Class<?> targetClass)
	{
		Intent intent = new Intent(this, targetClass);
		startActivity(intent);
	}
}
