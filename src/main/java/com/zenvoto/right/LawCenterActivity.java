/*
 * Shows one fixed remote page in a WebView with JavaScript turned on. changeActivity starts
 * another activity of this app by class, with no extras.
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
 * 法纪中心
 */
@ContentView(R.layout.activity_lawcenter)
public class LawCenterActivity extends BaseActivity
{

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webview = (WebView) findViewById(R.id.lawcenter_news_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.loadUrl("http://demo.news-portal.example/weiphp/index.php?s=/addon/Examt/Exam/showfst/exam_id/3.html&openid=-2");
		// A plain WebViewClient keeps the links this page follows inside this WebView instead of
		// passing them to an outside browser.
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
