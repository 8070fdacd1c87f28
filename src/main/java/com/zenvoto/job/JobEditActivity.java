/*
 * Opens the job-edit web page for the current user id in a JavaScript-enabled WebView. It exposes
 * this activity to the page's scripts as "nativeMethod", so the page can close the screen by
 * calling toActivity.
 */
package com.zenvoto.job;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.lidroid.xutils.view.annotation.ContentView;

@ContentView(R.layout.activity_job_edit)
public class JobEditActivity extends BaseActivity {
    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView webView = (WebView) findViewById(R.id.jobedit_news_webview);
        webView.getSettings().setJavaScriptEnabled(true);// 启用JS脚本
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // 将JS做个连接
        webView.addJavascriptInterface(this, "nativeMethod");
        // 加载编辑页面
        webView.loadUrl("http://203.0.113.10/btgong/app/jobedit.jsp?userid=" + ParserConstantUserIdUtils.getUserId(this));
        // The default WebViewClient keeps link navigation inside this WebView instead of handing
        // it to a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    /**
     * Callable from page script as nativeMethod.toActivity(...). The id is ignored, and the
     * activity simply finishes, returning to the previous screen.
     */
    @JavascriptInterface
    public void toActivity(String id) {
        finish();
    }


}
