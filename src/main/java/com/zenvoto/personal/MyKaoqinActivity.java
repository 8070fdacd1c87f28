/*
 * Displays a server page for the current user in a JavaScript-enabled WebView. The page can close
 * this screen by calling `nativeMethod.toActivity`.
 */
package com.zenvoto.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_attendance)
public class MyKaoqinActivity extends BaseActivity {
	@SuppressLint("SetJavaScriptEnabled")
	@Override  
	protected void onCreate(Bundle arg0) {  
	    super.onCreate(arg0);  
	    WebView webView = (WebView) findViewById(R.id.attendance_webview); 
	    webView.getSettings().setJavaScriptEnabled(true);  
	    webView.getSettings().setDefaultTextEncodingName("utf-8");
	    // Exposes this activity to page scripts under the name "nativeMethod". On newer Android
	    // versions, only methods annotated with `@JavascriptInterface` can be called from the
	    // page.
	    webView.addJavascriptInterface(this, "nativeMethod");  
	    webView.loadUrl("http://203.0.113.10/btgong/app/attendance.jsp?userid="+ParserConstantUserIdUtils.getUserId(this));  
	    // A plain `WebViewClient` keeps navigation inside this WebView instead of handing links to
	    // an external browser.
	    webView.setWebViewClient(new WebViewClient()); 
	}  
	 @JavascriptInterface
	 public void toActivity(String id) {
		 finish();
	   }
}
