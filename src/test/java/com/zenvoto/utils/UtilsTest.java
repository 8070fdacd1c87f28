package com.zenvoto.utils;

import com.zenvoto.AppTestBase;
import com.zenvoto.bean.AppUserDetailEntry;
import com.zenvoto.common.Constant;
import com.zenvoto.login.CheckAgreement;
import com.zenvoto.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;

import static org.junit.Assert.*;

public class UtilsTest extends AppTestBase {

	@Test
	public void getDetailOnErrorToastsMessage() {
		assertNull(ParseJsonUtils.getDetail(context(), "{\"errcode\":\"0049\"}"));
		assertEquals("用户的手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertEquals("1", ParseJsonUtils.getDetail(context(), "{\"errcode\":\"0000\",\"result\":{\"id\":\"1\"}}").getString("id"));
	}

	@Test
	public void clearCacheRemovesEveryUserStore() {
		loggedIn("13012345678", "张三");
		AppUserDetailEntry detail = new AppUserDetailEntry();
		detail.setId_id("110101199001011234");
		CacheUtils.saveDetailUserInfo(context(), detail);
		CacheUtils.ClearCache(context());
		assertEquals("", CacheUtils.getBaseUserInfo(context()).getPhone());
		assertEquals("", CacheUtils.getDetailUserInfo(context()).getId_id());
	}

	@Test
	public void failedCopyReturnsNullAndLeavesNoFile() {
		InputStream dropped = new InputStream() {
			int n;
			public int read() throws IOException {
				if (n++ < 10) return 'x';
				throw new IOException("connection dropped");
			}
		};
		FileUtils files = new FileUtils();
		assertNull(files.writeToSDPATHFromInput("Android/", "part.mp4", dropped));
		assertFalse(files.isExist("Android/part.mp4"));
	}

	@Test
	public void getUserIdWithoutUserSendsToLogin() {
		CheckAgreement a = start(CheckAgreement.class);
		assertEquals("", ParserConstantUserIdUtils.getUserId(a));
		assertEquals("连接超时，请重新登陆！", ShadowToast.getTextOfLatestToast());
		assertStarted(a, LoginActivity.class);
		String id = loggedIn("13012345678", "张三").getId();
		Constant.USER_ID = "";
		assertEquals(id, ParserConstantUserIdUtils.getUserId(a)); // from the cache
		assertNull(nextStarted(a));
	}
}
