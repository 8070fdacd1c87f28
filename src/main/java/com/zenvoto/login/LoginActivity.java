/*
 * Reads a phone number and password, validates them, and logs in by sending a GET to the user
 * service. Control runs submit → linkwifi → login → parseJson. When the device IP contains
 * "192.168.2", linkwifi first sends a logon request to the local gateway, and login follows
 * whether that request succeeds or fails. A successful reply is stored in the cache and in the
 * static Constant fields, then MainActivity opens with an "iswifi" extra. The remember-me choice
 * is the checkbox's selected state; it is saved only after a successful login, and initView reads
 * it back on the next start.
 */
package com.zenvoto.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Constant;
import com.zenvoto.main.MainActivity;
import com.zenvoto.update.AutoUpdateManager;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.CacheUtils;
import com.zenvoto.utils.ParseJsonUtils;
import com.zenvoto.utils.SharedPreferencesUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_login)
public class LoginActivity extends BaseActivity {

    @ViewInject(R.id.login_edittext_phone)
    EditText login_edit_phone;
    @ViewInject(R.id.login_edittext_password)
    EditText login_edit_password;
    @ViewInject(R.id.login_check_remember)
    CheckBox login_check_remember;
    @ViewInject(R.id.login_btn_submint)
    Button login_btn_submint;
    @ViewInject(R.id.login_btn_regist)
    Button login_btn_regist;
    @ViewInject(R.id.login_btn_forgetpassword)
    Button login_btn_forgetpassword;
    /**
     * Set true only when the gateway logon answers OK. parseJson passes it to MainActivity and
     * uses it to decide whether to call checkMobileWifi.
     */
    private boolean iswifi = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        initView();

