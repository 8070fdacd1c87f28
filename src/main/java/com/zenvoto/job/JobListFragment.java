/*
 * Shows the job list as a web page inside a WebView and lets that page open the native detail
 * screen. The page calls nativeMethod.toActivity with a job id, which starts JobDetailActivity
 * with that id under the extra key "id".
 */
package com.zenvoto.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvoto.R;
import com.zenvoto.common.Constant;
import com.zenvoto.webservice.Urls;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * Description:职位列表
 */
public class JobListFragment extends Fragment {

    @ViewInject(R.id.job_list_webview)
    WebView webView;

    View view;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = View.inflate(getActivity(), R.layout.fragment_job_list, null);
        // Fills the @ViewInject field webView from the inflated layout; this must run before
        // webView is touched.
        ViewUtils.inject(this, view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        // Exposes this fragment's @JavascriptInterface methods to the page's script under the name
        // nativeMethod.
        webView.addJavascriptInterface(this, "nativeMethod");
        webView.loadUrl(Urls.JOB_LIST_URL + Constant.IS_AUTH);
        // A plain WebViewClient keeps links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        return view;
    }

    /**
     * 详情
     *
     * @param id
     */
    @JavascriptInterface
    public void toActivity(String id) {
        Intent intent = new Intent(getActivity(), JobDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
