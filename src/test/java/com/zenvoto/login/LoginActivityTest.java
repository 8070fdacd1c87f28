/*
 * Tests the login screen: prefill from the cached user, the remember-password box, input checks
 * and refusal by the server, passwords sent unchanged, and login on the site's Wi-Fi. In the Wi-Fi
 * case the phone is logged on to the gateway before the carrier check runs.
 */
package com.zenvoto.login;

import android.content.Intent;
import android.widget.EditText;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.common.Constant;
import com.zenvoto.main.MainActivity;
import com.zenvoto.utils.CacheUtils;

import org.junit.Test;

import stub.StubServer;

import static org.junit.Assert.*;

public class LoginActivityTest extends AppTestBase {

	private static String text(LoginActivity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	private static void submit(LoginActivity a, String phone, String password) {
		((EditText) a.findViewById(R.id.login_edittext_phone)).setText(phone);
		((EditText) a.findViewById(R.id.login_edittext_password)).setText(password);
		click(a, R.id.login_btn_submint);
	}

	@Test
	public void opensWithCachedPhone() {
		loggedIn("13012345678", "张三");
		LoginActivity activity = start(LoginActivity.class);
		assertEquals("13012345678", text(activity, R.id.login_edittext_phone));
		// loggedIn cached the user without remembering the password, so only the phone is filled
		// in.
		assertEquals("", text(activity, R.id.login_edittext_password));
	}

	@Test
	public void logsInAndRemembersPassword() {
		loggedIn("13012345678", "张三");
		// loggedIn already set USER_ID; clearing it lets the wait below detect this login.
		Constant.USER_ID = "";
		LoginActivity a = start(LoginActivity.class);
		click(a, R.id.login_check_remember);
		assertTrue(a.findViewById(R.id.login_check_remember).isSelected());
		submit(a, "13012345678", "secret1");
		waitFor(() -> !Constant.USER_ID.isEmpty());
		Intent main = nextStarted(a);
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertFalse(main.getBooleanExtra("iswifi", true));
		// With the box ticked, a fresh login screen fills the password back in.
		assertEquals("secret1", text(start(LoginActivity.class), R.id.login_edittext_password));
	}

	@Test
	public void sendsThePasswordWholeAndKeepsItOnlyWhenRemembered() {
		// These characters mean something in form encoding; login succeeds only if the server
		// receives them unaltered.
		loggedIn("13012345678", "张三", "a&b+c%1 x");
		Constant.USER_ID = "";
		LoginActivity a = start(LoginActivity.class);
		submit(a, "13012345678", "a&b+c%1 x");
		waitFor(() -> !Constant.USER_ID.isEmpty());
		assertEquals(MainActivity.class.getName(), nextStarted(a).getComponent().getClassName());
		assertEquals("", CacheUtils.getBaseUserInfo(a).getPassword());
	}

	@Test
	public void refusesBadInput() {
		loggedIn("13012345678", "张三");
		LoginActivity a = start(LoginActivity.class);
		// Passwords must be 6 to 16 characters, so lengths 5 and 17 are refused on the phone, as
		// is a 10-digit phone number. The wrong password is refused by the server.
		submit(a, "13012345678", "12345");
		waitForToast("密码长度为6-16位");
		submit(a, "1301234567", "secret1");
		waitForToast("非法手机号");
		submit(a, "13012345678", "12345678901234567");
		waitForToast("密码长度为6-16位");
		submit(a, "13012345678", "secret2");
		waitForToast("用户的手机号或密码错误");
		assertNull(nextStarted(a));
	}

	@Test
	public void onSiteWifiLogsOnThenChecksPhone() {
		loggedIn("13812345678", "李四");
		Constant.MACHINE_IPADDRESS = "192.168.2.23";
		LoginActivity a = start(LoginActivity.class);
		waitFor(() -> !Constant.WIFI_AUTHCHECK.isEmpty());
		submit(a, "13812345678", "secret1");
		waitFor(() -> StubServer.table("online").size() == 1);
		// The gateway row carries the phone's address taken from MACHINE_IPADDRESS.
		assertEquals("192.168.2.23", StubServer.table("online").getJSONObject(0).getString("clientip"));
		waitForToast("本免费WiFi仅供联通手机用户使用。");
		// Despite the refusal, the main screen still opens, flagged as on Wi-Fi.
		assertTrue(nextStarted(a).getBooleanExtra("iswifi", false));
	}
}