        // If Constant.WIFI_AUTHCHECK is still empty later, linkwifi calls initPerson again before
        // using it.
        initPerson();

    }

    private void initView() {
        AppUserEntry info = CacheUtils.getBaseUserInfo(this);
        // With a cached user and "isRemember" true, both phone and password are restored. With a
        // cached user alone, only the phone is restored. With no cached user, both fields stay
        // blank.
        if (info != null && CacheUtils.getSavePrefBoolean(this, "isRemember")) {
            // Remember-me uses the view's selected flag, not CheckBox.isChecked. onClick toggles
            // it and parseJson persists isSelected().
            login_check_remember.setSelected(true);
            login_edit_phone.setText(ADIWebUtils.nvl(info.getPhone()));
            login_edit_password.setText(ADIWebUtils.nvl(info.getPassword()));
        } else {
            login_check_remember.setSelected(false);
            if (info != null) {
                login_edit_phone.setText(ADIWebUtils.nvl(info.getPhone()));
            }

        }
    }

    @OnClick({R.id.login_check_remember, R.id.login_btn_submint, R.id.login_btn_regist, R.id.login_btn_forgetpassword})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_check_remember:
                login_check_remember.setSelected(!login_check_remember.isSelected());
                break;
            case R.id.login_btn_submint:
                // 校验用户
                submit();
                break;
            case R.id.login_btn_regist:
                changeActivity(RegistActivity.class);
                break;
            case R.id.login_btn_forgetpassword:
                break;
        }

    }

    /***
     * 用户提交验证,校验用户名和密码的合法性
     */
    private void submit() {

        String str_login_edit_phone = login_edit_phone.getText().toString();
        String str_login_edit_password = login_edit_password.getText().toString();

        // Checks run in order: phone format, then empty fields, then password length. Only the
        // length branch can reach linkwifi.
        if (!ADIWebUtils.isPhone(str_login_edit_phone)) {
            ADIWebUtils.showToast(this, "非法手机号");
        } else {
            if (ADIWebUtils.isNvl(str_login_edit_password) || ADIWebUtils.isNvl(str_login_edit_phone)) {
                ADIWebUtils.showToast(this, "用户名和密码不能为空");
            }
            // The bounds are inclusive: a 6- or 16-character password proceeds, while 5 or 17
            // characters shows the length toast.
            if (str_login_edit_password.length() >= 6 && str_login_edit_password.length() <= 16) {
                linkwifi(str_login_edit_phone, str_login_edit_password);
            } else {
                ADIWebUtils.showToast(this, "密码长度为6-16位");
            }
        }
    }

    private void login(String phone, String password) {
        AutoUpdateManager updateManager = new AutoUpdateManager(getApplicationContext());
        // The installed version is sent as curversion with the login request.
        String currentVer = updateManager.getCurrentVer();

        // Only the password goes through Uri.encode. The phone has already passed isPhone in
        // submit.
        String params = "http://203.0.113.10/btgong/appuser?action=checklogin&phone=" + phone + "&password=" + Uri.encode(password) + "&curversion=" + currentVer;
        GetPostUtil.sendGet(this, params, new GetPostUtil.MyHttpResponse() {

            @Override
            public void responseOk(String json) {
                parseJson(json);
            }

            @Override
            public void responseError(String error) {
            }
        });
    }

    /***
     * 解析Json
     *
     * @param json
     */
    public void parseJson(String json) {
        try {
            JSONObject object = ParseJsonUtils.getDetail(this, json);
            // When getDetail yields null, nothing is stored and the screen does not change.
            if (object != null) {
                AppUserEntry appUserEntry = JSONObject.parseObject(object.toString(), AppUserEntry.class);
                // 缓存用户信息
                CacheUtils.savePrefBoolean(getApplicationContext(), "isRemember", login_check_remember.isSelected());
                // These static fields are shared session values, overwritten on each successful
                // login.
                Constant.USER_ID = appUserEntry.getId();
                Constant.USER_NAME = appUserEntry.getName();
                Constant.USER_PHONE = appUserEntry.getPhone();
                Constant.IS_AUTH = appUserEntry.getIsauth();
                CacheUtils.saveBaseUserInfo(this, appUserEntry);

                // 连接校园网
                if (iswifi)
                    checkMobileWifi(login_edit_phone.getText().toString());
                // 跳转到首页
                Bundle bundle = new Bundle();
                // MainActivity receives the same iswifi value that decided whether checkMobileWifi
                // ran just above.
                bundle.putBoolean("iswifi", iswifi);
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        } catch (Exception e) {
            // Any exception while parsing, caching or navigating calls the inherited offwifi and
            // shows a network-error toast.
            offwifi();
            e.printStackTrace();
            ADIWebUtils.showToast(this, "网络异常");

        }
    }

    public void linkwifi(final String phone, final String password) {
        /***
         * 获取手机Mac地址和身份验证码
         */
        if ("".equals(Constant.MACHINE_MAC)) {
            initMac();
        }
        if ("".equals(Constant.WIFI_AUTHCHECK)) {
            initPerson();
        }

        if (Constant.MACHINE_IPADDRESS != null && Constant.MACHINE_IPADDRESS.indexOf("192.168.2") >= 0) {
            //热点连接失败，其实并没有影响到登录的处理
            String param = "&username=" + Constant.MACHINE_MAC + "&mac=" + Constant.MACHINE_MAC + "&authcheck=" + Constant.WIFI_AUTHCHECK + "&xclientip=" + Constant.MACHINE_IPADDRESS;

            GetPostUtil.sendGet(this, "http://192.168.2.1/msa/main.xp?" + "Fun=msaphonelogon&password=&dtype=jsonp&nurl=0" + param, new GetPostUtil.MyHttpResponse() {

                @Override
                public void responseOk(String json) {
                    Log.e("======圈子标签========", json);
                    try {
                        // iswifi is set before login is called, so parseJson sees true when the
                        // reply arrives.
                        iswifi = true;
                        login(phone, password);
                    } catch (Exception e) {
                        ADIWebUtils.showToast(LoginActivity.this, "获取数据失败");
                    }
                }

                @Override
                public void responseError(String error) {
                    // A failed gateway request calls offwifi and still logs in. iswifi keeps
                    // whatever value it already had.
                    offwifi();
                    login(phone, password);
                }
            });
        } else {
            login(phone, password);
        }
    }

    private void setView() {
        SharedPreferencesUtils.getUserInfo(this);

    }

    /***
     * 页面跳转
     *
     * @param cls
     */
    private void changeActivity(Class<?> cls) {
        // Starts the target screen on top; this activity is not finished.
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }


}
