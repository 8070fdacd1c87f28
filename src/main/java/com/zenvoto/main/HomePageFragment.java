/*
 * Home tab fragment. On creation it inflates its layout, injects the annotated views, requests the
 * banner image list and loads a recommendation page into a WebView. Banner JSON becomes absolute
 * image URLs for an auto-scrolling pager, and onResume and onPause start and stop its scrolling.
 * The header button runs a once-per-day sign-in: initData compares today's date string with the
 * one saved in shared preferences and posts a sign record only when they differ, and parseJson
 * saves the new date only after the server answers with errcode "0000". The other buttons open
 * activities, and page JavaScript reaches toActivity through the nativeMethod bridge.
 */
package com.zenvoto.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.format.Time;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prirevo.adapter.ImagePagerAdapter;
import com.prirevo.widget.AutoScrollViewPager;
import com.prirevo.widget.indicator.CirclePageIndicator;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserSignEntry;
import com.zenvoto.bean.newsEntry;
import com.zenvoto.job.JobDetailActivity;
import com.zenvoto.personal.MyKaoqinActivity;
import com.zenvoto.personal.MySalaryActivity;
import com.zenvoto.right.RightChannelActivity;
import com.zenvoto.school.SchoolActivity;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description:首页
 */
public class HomePageFragment extends Fragment implements View.OnClickListener {

    //轮换图片
    @ViewInject(R.id.view_pager)
    private AutoScrollViewPager viewPager;
    @ViewInject(R.id.indicator)
    private CirclePageIndicator indicator;

    @ViewInject(R.id.home_page_imgebtn_personal)
    private ImageButton imagebtn_personal;//个人证明
    @ViewInject(R.id.homepage_header_right)
    private Button home_page_btn_header_right;//签到

