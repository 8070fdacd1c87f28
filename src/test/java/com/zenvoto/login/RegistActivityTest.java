/*
 * Tests registration. The screen is opened from the login screen, an SMS code is requested and its
 * countdown starts, and a valid form creates one user, caches the phone and returns to login,
 * where the new user can sign in. Each kind of bad input is refused with its own toast, and a code
 * the server never issued creates nothing.
 */
package com.zenvoto.login;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.common.Constant;
import com.zenvoto.main.MainActivity;
import com.zenvoto.utils.CacheUtils;

import org.junit.Test;

import stub.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RegistActivityTest extends AppTestBase {

	private static void set(RegistActivity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void fill(RegistActivity a, String phone, String password, String code) {
		set(a, R.id.register_edit_tel, phone);
		set(a, R.id.register_edit_username, "张三");
		set(a, R.id.register_edit_password, password);
		set(a, R.id.register_edit_vercode, code);
		click(a, R.id.register_btn_commit);
	}

	/** Opens the register screen from the login screen and asks for the SMS code. */
	private static RegistActivity openWithCode(String phone) {
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.login_btn_regist);
		// Reuses the intent the login screen started, so the screen opens the way the app would
		// open it.
		RegistActivity a = start(RegistActivity.class, nextStarted(login));
		set(a, R.id.register_edit_tel, phone);
		click(a, R.id.register_view_vercode);
		waitForToast("验证码已发送至你的手机，请输入验证码。");
		// The agreement box starts unticked and each click toggles it; here it ends up ticked.
		click(a, R.id.register_chk_agreement);
		return a;
	}

	@Test
	public void registersWithSmsCode() {
		RegistActivity a = openWithCode("13012345678");
		TextView button = (TextView) a.findViewById(R.id.register_view_vercode);
		assertFalse(button.isEnabled());
		// After one second of countdown the button reads "59s " with a trailing space and is still
		// disabled.
		waitFor(() -> "59s ".equals(button.getText().toString()));
		fill(a, "13012345678", "secret1", StubServer.smsCode("13012345678"));
		waitFor(a::isFinishing);
		Intent toLogin = nextStarted(a);
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
		assertEquals("13012345678", CacheUtils.getUserInfo(a).getPhone());
		assertEquals("", CacheUtils.getUserInfo(a).getPassword()); // "remember" was not ticked
		assertEquals(1, StubServer.table("user").size());
		// the new user logs in and reaches the main screen
		LoginActivity login = start(LoginActivity.class, toLogin);
		((EditText) login.findViewById(R.id.login_edittext_phone)).setText("13012345678");
		((EditText) login.findViewById(R.id.login_edittext_password)).setText("secret1");
		click(login, R.id.login_btn_submint);
		// peek leaves the intent queued, so nextStarted on the next line still gets it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		start(MainActivity.class, nextStarted(login));
		// resetApp cleared USER_NAME and this test never calls loggedIn, so the name comes from
		// this login and main screen.
		assertEquals("张三", Constant.USER_NAME);
	}

	@Test
	public void refusesBadInput() {
		// The phone is already registered, so the one fully valid submission below ends in
		// "手机号已存在".
		loggedIn("13012345678", "张三");
		RegistActivity a = openWithCode("13012345678");
		String code = StubServer.smsCode("13012345678");
		// Unticks the box that openWithCode ticked, so the agreement check fires first.
		click(a, R.id.register_chk_agreement);
		fill(a, "13012345678", "secret1", code);
		waitForToast("请先阅读并且同意用户协议");
		click(a, R.id.register_chk_agreement);
		fill(a, "13012345678", "12345", code);
		waitForToast("密码长度为6-16位");
		fill(a, "1301234567", "secret1", code);
		waitForToast("非法手机号");
		fill(a, "13012345678", "12345678901234567", code);
		waitForToast("密码长度为6-16位");
		fill(a, "13012345678", "secret1", "");
		waitForToast("用户信息不能为空");
		// A prefixed x turns the issued code into a wrong one.
		fill(a, "13012345678", "secret1", "x" + code);
		waitForToast("验证码不正确");
		fill(a, "13012345678", "secret1", code);
		waitForToast("手机号已存在");
		set(a, R.id.register_edit_tel, "1301234567");
		// The code button checks the phone number too.
		click(a, R.id.register_view_vercode);
		waitForToast("非法手机号");
		assertFalse(a.isFinishing());
	}

	@Test
	public void refusesACodeTheServerDidNotSend() {
		RegistActivity a = start(RegistActivity.class);
		click(a, R.id.register_chk_agreement);
		fill(a, "13012345678", "secret1", "111111");
		waitForToast("验证码不正确");
		// With the code refused, no user row is written and nothing is cached.
		assertEquals(0, StubServer.table("user").size());
		assertEquals("", CacheUtils.getUserInfo(a).getPhone());
	}

	@Test
	public void opensAgreement() {
		RegistActivity a = start(RegistActivity.class);
		click(a, R.id.register_agrement);
		assertStarted(a, CheckAgreement.class);
	}
}
