/*
 * Entry screen of this section. onCreate loads a remote news list into a WebView and exposes the
 * activity itself to page scripts under the name "nativeMethod". Four layout rows are bound to
 * onClick through @OnClick. A script in the page calls toActivity with an item id, which opens
 * PolicyDetailActivity with that id as its "id" extra. Row clicks go through changeActivity,
 * except the one that only shows a toast.
 */
package com.zenvoto.school;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.main.NetworkDiskActivity;
import com.zenvoto.utils.ADIWebUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 
 * @类描述：学边报
 */
@ContentView(R.layout.activity_school)
public class SchoolActivity extends BaseActivity
{

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		WebView webview = (WebView) findViewById(R.id.school_news_webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// Sets the encoding used for pages that do not declare their own, so the Chinese text in
		// the list decodes as UTF-8.
		webview.getSettings().setDefaultTextEncodingName("utf-8");
		webview.addJavascriptInterface(this, "nativeMethod");// 页面脚本通过nativeMethod调用toActivity
		webview.loadUrl("http://203.0.113.10/btgong/app/newslist.jsp?menuid=001&limitnum=3");
		webview.setWebViewClient(new WebViewClient());
	}

	@OnClick(
	{ R.id.linear_zcfg, R.id.linear_shyl, R.id.linear_jnpx, R.id.linear_aqjy })
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.linear_zcfg:// 政策法规
			changeActivity(PolicyActivity.class);
			break;
		case R.id.linear_jnpx: // 技能培训
			changeActivity(TrainingActivity.class);
			break;
		case R.id.linear_shyl: // 社会养老
			ADIWebUtils.showToast(this, "此功能暂未开放，敬请期待!");
			break;
		case R.id.linear_aqjy:// 安全教育
			changeActivity(NetworkDiskActivity.class);
			break;
		}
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

	/**
	 * 跳转页面
	 * @param id
	 */
	@JavascriptInterface
	public void toActivity(String id)
	{
		// On API 17 and above, page scripts can reach only methods marked @JavascriptInterface.
		// The id string is passed on unchanged, and PolicyDetailActivity appends it to its page
		// address.
		Intent intent = new Intent(this, PolicyDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
