/*
 * Serves as the parent for screens: onCreate hides the title bar, runs xUtils injection, locks
 * portrait, registers the activity, tints the status bar and creates the movie folder, storing its
 * path in Constant. Helpers that talk to the local gateway put the device MAC, a local IPv4
 * address and a number derived from it into Constant's static fields. An empty string there means
 * not yet found, so each init method skips work once its field is set, and initSID depends on
 * initIP. Requests go through GetPostUtil.sendGet with MyHttpResponse callbacks, so values set
 * there appear only after the reply. checkMobileWifi turns the server's error code into
 * offwifi(msg).
 */
package com.zenvoto.common;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.MyActivityManager;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.utils.SystemBarTintManager;
import com.zenvoto.webservice.GetPostUtil;
import com.zenvoto.webservice.GetPostUtil.MyHttpResponse;
import com.lidroid.xutils.ViewUtils;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class BaseActivity extends FragmentActivity {
	/*********** Title部局控件 ***************/

	/** 显示Title 控件 */
	private TextView mTextTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before super.onCreate and before any content is set, since window features
		// cannot be requested once content exists.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		ViewUtils.inject(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏模式锁定
		MyActivityManager.getInstance().addActivity(this);

		// 沉浸式边栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version guard.
			setTranslucentStatus(true);
		}
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		// Subclasses change the status bar colour by overriding getTopColor.
		tintManager.setStatusBarTintResource(getTopColor());

		// 创建视讯播放文件夹
		CreatFilePath();
		// The folder is created before its path is published, so code reading MOVIE_APPPATH gets
		// the directory just made.
		Constant.MOVIE_APPPATH = getFilePath();

	}

	// 透明状态栏
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// Sets or clears only the translucent bit and leaves other window flags as they were;
			// the change takes effect when the attributes are written back below.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * activity顶部颜色
	 * 
	 * @return
	 */
	public int getTopColor() {
		return R.color.black;
	}

	/**
	 * 设置Title内容
	 * 
	 * @param str
	 */
	public void setTitle(String str) {
		if (null != mTextTitle) {
			this.mTextTitle.setText(str);
		}
	}

	/**
	 * 设置Title 左侧显示
	 * 
	 * @param imgLeft
	 *            左侧按钮
	 * @param leftText
	 *            左侧文字
	 * @param showMiddle
	 *            中间按钮是否显示
	 */



	public void setLeft(int imgLeft, String leftText, boolean showMiddle) {

	}

	/**
	 * 设置Title 右侧显示
	 * 
	 * @param imgRight
	 * @param rightText
	 */
	public void setRight(int imgRight, String rightText) {
	}

	/**
	 * 清除或显示右侧控制件
	 * 
	 * @param isShow
	 */
	public void setRightShowing(boolean isShow) {
	}

	/**
	 * 画面 左侧"<" 按键事件
	 * 
	 * @param view
	 */
	public void onLeftArrow(View view) {
		// Both left-side handlers just close the screen.
		finish();
	}

	/**
	 * leftText clickEvent
	 * 
	 * @param view
	 */
	public void onLeftText(View view) {
		finish();
	}

	/**
	 * rightText clickEvent
	 * 
	 * @param view
	 */
	public void onRightText(View view) {
	}

	/**
	 * 右侧图片按钮点击事件
	 * 
	 * @param view
	 */
	public void onRightImgBtn(View view) {
	}

	/**
	 * 画面跳转
	 */
	@Override
	public void startActivity(Intent intent) {
		super.startActivity(intent);
	}

	/**
	 * 画面跳转（带请求码）
	 *
	 * @param intent
	 * @param requestCode
	 */
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * 画面结束
	 */
	@Override
	public void finish() {
		super.finish();
	}

	// 获取wifimac地址
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		// initMac turns a null result into an empty string.
		return info.getMacAddress();
	}

	// 获取wifi ip地址
	public String getLocalIpAddress() {
		try {
			// Walks every interface and address and returns the first non-loopback IPv4 address
			// whose text contains the same prefix string that offwifi checks; other addresses are
			// skipped.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()
							&& InetAddressUtils.isIPv4Address(inetAddress
									.getHostAddress())) {
						if (inetAddress.getHostAddress()
								.indexOf("192.168.2") >= 0) {
							return inetAddress.getHostAddress();
						} else {
							continue;
						}
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		// Empty when no address matches or the interfaces cannot be read.
		return "";
	}

	// 获取用户的mac地址
	public void initMac() {
		if ("".equals(Constant.MACHINE_MAC) || null == Constant.MACHINE_MAC) {
			// Stored as empty rather than null, so later empty checks retry.
			Constant.MACHINE_MAC = getLocalMacAddress() == null ? ""
					: getLocalMacAddress();
		}
	}

	// 获取用户的ip地址
	public void initIP() {
		if ("".equals(Constant.MACHINE_IPADDRESS)
				|| null == Constant.MACHINE_IPADDRESS) {
			// An empty result leaves the field empty, so the next call searches again.
			Constant.MACHINE_IPADDRESS = getLocalIpAddress();
		}
	}

	// 获取用户的sid
	public void initSID() {
		if ("".equals(Constant.MACHINE_SID) || null == Constant.MACHINE_SID) {
			initIP();
			// An empty address splits into one element, so the SID is left unset and code that
			// reads it sees an empty string.
			String[] iparr = Constant.MACHINE_IPADDRESS.split("\\.");
			if (iparr.length == 4) {
				long ipLong = 256 * 256;
				ipLong = 256 * ipLong;
				long temp1 = Long.parseLong(iparr[0]);
				long temp2 = Long.parseLong(iparr[1]);
				long temp3 = Long.parseLong(iparr[2]);
				long temp4 = Long.parseLong(iparr[3]);

				// Packs the four parts into one number: parts 1, 2, 3, 4 give 16777216 + 131072 +
				// 768 + 4 = 16909060, and the SID below is 1000 + 16909060 / 2 = 8455530, using
				// integer division.
				long temp = temp1 * ipLong + temp2 * 256 * 256 + temp3 * 256
						+ temp4;
				Constant.MACHINE_SID = String.valueOf(1000 + ((temp) / 2));
			}

		}
	}

	// 判定用户的信息
	public void initPerson() {
		// Runs only until a check reply has been stored.
		if ("".equals(Constant.WIFI_AUTHCHECK)
				|| null == Constant.WIFI_AUTHCHECK) {
			initMac();
			initIP();
			initSID();
			// Sends when either the SID or the address is known, so a missing one is sent as empty
			// text.
			if (!StringUtils.isEmpty(Constant.MACHINE_SID)
					|| !StringUtils.isEmpty(Constant.MACHINE_IPADDRESS)) {

				// The MAC fills both the username and the mac parameters.
				String param = "&username=" + Constant.MACHINE_MAC + "&mac="
						+ Constant.MACHINE_MAC + "&sid="
						+ Constant.MACHINE_SID + "&xclientip="
						+ Constant.MACHINE_IPADDRESS;
				GetPostUtil
						.sendGet(
								BaseActivity.this,
								"http://192.168.2.1/msa/main.xp?Fun=msaphonecheck&dtype=jsonp"
										+ param, new MyHttpResponse() {

									@SuppressWarnings("static-access")
									@Override
									public void responseOk(String json) {
										Log.e("======圈子标签========", json);
										try {
											// The raw reply becomes the stored check value; once
											// it is non-empty, later initPerson calls send
											// nothing.
											Constant.WIFI_AUTHCHECK = json;

										} catch (Exception e) {
											ADIWebUtils.showToast(
													BaseActivity.this, "获取数据失败");
										}

									}

									@Override
									public void responseError(String json) {

									}
								});

			}
		}
	}

	public void offwifi() {
		// 获取用户的mac地址
		if ("".equals(Constant.MACHINE_MAC)) {
			initMac();
		}
		// 判定用户的信息
		if ("".equals(Constant.WIFI_AUTHCHECK)) {
			initPerson();
		}

		// Logs out only when the stored address contains the same prefix that getLocalIpAddress
		// matches; the reply is just logged.
		if (Constant.MACHINE_IPADDRESS != null
				&& Constant.MACHINE_IPADDRESS.indexOf("192.168.2") >= 0) {
			GetPostUtil
					.sendGet(
							BaseActivity.this,
							"http://192.168.2.1/msa/main.xp?Fun=msauserlogout&ip="
									+ Constant.MACHINE_IPADDRESS,
							new MyHttpResponse() {

								@SuppressWarnings("static-access")
								@Override
								public void responseOk(String json) {
									Log.e("======断网成功========", json);
								}

								@Override
								public void responseError(String json) {

								}
							});
		}
	}

	// 断网(错误信息)
	@SuppressLint("NewApi")
	public void offwifi(final String msg) {
		// 获取用户的mac地址
		if ("".equals(Constant.MACHINE_MAC)) {
			initMac();
		}
		// 判定用户的信息
		if ("".equals(Constant.WIFI_AUTHCHECK)) {
			initPerson();
		}

		if (Constant.MACHINE_IPADDRESS != null
				&& Constant.MACHINE_IPADDRESS.indexOf("192.168.2") >= 0) {
			GetPostUtil
					.sendGet(
							BaseActivity.this,
							"http://192.168.2.1/msa/main.xp?Fun=msauserlogout&clientip="
									+ Constant.MACHINE_IPADDRESS + "&sid="
									+ Constant.MACHINE_SID,
							new MyHttpResponse() {

								@SuppressWarnings("static-access")
								@Override
								public void responseOk(String json) {
									// Replaces the toast view with a red, 18sp, centred TextView
									// holding msg, and reuses the default toast background so it
									// keeps the usual look.
									TextView tv = new TextView(
											getApplicationContext());
									tv.setText(msg);
									tv.setTextSize(18);
									tv.setTextColor(getResources().getColor(
											R.color.red));
									Toast toast = Toast.makeText(
											getApplicationContext(), msg,
											Toast.LENGTH_LONG);
									View view = toast.getView();
									// View.setBackground needs API 16, which is why the method
									// suppresses the NewApi lint check.
									tv.setBackground(view.getBackground());
									toast.setView(tv);
									toast.setGravity(Gravity.CENTER, 0, 0);
									toast.show();
								}

								@Override
								public void responseError(String json) {

								}
							});
		}

	}

	// 判断是否是的联通的手机
	public void checkMobileWifi(String phone) {
		// 获取用户的mac地址
		if ("".equals(Constant.MACHINE_MAC)) {
			initMac();
		}
		// Sends the phone number and the stored MAC; the MAC is refreshed first when it is empty.
		String params = "http://203.0.113.10/btgong/appusermac?action=checkmac&phone=" + phone + "&mac="
				+ Constant.MACHINE_MAC;
		GetPostUtil.sendGet(BaseActivity.this, params, new MyHttpResponse() {

			@SuppressWarnings("static-access")
			@Override
			public void responseOk(String json) {
				try {
					// Unparseable replies are caught and ignored, so nothing happens.
					String error = JSONObject.parseObject(json).getString(
							"errcode");
					// One code leads to the not-registered message, the success code does nothing,
					// and every other code logs out with the restricted-access message.
					if ("0089".equals(error)) {
						offwifi("该手机未注册");
					} else if ("0000".equals(error)) {
						return;
					} else {
						offwifi("本免费WiFi仅供联通手机用户使用。");
					}
				} catch (Exception e) {
				}
			}

			@Override
			public void responseError(String json) {

			}
		});
	}

	/**
	 * 创建文件夹
	 */
	public void CreatFilePath() {
		// Creates the movie folder under the app's internal files directory, including missing
		// parents, if it is absent.
		File dirFile = getFilesDir();
		File file = new File(dirFile, Constant.MOVIE_PATHNAME);
		if (!file.exists()) {
			file.mkdirs();
		}
	}

	// 获取文件路径
	public String getFilePath() {
		File dirFile = getFilesDir();
		// Builds the same path that CreatFilePath creates, without checking that it exists.
		return dirFile.getAbsolutePath() + "/" + Constant.MOVIE_PATHNAME;
	}
	
    public static boolean isWifiConnected(Context context) {  
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifiNetworkInfo.isConnected();  
  
    }  

}
