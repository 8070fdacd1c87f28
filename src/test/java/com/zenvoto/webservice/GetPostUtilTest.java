package com.zenvoto.webservice;

import android.os.Looper;

import com.zenvoto.AppTestBase;

import org.junit.Test;

import static org.junit.Assert.*;

public class GetPostUtilTest extends AppTestBase {

	/** Sends the request and returns "ok:body" or "error:reason", answered on the main thread. */
	private static String answer(String url, String body) {
		final String[] got = new String[1];
		GetPostUtil.MyHttpResponse response = new GetPostUtil.MyHttpResponse() {
			public void responseOk(String json) {
				got[0] = (Looper.myLooper() == Looper.getMainLooper()) + " ok:" + json;
			}

			public void responseError(String error) {
				got[0] = (Looper.myLooper() == Looper.getMainLooper()) + " error:" + error;
			}
		};
		if (body == null) GetPostUtil.sendGet(context(), url, response);
		else GetPostUtil.sendPost(context(), url, body, response);
		waitFor(() -> got[0] != null);
		return got[0];
	}

	@Test
	public void answersOkOnlyFor2xx() {
		assertTrue(answer("http://127.0.0.1:1/btgong/appuser", null).startsWith("true error:"));
		assertTrue(answer("http://203.0.113.10/btgong/nothing", null).startsWith("true error:404"));
		assertTrue(answer("http://203.0.113.10/btgong/appversion?action=getversion", null)
				.matches("true ok:.*\"errcode\":\"0000\".*\"version\":\"1.0\".*"));
		assertEquals("true ok:{\"errcode\":\"0049\"}", answer("http://203.0.113.10/btgong/appuser",
				"{\"action\":\"checklogin\",\"phone\":\"13012345678\",\"password\":\"x\"}"));
	}
}
