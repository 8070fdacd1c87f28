/*
 * Shows one job posting, given its "id" intent extra. It fetches the job's detail JSON, keeps the
 * parsed entry in info, and loads the job's web page into a JavaScript-enabled WebView. A custom
 * WebViewClient sends tel: links to the dialer and keeps http/https links inside the view. The
 * buttons route to the editor or identity binding by auth state, share the job through ShareSDK,
 * or call the poster. Sharing and calling do nothing until info has been parsed.
 */
package com.zenvoto.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.AppJobEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Constant;
import com.zenvoto.personal.IdBoundActivity;
import com.zenvoto.utils.ParseJsonUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_job_detail)
public class JobDetailActivity extends BaseActivity {
    /**
     * Stays null until the detail response parses. showShare and calltel check it before doing
     * anything.
     */
    private AppJobEntry info = null;

    @Override
    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final WebView webView = (WebView) findViewById(R.id.jobdetail_news_webview);
        // JavaScript is enabled before any page is loaded into the view.
        webView.getSettings().setJavaScriptEnabled(true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        final String id = bundle.getString("id");
        loadData(id, webView);


    }

    private void loadData(final String id, final WebView webView) {
        // The id is appended to the query string as received.
        String url = "http://203.0.113.10/btgong/appjob?action=getdetail&id=" + id;
        GetPostUtil.sendGet(JobDetailActivity.this, url, new GetPostUtil.MyHttpResponse() {
            @Override
            public void responseOk(String result) {
                Log.e("========新消息========", result);

                // Parse exceptions are swallowed and errors are ignored, so a failed fetch leaves
                // the page blank and info null.
                try {
                    parserJson(result, id, webView);
                } catch (Exception e) {
                }

            }

            @Override
            public void responseError(String error) {
            }
        });
    }

    private void parserJson(String json, String id, WebView webView) {
        try {
            // A null result skips both the parse and the page load.
            JSONObject datas = ParseJsonUtils.getDetail(JobDetailActivity.this, json);
            if (datas != null) {
                // 解析数据
                info = JSONObject.parseObject(datas.toString(), AppJobEntry.class);

                // The page is fetched by id from the server, independently of the detail JSON
                // already parsed.
                webView.loadUrl("http://203.0.113.10/btgong/app/jobinfo.jsp?id="
                        + id);
                // 设置WebView点击网页链接，还是在当前WebView打开，
                WebViewClient wvClient = new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view,
                                                            String url) {

                        // Returning true tells WebView not to load the URL itself. tel: links go
                        // to the system handler, http/https links reload in this view, and every
                        // other scheme is dropped.
                        if (url.startsWith("tel:")) {
                            // 创建意图
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url));
                            // 传递意图
                            startActivity(intent);
                        } else if (url.startsWith("http:") || url.startsWith("https:")) {
                            view.loadUrl(url);
                        }
                        return true;
                    }
                };
                webView.setWebViewClient(wvClient);
            }

        } catch (Exception e) {

            e.printStackTrace();
        }

    }

    @OnClick({R.id.bound_submit_btn, R.id.jobdetail_btn_fx, R.id.jobdetail_btn_tel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bound_submit_btn:
                release();
                break;
            case R.id.jobdetail_btn_fx:
                showShare();
                break;
            case R.id.jobdetail_btn_tel:
                calltel();
                break;
        }
    }

    /**
     * Same routing as in JobDetail1Activity: the editor when authenticated, identity binding
     * otherwise.
     */
    private void release() {
        // 按用户认证状态跳转
        if (StringUtils.isEquals(Constant.IS_AUTH, "1")) {
            Intent intent = new Intent(JobDetailActivity.this, JobEditActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(JobDetailActivity.this, IdBoundActivity.class);
            startActivity(intent);

        }
    }

    private void calltel() {
        if (info != null) {
            Uri uri = Uri.parse("tel:" + info.getUserphone());
            // ACTION_CALL places the call directly rather than opening the dialer, which requires
            // the CALL_PHONE permission.
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            startActivity(intent);
        }

    }

    private void showShare() {
        if (info != null) {
            // ShareSDK is initialised on every share before the share sheet is built.
            ShareSDK.initSDK(this);
            // The title link, the shared URL and the site URL all point to the same share page,
            // keyed by info's id.
            OnekeyShare oks = new OnekeyShare();


            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // 标题
            oks.setTitle(StringUtils.replaceBlank(info.getJobname()));
            // 标题的网络链接
            oks.setTitleUrl("http://203.0.113.10/btgong/app/sharejob.jsp?id="
                    + info.getId());
            // 分享文本
            oks.setText(StringUtils.replaceBlank(info.getJobrequire()));
            // 图片的网络路径
            oks.setImageUrl("http://203.0.113.10/btgong/app/images/logo.png");
            // 分享链接
            oks.setUrl("http://203.0.113.10/btgong/app/sharejob.jsp?id="
                    + info.getId());
            // 评论
            oks.setComment(StringUtils.replaceBlank(info.getJobrequire()));
            // 网站名称
            oks.setSite(getString(R.string.app_name));
            // 网站地址
            oks.setSiteUrl("http://203.0.113.10"
                    + "/btgong/app/sharejob.jsp?id=" + info.getId());
            // 启动分享GUI
            oks.show(this);
        }

    }

    /**
     * 不带参数跳转页面到指定的activity
     */
    public void changeActivity(Class<?> target) {
        Intent intent = new Intent(this, target);
        startActivity(intent);
    }

}
