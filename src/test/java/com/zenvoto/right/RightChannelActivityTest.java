/*
 * Walks RightChannelActivity's entries. The law list loads a page with menuid 003 whose
 * nativeMethod bridge opens RightLawDetailActivity with the given id, and the law cloud entry
 * loads an outside exam page. Another entry only toasts that it is not open yet. The contract
 * entry finishes the channel screen and loads a page keyed by the user id, whose bridge then
 * closes it. A last test checks that MyAttestationActivity starts and stays open.
 */
package com.zenvoto.right;

import android.content.Intent;
import android.webkit.WebView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.personal.MyAttestationActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RightChannelActivityTest extends AppTestBase {

	private static final String PAGES = "http://203.0.113.10/btgong/app/";

	/**
	 * Clicks an entry, checks the started class and returns the intent so the test can start that
	 * screen with it.
	 */
	private static Intent clicked(RightChannelActivity a, int id, Class<?> cls) {
		click(a, id);
		Intent next = nextStarted(a);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	/**
	 * Last URL loaded into the web view with that id.
	 */
	private static String url(android.app.Activity a, int id) {
		return lastUrl((WebView) a.findViewById(id));
	}

	@Test
	public void lawsContractLawCloudAndNotOpen() {
		String user = loggedIn("13012345678", "张三").getId();
		RightChannelActivity a = start(RightChannelActivity.class);
		RightLawActivity law = start(RightLawActivity.class, clicked(a, R.id.right_line_flfg, RightLawActivity.class));
		assertEquals(PAGES + "newslist.jsp?menuid=003", url(law, R.id.rightlaw_webview));
		((RightLawActivity) shadowOf((WebView) law.findViewById(R.id.rightlaw_webview)).getJavascriptInterface("nativeMethod")).toActivity("7");
		Intent detail = nextStarted(law);
		assertEquals(RightLawDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("7", detail.getStringExtra("id"));
		LawCenterActivity cloud = start(LawCenterActivity.class, clicked(a, R.id.right_line_flyz, LawCenterActivity.class));
		assertEquals("http://demo.news-portal.example/weiphp/index.php?s=/addon/Examt/Exam/showfst/exam_id/3.html&openid=-2",
				url(cloud, R.id.lawcenter_news_webview));
		click(a, R.id.right_line_xcwq);
		waitForToast("此功能暂未开放，敬请期待!");
		PactActivity pact = start(PactActivity.class, clicked(a, R.id.right_line_ldht, PactActivity.class));
		// Opening the contract screen finishes the channel screen.
		assertTrue(a.isFinishing());
		assertEquals(PAGES + "pactedit.jsp?userid=" + user, url(pact, R.id.pact_webview));
		((PactActivity) shadowOf((WebView) pact.findViewById(R.id.pact_webview)).getJavascriptInterface("nativeMethod")).toActivity("1");
		assertTrue(pact.isFinishing());
	}

	@Test
	public void attestationOpens() {
		assertFalse(start(MyAttestationActivity.class).isFinishing());
	}
}
