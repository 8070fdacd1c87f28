/*
 * Opens a server detail page in a JavaScript-enabled WebView, keyed by the "id" extra of the
 * launching intent.
 */
package com.zenvoto.personal;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_salary_detail)
public class MySalaryDetailActivity extends BaseActivity {
	@SuppressLint("SetJavaScriptEnabled")
	@Override  
	protected void onCreate(Bundle arg0) {  
	    super.onCreate(arg0);  
	    WebView webView = (WebView) findViewById(R.id.salary_detail_webview); 
	    webView.getSettings().setJavaScriptEnabled(true);  
	    Intent intent = getIntent();
	    // The intent must carry extras; a missing "id" key puts the text "null" into the URL.
	    Bundle b = intent.getExtras();
	    webView.loadUrl("http://203.0.113.10/btgong/app/appsalaryd.jsp?id="+b.getString("id"));
	    // Keeps link navigation inside the WebView instead of opening a browser.
	    webView.setWebViewClient(new WebViewClient()); 
	}
	
	public void changeActivity(Class<?> activity){
		Intent intent = new Intent(MySalaryDetailActivity.this,activity);
		startActivity(intent);
	}
}
