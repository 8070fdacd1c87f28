/*
 * Registers a new user. The screen requests an SMS code for the phone number and locks the code
 * button for a 60-second countdown. It then validates the form and POSTs a JSON registration
 * request. As in LoginActivity, when the device IP contains "192.168.2" a gateway logon request is
 * sent first, and registration follows whether it succeeds or fails. On errcode "0000" the
 * returned user is cached and copied into Constant, then LoginActivity opens and this screen
 * finishes; any other code shows the text from Message.messageMap.
 */
package com.zenvoto.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Constant;
import com.zenvoto.common.Message;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.CacheUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Timer;
import java.util.TimerTask;

@ContentView(R.layout.activity_register)
public class RegistActivity extends BaseActivity {

    @ViewInject(R.id.register_edit_tel)
    EditText register_edit_tel;
    @ViewInject(R.id.register_edit_username)
    EditText register_edit_username;
    @ViewInject(R.id.register_edit_password)
    EditText register_edit_password;
    @ViewInject(R.id.register_edit_workcode)
    EditText register_edit_workcode;
    @ViewInject(R.id.register_view_vercode)
    TextView register_view_vercode;
    @ViewInject(R.id.register_chk_agreement)
    CheckBox register_chk_agreement;
    @ViewInject(R.id.register_edit_vercode)
    EditText register_edit_vercode;
    @ViewInject(R.id.register_agrement)
    TextView register_agrement;
    /**
     * A new Timer is created for each countdown and cancelled when it ends. count is shared across
     * ticks and reset to 60 afterwards.
     */
    private Timer timer;
    private int count = 60;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);

        // linkwifi calls initPerson again if Constant.WIFI_AUTHCHECK is still empty when a
        // registration is sent.
        initPerson();
    }

    @Override
    public int getTopColor() {
        return R.color.submit_btn;
    }

    @OnClick({R.id.register_view_vercode, R.id.register_btn_commit,
            R.id.register_chk_agreement, R.id.register_agrement})
    public void onClick(View view) {
        switch (view.getId()) {
            // 获取验证码
            case R.id.register_view_vercode:
                postMobile();
                break;
            // 注册登陆
            case R.id.register_btn_commit:
                submit();
                break;

            case R.id.register_chk_agreement:
                // This toggles the selected flag, while submit reads isChecked; the CheckBox's own
                // click handling changes the checked state.
                register_chk_agreement.setSelected(!register_chk_agreement.isSelected());
                break;
            case R.id.register_agrement:
                // The agreement screen opens on top, so going back returns to the filled-in form.
                changeActivity(CheckAgreement.class);
                break;
        }

    }

    /***
     * 注册提交
     */
    public void submit() {
        // Checks run in order: agreement, phone format, password length (6 to 16 inclusive), then
        // non-empty name, password and code. The work code is not checked and may be empty. For
        // example, a valid phone with a 4-character password stops at the length toast.
        if (!register_chk_agreement.isChecked()) {
            ADIWebUtils.showToast(this, "请先阅读并且同意用户协议");
        } else {
            String str_register_edit_tel = register_edit_tel.getText().toString();
            String str_register_edit_username = register_edit_username.getText().toString();
            String str_register_edit_password = register_edit_password.getText().toString();
            String str_register_edit_workcode = register_edit_workcode.getText().toString();
            String str_register_edit_vercode = register_edit_vercode.getText().toString();
            if (!ADIWebUtils.isPhone(str_register_edit_tel)) {
                ADIWebUtils.showToast(this, "非法手机号");
            } else if (str_register_edit_password.length() < 6 || str_register_edit_password.length() > 16) {
                ADIWebUtils.showToast(this, "密码长度为6-16位");
            } else if (ADIWebUtils.isNvl(str_register_edit_username) || ADIWebUtils.isNvl(str_register_edit_password) || ADIWebUtils.isNvl(str_register_edit_vercode)) {
                ADIWebUtils.showToast(this, "用户信息不能为空");
            } else {
                AppUserEntry user = new AppUserEntry();
                user.setName(str_register_edit_username);
                user.setPassword(str_register_edit_password);
                user.setPhone(str_register_edit_tel);
                user.setWorkplace(str_register_edit_workcode);

                // The user object is serialized to a string and stored under "json", so the body
                // carries it as an escaped string, not a nested object. It sits beside "action"
                // and "code".
                JSONObject fobj = new JSONObject();
                fobj.put("action", "regist");
                fobj.put("json", JSONObject.toJSONString(user));
                fobj.put("code", str_register_edit_vercode); // 验证码由服务器生成并校验
                final String params = fobj.toJSONString();
                Log.i("info", "msg:" + params);
                // 此处发送请求
                linkwifi(params);
            }
        }
    }

    private void regist(String param) {
        // The registration goes out as a POST whose body is the JSON string built in submit.
        GetPostUtil.sendPost(this, "http://203.0.113.10/btgong/appuser", param, new GetPostUtil.MyHttpResponse() {

            @Override
            public void responseOk(String json) {
                Log.e("============注册==============", json);
                parseJson(json);
            }

            @Override
            public void responseError(String error) {
            }

        });
    }

    /***
     * 更改按钮的状态
     */
    private void changeBtnStatue() {
        // Disabling the view first stops further taps from starting a second timer while a
        // countdown runs.
        register_view_vercode.setEnabled(false);
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so view changes are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Trace: the first tick shows "60s " and leaves count at 59. The 60th tick
                        // shows "1s " and drops count to 0, so the same run restores the label,
                        // cancels the timer, re-enables the view and resets count to 60.
                        register_view_vercode.setText(count-- + "s ");
                        if (count == 0) {
                            register_view_vercode.setText("获取验证码");
                            timer.cancel();
                            register_view_vercode.setEnabled(true);
                            count = 60;
                        }
                    }

                });
            }
        }, 0, 1000);
    }

    /***
     * post手机号
     */
    private void postMobile() {
        final String tel = register_edit_tel.getText().toString();
        if (!ADIWebUtils.isPhone(tel)) {
            ADIWebUtils.showToast(this, "非法手机号");
        } else {
            // The countdown starts before the request is sent, so the button stays locked for 60
            // seconds whatever the server answers.
            changeBtnStatue();
            String params = "phone=" + tel;
            GetPostUtil.sendGet(this, "http://203.0.113.10/btgong/appuser?action=getMobileCode&" + params, new GetPostUtil.MyHttpResponse() {

                @Override
                public void responseOk(String json) {
                    parseSMSCode(json);
                }

                @Override
                public void responseError(String error) {
                }
            });
        }
    }

    /***
     * 解析json
     *
     * @param json
     */
    protected void parseSMSCode(String json) {
        try {
            JSONObject object = JSONObject.parseObject(json);
            String information = object.getString("errcode");
            // "0000" is the success code. Any other errcode is looked up in Message.messageMap for
            // the toast text.
            if (information.equals("0000")) {
                ADIWebUtils.showToast(this, "验证码已发送至你的手机，请输入验证码。");
            } else {
                ADIWebUtils.showToast(this, Message.messageMap.get(information));
            }
        } catch (Exception e) {
            // Unparsable JSON or a missing errcode lands here and shows a network-error toast.
            e.printStackTrace();
            ADIWebUtils.showToast(this, "网络异常");
        }
    }

    public void linkwifi(final String params) {
        /***
         * 获取手机Mac地址和身份验证码
         */
        if ("".equals(Constant.MACHINE_MAC)) {
            initMac();
        }
        if ("".equals(Constant.WIFI_AUTHCHECK)) {
            initPerson();
        }

        // Same substring test as in LoginActivity: only an address containing "192.168.2" triggers
        // the gateway request first.
        if (Constant.MACHINE_IPADDRESS != null && Constant.MACHINE_IPADDRESS.indexOf("192.168.2") >= 0) {
            //热点连接失败，其实并没有影响到登录的处理
			String param = "&username=" + Constant.MACHINE_MAC + "&mac=" + Constant.MACHINE_MAC + "&authcheck=" + Constant.WIFI_AUTHCHECK + "&xclientip=" + Constant.MACHINE_IPADDRESS;

            GetPostUtil.sendGet(this, "http://192.168.2.1/msa/main.xp?" + "Fun=msaphonelogon&password=&dtype=jsonp&nurl=0" + param, new GetPostUtil.MyHttpResponse() {

				@Override
				public void responseOk(String json) {
					Log.e("======圈子标签========", json);
					try {
						// A successful gateway reply only logs the body; no flag is kept here,
						// unlike LoginActivity's iswifi.
						regist(params);
					} catch (Exception e) {
						ADIWebUtils.showToast(RegistActivity.this, "获取数据失败");
					}
				}

				@Override
				public void responseError(String error) {
					// On gateway failure, the inherited offwifi runs and registration is still
					// sent.
					offwifi();
					regist(params);
				}
			});
		}else{
			regist(params);
		}
	}

    /***
     * 解析服务器返回的注册结果Json
     *
     * @param json
     */
    protected void parseJson(String json) {
        try {
            JSONObject object = JSONObject.parseObject(json);
            String information = object.getString("errcode");
            if (information.equals("0000")) {
                JSONObject userJson = object.getJSONObject("result");
                // The "result" object becomes the AppUserEntry. It is stored with
                // CacheUtils.saveUserInfo, while LoginActivity uses saveBaseUserInfo.
                AppUserEntry appUserEntry = JSONObject.parseObject(userJson.toJSONString(), AppUserEntry.class);
                // 缓存用户信息
                CacheUtils.saveUserInfo(this, appUserEntry);

                Constant.USER_ID = appUserEntry.getId();
                Constant.USER_NAME = appUserEntry.getName();
                Constant.USER_PHONE = appUserEntry.getPhone();
                // Unlike login, registration also copies the workplace into
                // Constant.USER_WORKCODE.
                Constant.USER_WORKCODE = appUserEntry.getWorkplace();
                changeActivity(LoginActivity.class);
                // finish removes the registration form from the back stack, so back from
                // LoginActivity does not return to it.
                finish();
            } else {
                ADIWebUtils.showToast(this, Message.messageMap.get(information));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A reply without "result" on success, or without errcode, ends here with a
            // network-error toast.
            ADIWebUtils.showToast(this, "网络异常");
        }
    }

    /**
     * 切换Activity
     *
     * @param cls
     */
    private void changeActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

}
