package com.zenvoto.login;

import android.widget.EditText;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class LoginActivityTest extends AppTestBase {

	@Test
	public void opensWithCachedPhone() {
		loggedIn("13012345678", "张三");
		LoginActivity activity = start(LoginActivity.class);
		assertEquals("13012345678", ((EditText) activity.findViewById(R.id.login_edittext_phone)).getText().toString());
	}
}
