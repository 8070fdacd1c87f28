/*
 * Checks behaviour the activities share. With MACHINE_IPADDRESS set, starting a screen fetches a
 * gateway token and derives MACHINE_SID; after that, linkwifi and offwifi add and remove a row in
 * the online table. Also covers the three outcomes of checkMobileWifi, IPToLong on bad input, and
 * the back arrow.
 */
package com.zenvoto.common;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.AppTestBase;
import com.zenvoto.login.CheckAgreement;
import com.zenvoto.login.LoginActivity;
import com.zenvoto.login.RegistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import stub.StubServer;

import static org.junit.Assert.*;

public class BaseActivityTest extends AppTestBase {

	@Test
	public void initPersonAndOffwifi() {
		loggedIn("13012345678", "张三");
		Constant.MACHINE_IPADDRESS = "192.168.2.23";
		LoginActivity a = start(LoginActivity.class); // its onCreate runs initPerson
		// The token arrives asynchronously; resetApp emptied WIFI_AUTHCHECK, so a non-empty value
		// marks its arrival.
		waitFor(() -> !Constant.WIFI_AUTHCHECK.isEmpty());
		JSONObject token = StubServer.table("token").getJSONObject(0);
		assertEquals(token.getString("token"), Constant.WIFI_AUTHCHECK);
		assertEquals("1616119027", Constant.MACHINE_SID); // 1000 + 3232236055 / 2
		assertEquals("1616119027", token.getString("sid"));
		a.linkwifi("13012345678", "secret1");
		waitFor(() -> StubServer.table("online").size() == 1);
		a.offwifi();
		waitFor(() -> StubServer.table("online").isEmpty());
		a.offwifi("断网了");
		waitForToast("断网了");
		assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
	}

	@Test
	public void checkMobileWifiOutcomes() {
		loggedIn("13812345678", "李四");
		// The second login leaves 13012345678 as the current user, while 13812345678 stays
		// registered.
		loggedIn("13012345678", "张三");
		Constant.MACHINE_IPADDRESS = "192.168.2.23";
		CheckAgreement a = start(CheckAgreement.class);
		a.checkMobileWifi("13012345678");
		// The accepted number shows no toast, so there is nothing to wait for; settle lets the
		// request finish before the test checks that no toast appeared.
		settle();
		assertNull(ShadowToast.getLatestToast());
		a.checkMobileWifi("13112345678");
		waitForToast("该手机未注册");
		a.checkMobileWifi("13812345678");
		waitForToast("本免费WiFi仅供联通手机用户使用。");
	}

	@Test
	public void ipArithmetic() {
		CommonUtil util = new CommonUtil();
		// The expected value is the address read in base 256: 192×16777216 + 168×65536 + 2×256 +
		// 23 = 3232236055. A three-part or empty address gives 0.
		assertEquals(3232236055L, util.IPToLong("192.168.2.23"));
		assertEquals(0L, util.IPToLong("192.168.2"));
		assertEquals(0L, util.IPToLong(""));
		Constant.MACHINE_IPADDRESS = "192.168.2";
		start(CheckAgreement.class).initSID();
		// The SID stays empty here rather than becoming "1000" from an address value of 0.
		assertEquals("", Constant.MACHINE_SID);
	}

	@Test
	public void backArrowFinishes() {
		for (Class<? extends Activity> c : new Class[] {CheckAgreement.class, RegistActivity.class}) {
			Activity a = start(c);
			ArrayList<View> arrow = new ArrayList<>();
			// The back arrow is found by its "‹" text, so changing that glyph breaks this lookup.
			a.getWindow().getDecorView().findViewsWithText(arrow, "‹", View.FIND_VIEWS_WITH_TEXT);
			arrow.get(0).performClick();
			assertTrue(c.getName(), a.isFinishing());
		}
	}
}