    /**
     * Root view built in onCreateView; it stays null if inflation throws, because the exception is
     * only printed.
     */
    View view;
    /**
     * Name of the private preferences file holding the last sign-in day; initData and parseJson
     * must use the same file name and key.
     */
    private  String SIGN_PREFS="MY_RMBCost";
    /**
     * Preference key for the last successful sign-in day string.
     */
    private  String TodayTime="TodayTime";
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            view = View.inflate(getActivity(), R.layout.fragment_home_page, null);
            // Injection must come before initPic and loadUrldata, because both use the injected
            // viewPager, indicator and webView fields.
            ViewUtils.inject(this, view);
            // The pager is filled later in parsePicJson, from the response callback.
            initPic();
            loadUrldata();
        } catch (Exception e) {
            // Failures are printed and swallowed, so the fragment can return a null or partly
            // set-up view.
            e.printStackTrace();
        }

        return view;
    }

    /**
     * xUtils binds these ids to this method; the header id starts sign-in and each other id opens
     * one activity with no extras.
     */
    @Override
    @OnClick({R.id.homepage_header_right, R.id.home_page_imgebtn_personal, R.id.home_page_imgebtn_kaoqin,
            R.id.home_page_imgebtn_wages, R.id.home_page_imagebtn_rightchannel, R.id.home_page_imgebtn_school})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homepage_header_right:
                Log.i("info","签到");
                initData();
                break;
            case R.id.home_page_imgebtn_personal:
                Log.i("info","personal");
                changeActivity(PersonalCertificateActivity.class);
                break;

            case R.id.home_page_imgebtn_school:
                changeActivity(SchoolActivity.class);
                break;
            case R.id.home_page_imagebtn_rightchannel:
                changeActivity(RightChannelActivity.class);
                break;
            case R.id.home_page_imgebtn_kaoqin:
                changeActivity(MyKaoqinActivity.class);
                break;
            case R.id.home_page_imgebtn_wages:
                changeActivity(MySalaryActivity.class);
                break;
        }
    }


    /**
     * Request errors are ignored, which leaves the pager without an adapter.
     */
    private void initPic() {
        String param="http://203.0.113.10/btgong/news?action=getadpic";
        GetPostUtil.sendGet(getActivity(), param, new GetPostUtil.MyHttpResponse() {
            @Override
            public void responseOk(String json) {
                parsePicJson(json);
            }
            @Override
            public void responseError(String error) {

            }
        });
    }

    /**
     * Only errcode "0000" fills the pager and any other code does nothing; a parse failure or
     * missing field lands in the catch and shows a network-error toast.
     */
    protected void parsePicJson(String json) {
        try {
            JSONObject object = JSONObject.parseObject(json);
            if ("0000".equals(object.getString("errcode"))) {
                List<String> imageUrlList = new ArrayList<String>();
                JSONArray datas = object.getJSONArray("result");
                ArrayList<newsEntry> news = (ArrayList<newsEntry>) JSONArray.parseArray(datas.toJSONString(), newsEntry.class);
                for (newsEntry obj : news) {
                    // Each picurl is appended straight after the server host, so it needs a
                    // leading slash to form a valid absolute URL.
                    String url1 = "http://203.0.113.10" + obj.getPicurl();
                    imageUrlList.add(url1);
                }
                // The adapter is built from the collected URLs, and the indicator is attached only
                // after the pager has that adapter.
                ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(getActivity(),imageUrlList);
                viewPager.setAdapter(imagePagerAdapter);
                indicator.setViewPager(viewPager);
                indicator.setRadius(10);
                indicator.setOrientation(CirclePageIndicator.HORIZONTAL);
                indicator.setStrokeWidth(8);
                indicator.setSnap(true);

                // 2000 ms between automatic page turns.
                viewPager.setInterval(2000);
                viewPager.setSlideBorderMode(AutoScrollViewPager.SLIDE_BORDER_MODE_NONE);
                viewPager.setCycle(true);
                viewPager.setBorderAnimation(true);
            }
        }catch (Exception e){
            Log.i("info","initData");
            ADIWebUtils.showToast(getActivity(),"网络异常");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the timer while the fragment is paused; onResume restarts it, so the two calls
        // must stay paired.
        viewPager.stopAutoScroll();
    }
    @Override
    public void onResume() {
        super.onResume();
        viewPager.startAutoScroll();
    }



    /**
     * Builds today's key from year, month and day joined with Chinese date characters. Time.month
     * is zero-based, so month 0 is stored as 1, and days are not zero-padded, so the fifth is
     * written as 5 rather than 05.
     */
    private void initData() {
        Log.i("info","initData");
        Time t=new Time();
        t.setToNow(); // 取得系统时间。
        int month=t.month+1;
        String today=t.year+"年"+month+"月"+t.monthDay+"日";
            SharedPreferences signPrefs=getActivity().getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE);
        // The empty default never equals a built date, so a first sign-in always goes ahead.
        String lastSignDay= signPrefs.getString(TodayTime, "");



        if (lastSignDay.equals(today)) {//判断是否是今天时间，用来确定签到一天只能点一次;
            ADIWebUtils.showToast(getActivity(),"今天已签过到");
        }else{

        // Without a stored user id nothing is sent and no message is shown.
        String userId = ParserConstantUserIdUtils.getUserId(getActivity());
        if (!StringUtils.isEmpty(userId)) {
            AppUserSignEntry use = new AppUserSignEntry();
            JSONObject jsObject = new JSONObject();
            use.setAppuserid(userId);
            // The sign date is sent as epoch milliseconds in string form, not as the formatted day
            // used locally.
            use.setSigndate(String.valueOf(new Date().getTime()));
            // The body carries action add and the serialized entry as a JSON string under key
            // json.
            jsObject.put("action", "add");
            jsObject.put("json", JSONObject.toJSONString(use));
            // Errors are ignored; because no date is saved then, the next tap tries again.
            GetPostUtil.sendPost(getActivity(), "http://203.0.113.10/btgong/appusersign", jsObject.toJSONString(), new GetPostUtil.MyHttpResponse() {
                @Override
                public void responseOk(String json) {
                    Log.i("info", "initData1");
                    parseJson(json);
                    Log.i("info", "initData3");
                }

                @Override
                public void responseError(String error) {

                }
            });
        }
    }
    }

    /**
     * Handles the sign-in reply. On errcode 0000 it rebuilds today's string the same way as
     * initData and commits it, which blocks further sign-ins until the date string changes. Other
     * codes are silent, and exceptions show a network-error toast.
     */
    protected void parseJson(String json) {
        Log.i("info", "initData");
        try {
            JSONObject object = JSONObject.parseObject(json);
            Log.i("info", "initData" + object);
            if ("0000".equals(object.getString("errcode"))) {
                Log.i("info", "rusponse" + object.getString("errcode"));
                // 记录签到日期
                SharedPreferences signPrefs=getActivity().getSharedPreferences(SIGN_PREFS, Context.MODE_PRIVATE);
                Time t=new Time();
                t.setToNow(); // 取得系统时间。
                int month=t.month+1;
                // This must match the format in initData exactly, because the check there is plain
                // string equality.
                String today=t.year+"年"+month+"月"+t.monthDay+"日";
                // commit writes synchronously, so the date is stored before the success toast
                // appears.
                signPrefs.edit().putString(TodayTime,today).commit();
                ADIWebUtils.showToast(getActivity(), "签到成功");
            }
            Log.i("info", "initData");
        } catch (Exception e) {
            Log.i("info", "initData");
            ADIWebUtils.showToast(getActivity(),"网络异常");
        }
    }


    public void changeActivity(Class<?> activity) {
        Intent intent = new Intent(getActivity(), activity);
        startActivity(intent);
    }

    /**
     * 网页部分
     */
    @ViewInject(R.id.joblist_news_webview)
    WebView webView;
    private void loadUrldata() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8"); //设置字符编码
        webView.addJavascriptInterface(this, "nativeMethod");
        webView.loadUrl("http://203.0.113.10/btgong/app/recommend.jsp");
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code.
        loadUrldata(); // 当onActivityResult被调用时即刷新webView
    }


    /**
     * 详情
     *
     * @param id
     */
    @JavascriptInterface
    public void toActivity(String id) {
        // Page JavaScript calls this on a WebView background thread, not the main thread; the job
        // id goes to JobDetailActivity under key id.
        Intent intent = new Intent(getActivity(), JobDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        startActivity(intent);
    }


}
