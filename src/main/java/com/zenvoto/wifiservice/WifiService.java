/*
 * Runs as a started Android service that checks whether the phone number in its start intent may
 * use the Wi-Fi, and on a failing answer logs the device off the local gateway and shows a toast.
 * Device facts are cached in static fields of Constant: MAC, gateway-subnet IPv4 address, an SID
 * derived from that address and the gateway's check response. Each init method fills its field
 * only while it is empty, so later calls reuse it. initSID depends on initIP, and initPerson runs
 * initMac, initIP and initSID before its gateway request. Every callback leaves responseError
 * empty.
 */
package com.zenvoto.wifiservice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.common.Constant;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.zenvoto.webservice.Urls;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * 校验手机号与mac地址,校验不通过时断开wifi
 */
public class WifiService extends Service {
	
	/**
	 * Binding gets no interface, so the service is only driven through startService.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// Requires an intent with a "phone" extra; a null intent or missing extras throws here,
		// and START_REDELIVER_INTENT keeps restarts from passing null.
		String phone = intent.getExtras().getString("phone");
		if ("".equals(Constant.MACHINE_MAC)) {
			initMac();
		}
		// If the MAC is still empty after initMac, the request carries an empty mac value.
		String params = Urls.CHECK_MAC  + "?action=checkmac&phone=" + phone + "&mac=" + Constant.MACHINE_MAC;
		GetPostUtil.sendGet(this, params, new GetPostUtil.MyHttpResponse() {

			@Override
			public void responseOk(String result) {
				// Every errcode except "0000" ends in offwifi, including a missing errcode, which
				// reads as null.
				String errcode = JSONObject.parseObject(result).getString("errcode");
				if ("0089".equals(errcode)) {     // 手机号未注册
					offwifi("该手机未注册");
				} else if (!"0000".equals(errcode)) {
					offwifi("本免费WiFi仅供联通手机用户使用。");
				}
			}

			@Override
			public void responseError(String result) {

			}
		}
		);

		return START_REDELIVER_INTENT; // 被系统杀掉后重启时重新送回带phone的intent
	}
	
	/**
	 * Acts only when the cached IP lies in the gateway subnet; otherwise nothing is sent and no
	 * toast appears, since the toast is shown only after the logoff request succeeds.
	 */
	public void offwifi(final String msg) {
		if ("".equals(Constant.MACHINE_MAC)) {
			initMac();
		}
		if ("".equals(Constant.WIFI_AUTHCHECK)) {   //校验认证没通过，但是要保证ip地址在可用范围内（192.168.2）
			// initPerson fills IP and SID synchronously before its own request, which the subnet
			// check below relies on; its gateway response arrives later.
			initPerson();
		}
		if (Constant.MACHINE_IPADDRESS != null && Constant.MACHINE_IPADDRESS.indexOf("192.168.2") >= 0) {

			String params = "clientip=" + Constant.MACHINE_IPADDRESS + "&sid=" + Constant.MACHINE_SID;
			GetPostUtil.sendGet(this, Urls.OFFWIFI + "&" + params, new GetPostUtil.MyHttpResponse() {

				@Override
				public void responseOk(String result) {
					ADIWebUtils.showToast(getApplicationContext(),msg);
				}

				@Override
				public void responseError(String result) {
				}
			});

		}
	}
	
	
	public String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	/**
	 * Returns the first non-loopback IPv4 address in the gateway subnet across all interfaces, or
	 * "" when none matches or enumeration fails.
	 */
	public String getLocalIpAddress() {  // 只返回192.168.2网段的IPv4地址
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()) && inetAddress.getHostAddress().indexOf("192.168.2") >= 0) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("WifiPreference IpAddress", ex.toString());
		}
		return "";
	}

	public void initMac() {
		if ("".equals(Constant.MACHINE_MAC) || Constant.MACHINE_MAC == null) {
			// A null MAC from WifiInfo is stored as "", so the emptiness checks elsewhere still
			// work.
			Constant.MACHINE_MAC = getLocalMacAddress() == null ? "" : getLocalMacAddress();
		}
	}

	public void initIP() {
		if ("".equals(Constant.MACHINE_IPADDRESS) || Constant.MACHINE_IPADDRESS == null) {
			Constant.MACHINE_IPADDRESS = getLocalIpAddress();
		}
	}

	public void initPerson() {//wifi认证***** 执行认证逻辑
		if ("".equals(Constant.WIFI_AUTHCHECK) || Constant.WIFI_AUTHCHECK == null) {
			initMac();
			initIP();
			initSID();
			// With an empty IP the SID is also empty, so the gateway request is skipped.
			if (StringUtils.isEmpty(Constant.MACHINE_SID) && StringUtils.isEmpty(Constant.MACHINE_IPADDRESS)) {
				return;
			}
			// The MAC is sent as both username and mac; the leading "&" is needed because INITWIFI
			// already holds a query string.
			String param = "&username=" + Constant.MACHINE_MAC  + "&mac=" + Constant.MACHINE_MAC  + "&sid=" + Constant.MACHINE_SID + "&xclientip=" + Constant.MACHINE_IPADDRESS;

			GetPostUtil.sendGet(this, Urls.INITWIFI + param, new GetPostUtil.MyHttpResponse() {

				@Override
				public void responseOk(String result) {
					Log.e(	"======圈子标签========", result);
					try {
						// Caches the raw response body, so later initPerson calls in this process
						// skip the request; nothing parses it here.
						Constant.WIFI_AUTHCHECK = result;
					} catch (Exception e) {
					}
				}

				@Override
				public void responseError(String result) {
				}
			});
		}
	}

	public void initSID() {
		if ("".equals(Constant.MACHINE_SID) || Constant.MACHINE_SID == null) {
			initIP();
			// An empty IP splits into a single element, so the length check fails and the SID
			// stays empty.
			String[] iparr = Constant.MACHINE_IPADDRESS.split("\\.");
			if (iparr.length == 4) {
				// sid = IP地址转为整数后的一半再加1000
				long sid = Long.parseLong(iparr[3]) + (256L * Long.parseLong(iparr[2])) + (256L * 256L * Long.parseLong(iparr[1])) + (256L * 256L * 256L * Long.parseLong(iparr[0]));
				// Packs the octets big-endian into one number: octets 192, 168, 2, 7 give
				// 3232236039, halving drops the .5 to 1616118019, and the SID becomes 1616119019.
				Constant.MACHINE_SID = String.valueOf(1000L + (sid / 2L));
			}
		}
	}
	
	public void onDestroy() {
		super.onDestroy();
	}
	

}
