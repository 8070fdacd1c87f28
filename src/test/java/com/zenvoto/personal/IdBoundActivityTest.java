/*
 * Tests IdBoundActivity, which binds an ID number, name and optional bank number to the logged-in
 * user. A submit checks the ID number first and the name second. On success it sets
 * Constant.IS_AUTH to "1", closes the screen and stores a "detail" row. An ID already bound to
 * another account is refused, leaving IS_AUTH at "0". When IS_AUTH is "1" the screen shows the
 * server's data masked and locked; when it is "0" it fills in the locally cached detail.
 */
package com.zenvoto.personal;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserDetailEntry;
import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.common.Constant;
import com.zenvoto.common.Message;
import com.zenvoto.utils.CacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static org.junit.Assert.*;

public class IdBoundActivityTest extends AppTestBase {

	private static final String ID = "110101199001011234";

	private static EditText field(Activity a, int id) {
		return (EditText) a.findViewById(id);
	}

	/**
	 * Settles after starting so the screen's initial load is done before the test types into its
	 * fields.
	 */
	private static IdBoundActivity open() {
		IdBoundActivity a = start(IdBoundActivity.class);
		settle();
		return a;
	}

	@Test
	public void bindsAfterChecks() {
		AppUserEntry user = loggedIn("13012345678", "张三");
		IdBoundActivity a = open();
		click(a, R.id.bound_submit_btn);
		// Validation toasts appear at once, so the latest toast is read without waiting.
		assertEquals(Message.idNumEmptyStr, ShadowToast.getTextOfLatestToast());
		field(a, R.id.bound_idcard_edittext).setText(ID);
		click(a, R.id.bound_submit_btn);
		assertEquals(Message.idNameEmptyStr, ShadowToast.getTextOfLatestToast());
		field(a, R.id.bound_username_edittext).setText("张三丰");
		// The bank number is optional; the next test binds without one.
		field(a, R.id.bound_banknumber_edittext).setText("6222000011112222");
		click(a, R.id.bound_submit_btn);
		waitForToast("绑定成功");
		assertEquals("1", Constant.IS_AUTH);
		assertTrue(a.isFinishing());
		JSONObject row = StubServer.table("detail").getJSONObject(0);
		assertEquals(user.getId(), row.getString("id_userid"));
		assertEquals(ID, row.getString("id_id"));
		assertEquals("6222000011112222", row.getString("banknumber"));
	}

	@Test
	public void idBoundByAnotherUserIsRefused() {
		// Another account binds the same ID first, so the later attempt collides with it.
		loggedIn("13112345678", "李四");
		IdBoundActivity a = open();
		field(a, R.id.bound_idcard_edittext).setText(ID);
		field(a, R.id.bound_username_edittext).setText("李四");
		click(a, R.id.bound_submit_btn);
		waitForToast("绑定成功");
		loggedIn("13012345678", "张三");
		a = open();
		field(a, R.id.bound_idcard_edittext).setText(ID);
		field(a, R.id.bound_username_edittext).setText("张三");
		click(a, R.id.bound_submit_btn);
		waitForToast("系统已存在该身份证号的用户");
		assertFalse(a.isFinishing());
		assertEquals("0", Constant.IS_AUTH);
	}

	@Test
	public void showsServerDataMaskedOrCachedDataAndLocksWhenCertified() {
		AppUserEntry user = loggedIn("13012345678", "张三");
		JSONObject d = new JSONObject();
		d.put("id_userid", user.getId());
		d.put("id_name", "张三丰");
		d.put("id_id", ID);
		JSONObject body = new JSONObject();
		body.put("action", "binduser");
		body.put("json", d.toJSONString());
		// Stores the detail through the binduser action, so the screen has server data to mask.
		post("/btgong/appuserdetail", body.toJSONString());
		Constant.IS_AUTH = "1";
		final IdBoundActivity a = start(IdBoundActivity.class);
		// Polls because the server data arrives after start. The ID shows its first six and last
		// four digits, and the submit button is hidden.
		waitFor(() -> "110101********1234".equals(field(a, R.id.bound_idcard_edittext).getText().toString()));
		assertEquals("张**", field(a, R.id.bound_username_edittext).getText().toString());
		assertEquals(View.INVISIBLE, a.findViewById(R.id.bound_submit_btn).getVisibility());
		assertFalse(field(a, R.id.bound_idcard_edittext).isEnabled());
		assertFalse(field(a, R.id.bound_username_edittext).isEnabled());
		AppUserDetailEntry cached = new AppUserDetailEntry();
		cached.setId_userid(user.getId());
		cached.setId_id("220101199002022345");
		cached.setId_name("王五");
		// The cached detail differs from the server row. With IS_AUTH "0" its values appear right
		// after start, with no wait.
		CacheUtils.saveDetailUserInfo(context(), cached);
		Constant.IS_AUTH = "0";
		IdBoundActivity b = start(IdBoundActivity.class);
		assertEquals("220101199002022345", field(b, R.id.bound_idcard_edittext).getText().toString());
		assertEquals("王五", field(b, R.id.bound_username_edittext).getText().toString());
	}
}
