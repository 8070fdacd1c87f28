/*
 * Main screen that holds three tab fragments in one container and shows one at a time by hiding
 * the others; buttons map to 1-based indexes, with 1 for home, 2 for the personal centre and 3 for
 * the job list, in the order of allFragment. On creation it reads the iswifi flag from the
 * launching intent, locks portrait, registers with the activity manager, calls the update check
 * and records the screen size in Constant. The back key opens an exit dialog. Its confirm step may
 * log the device off a private-network host, then sends a logout request and calls the activity
 * manager's exit. linkwifi logs on to that host using values kept in Constant.
 */
package com.zenvoto.main;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Constant;
import com.zenvoto.job.JobListFragment;
import com.zenvoto.personal.PersonalCenterFragment;
import com.zenvoto.update.AutoUpdateManager;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.CacheUtils;
import com.zenvoto.utils.MyActivityManager;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {
    @ViewInject(R.id.mainfragment_btn_home_page)
    private Button btn_home_page;

    @ViewInject(R.id.mainfragment_btn_mine_center)
    private Button btn_mine_center;

    @ViewInject(R.id.mainfragment_btn_find_job)
    private Button btn_find_job;

    private HomePageFragment homePage;
    private PersonalCenterFragment personalCenter;
    private JobListFragment jobListFragment;

    /**
     * The order sets the index mapping: changeFragment(n) shows element n-1.
     */
    private ArrayList<Fragment> allFragment = new ArrayList<Fragment>();

    Fragment[] fragmentArray = null;
    /**
     * Used only in setView to add all three fragments; changeFragment opens its own transaction.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * Time of the last back press that came more than 2000 ms after the one before.
     */
    private long exitTime;
    private String authcheck = "";
    /**
     * When true, a successful linkwifi also calls checkMobileWifi with the user phone.
     */
    boolean iswifi = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       Intent intent=getIntent();
        // getExtras must not be null here, so the starting intent has to carry extras.
        iswifi= intent.getExtras().getBoolean("iswifi");
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 强制成竖屏显示
        MyActivityManager.getInstance().addActivity(this);
        AutoUpdateManager.checkAutoUpdate(this, false); // 自动检查更新
        setView();
        initPerson();
    }

    private void setView() {
        initScreenArgs();
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        homePage = new HomePageFragment();
        personalCenter = new PersonalCenterFragment();
        jobListFragment = new JobListFragment();
        allFragment.add(homePage);
        allFragment.add(personalCenter);
        allFragment.add(jobListFragment);
        //添加fragment，并只显示第一个fragment
        fragmentTransaction.add(R.id.fragment_container, homePage);
        fragmentTransaction.add(R.id.fragment_container, personalCenter);
        fragmentTransaction.add(R.id.fragment_container, jobListFragment);
        fragmentTransaction.commit();
        btn_home_page.setSelected(true);
        // This runs as a second transaction after the add commit; both are queued in order, so the
        // hides apply to fragments already added.
        changeFragment(1);
    }

    /**
     * Written on every switch; its start value of 1 matches the home tab shown first.
     */
    private int currentPage = 1; // 记录当前页面

    // 转换页面
    protected void changeFragment(int index) {
        currentPage = index;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        // Index is 1-based: for index 3 the loop hides elements 0 and 1 and shows element 2, the
        // job list.
        for (int i = 0; i < allFragment.size(); i++) {
            if ((i + 1) != index) {
                fragmentTransaction.hide(allFragment.get(i));
            } else {
                fragmentTransaction.show(allFragment.get(i));
            }
        }
        fragmentTransaction.commit();
    }

    /**
     * 获取屏幕分辨率
     */
    private void initScreenArgs() {
        // The pixel size of the default display is stored in global Constant fields for other
        // screens to read.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        Constant.SCREEN_WIDTH = outMetrics.widthPixels;
        Constant.SCREEN_HEIGHT = outMetrics.heightPixels;
    }

    /**
     * Each branch marks exactly one tab button selected and then shows the matching fragment; find
     * job maps to 3 and mine centre to 2, following the list order.
     */
    @OnClick({R.id.mainfragment_btn_home_page, R.id.mainfragment_btn_find_job, R.id.mainfragment_btn_mine_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mainfragment_btn_home_page:
                btn_home_page.setSelected(true);
                btn_mine_center.setSelected(false);
                btn_find_job.setSelected(false);
                changeFragment(1);
                break;

            case R.id.mainfragment_btn_find_job:
                btn_home_page.setSelected(false);
                btn_mine_center.setSelected(false);
                btn_find_job.setSelected(true);
                changeFragment(3);
                break;

            case R.id.mainfragment_btn_mine_center:
                btn_home_page.setSelected(false);
                btn_mine_center.setSelected(true);
                btn_find_job.setSelected(false);
                changeFragment(2);
                break;
        }

    }

    /**
     * Maps the same ids to indexes without touching button selection; an unknown id reuses the
     * previous selectIndex.
     */
    class MyButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mainfragment_btn_mine_center:
                    selectIndex = 2;
                    break;
                case R.id.mainfragment_btn_find_job:
                    selectIndex = 3;
                    break;
                case R.id.mainfragment_btn_home_page:
                    selectIndex = 1;
                    break;

                default:
                    break;
            }
            changeFragment(selectIndex);
        }
    }

    /**
     * Defaults to 0; changeFragment(0) hides all three fragments, because i+1 is never 0.
     */
    int selectIndex;
    String macStr = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isDown = false;
        Log.e("onKeyDown", "===" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 判断是否点击返回键
            long currentTime = System.currentTimeMillis();
            // Both branches open the exit dialog, and only the timestamp update differs; the key
            // is reported as handled, so default back handling does not finish the activity.
            if ((currentTime - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                exit();
            } else {
                exit();
            }
            isDown = true;
        } else {
            // Other keys keep the default handling.
            isDown = super.onKeyDown(keyCode, event);
        }
        return isDown;
    }

    /**
     * Shows a confirm dialog: cancel only dismisses it, and confirm runs offwifi1 before
     * dismissing.
     */
    private void exit() {
        final Dialog dialog = new Dialog(this, R.style.dialog);
        dialog.setContentView(R.layout.dailog_exit);
        dialog.show();
        // 取消
        Button add_cance = (Button) dialog.findViewById(R.id.exit_cance_btn);
        add_cance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // 退出登录
        Button add_submit = (Button) dialog.findViewById(R.id.exit_submit_btn);
        add_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                offwifi1();
                dialog.dismiss();
            }
        });


    }

    /**
     * Sends the logout GET with the stored user id; both callbacks ignore the reply, and nothing
     * is sent when no user id is stored.
     */
    private void logout() {
        String userId = ParserConstantUserIdUtils.getUserId(this);
        if (!StringUtils.isEmpty(userId)) {
            String params = "http://203.0.113.10/btgong/appuser?action=loginout&userid=" + userId;
            GetPostUtil.sendGet(this, params, new GetPostUtil.MyHttpResponse() {
                @Override
                public void responseOk(String json) {

                }

                @Override
                public void responseError(String error) {

                }
            });
        }

    }
    /**
     * Fills a missing MAC or auth value first, then picks a path from the device IP.
     */
    public void offwifi1() {
        if ("".equals(Constant.MACHINE_MAC)) {
            initMac();
        }
        if ("".equals(Constant.WIFI_AUTHCHECK)) {
            initPerson();
        }
        // A null IP or one without this subnet prefix skips the host call; exit runs right after
        // logout returns, without waiting for its callback.
        if (Constant.MACHINE_IPADDRESS == null || Constant.MACHINE_IPADDRESS.indexOf("192.168.2") < 0) {
            logout();
            MyActivityManager.getInstance().exit();
            return;
        }

        // Asks the private-network host to log off this IP; success and error end the same way,
        // with logout then exit, so the app closes even if the host does not answer.
        GetPostUtil.sendGet(this, "http://192.168.2.1/msa/main.xp?Fun=msauserlogout&ip="+Constant.MACHINE_IPADDRESS, new GetPostUtil.MyHttpResponse() {
            @Override
            public void responseOk(String json) {
                Log.e("======断网成功========", json);
                logout();
                MyActivityManager.getInstance().exit();
            }

            @Override
            public void responseError(String error) {

                logout();
                MyActivityManager.getInstance().exit();

            }
        });

    }
    /**
     * Suppresses the API-level lint warning for View.setBackground, used in the success toast.
     */
    @SuppressLint("NewApi")
    public void linkwifi(View v) {
        if (StringUtils.isEmpty(Constant.USER_PHONE)) {
            Constant.USER_PHONE = CacheUtils.getBaseUserInfo(this).getPhone();
        }
        if ("".equals(Constant.MACHINE_MAC)) {
            initMac();
        }
        // When no auth value exists, the MAC, IP and SID helpers run to fill Constant before the
        // query string is built.
        if ("".equals(Constant.WIFI_AUTHCHECK)) {
            initMac();
            initIP();
            initSID();
        }
        // Built from the Constant values as they are right now; any value still empty stays an
        // empty parameter.
        String param = "&username=" + Constant.MACHINE_MAC + "&mac=" + Constant.MACHINE_MAC
                + "&authcheck=" + Constant.WIFI_AUTHCHECK + "&xclientip=" + Constant.MACHINE_IPADDRESS;

        // 链接校园网
        GetPostUtil.sendGet(this, "http://192.168.2.1/msa/main.xp?" + "Fun=msaphonelogon" + "&password=" + "" + "&dtype=jsonp&nurl=0" + param,
                new GetPostUtil.MyHttpResponse() {
                    @Override
                    public void responseOk(String json) {
                        Log.e("======圈子标签========", json);
                        try {
                            // A null reply, or one with no character 0 anywhere, counts as
                            // failure; any reply containing a 0 is treated as success.
                            if (json == null || json.indexOf("0") < 0) {
                                ADIWebUtils.showToast(MainActivity.this, "连接免费WiFi失败");
                                return;
                            }
                            // Custom toast: a large red TextView that reuses the default toast
                            // view's background, shown centred on screen.
                            TextView tv = new TextView(MainActivity.this);
                            tv.setText(R.string.home_linkwifi);
                            tv.setTextSize(22);
                            tv.setTextColor(getResources().getColor(R.color.red));
                            Toast toast = Toast.makeText(MainActivity.this, R.string.home_linkwifi, Toast.LENGTH_LONG);
                            View view = toast.getView();
                            tv.setBackground(view.getBackground()); // 设置字体背景色
                            toast.setView(tv);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                            if (iswifi) {
                                checkMobileWifi(Constant.USER_PHONE);
                            }
                        } catch (Exception e) {
                            ADIWebUtils.showToast(MainActivity.this, "获取数据失败");
                        }
                    }

                    @Override
                    public void responseError(String error) {

                    }
                });

    }

    public void offwifi(View v) {
    }

    public void changeActivity(Class<?> activity) {
        Intent intent = new Intent(MainActivity.this, activity);
        startActivity(intent);
    }
}
