/*
 * Tests SchoolActivity and the screens it leads to, each of which shows a server page in a
 * WebView. bridge checks a page's URL, calls toActivity("7") on its nativeMethod interface and
 * returns the started intent. assertOpens then checks that intent targets the expected detail
 * class with id "7". The first test covers the home news list with limitnum 3, policies, training,
 * a shortcut to NetworkDiskActivity and an entry that is not open yet. The second starts each
 * detail screen with id 7 and checks the page it loads.
 */
package com.zenvoto.school;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.main.NetworkDiskActivity;
import com.zenvoto.personal.MySalaryDetailActivity;
import com.zenvoto.right.RightLawDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SchoolActivityTest extends AppTestBase {

	private static final String PAGES = "http://203.0.113.10/btgong/app/";

	/** Checks the page loaded, calls its script's toActivity("7") and returns what that started. */
	static Intent bridge(Activity a, int web, String url) throws Exception {
		WebView view = a.findViewById(web);
		assertEquals(url, lastUrl(view));
		// Reflection is used because the interface object's class differs from screen to screen.
		Object bridge = shadowOf(view).getJavascriptInterface("nativeMethod");
		bridge.getClass().getMethod("toActivity", String.class).invoke(bridge, "7");
		return nextStarted(a);
	}

	private static void assertOpens(Intent intent, Class<?> cls) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		assertEquals("7", intent.getStringExtra("id"));
	}

	/**
	 * Clicks, checks the started class and returns the intent so the caller can start that screen.
	 */
	private static Intent clicked(Activity a, int id, Class<?> cls) {
		click(a, id);
		Intent next = nextStarted(a);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void schoolNewsPoliciesTrainingAndShortcuts() throws Exception {
		SchoolActivity a = start(SchoolActivity.class);
		assertOpens(bridge(a, R.id.school_news_webview, PAGES + "newslist.jsp?menuid=001&limitnum=3"), PolicyDetailActivity.class);
		Activity policy = start(PolicyActivity.class, clicked(a, R.id.linear_zcfg, PolicyActivity.class));
		assertOpens(bridge(policy, R.id.policy_webview, PAGES + "newslist.jsp?menuid=001"), PolicyDetailActivity.class);
		Activity training = start(TrainingActivity.class, clicked(a, R.id.linear_jnpx, TrainingActivity.class));
		assertOpens(bridge(training, R.id.training_webview, PAGES + "newslist.jsp?menuid=002"), TrainingDetailActivity.class);
		// Only the intent is checked; NetworkDiskActivity itself is not started here.
		clicked(a, R.id.linear_aqjy, NetworkDiskActivity.class);
		click(a, R.id.linear_shyl);
		waitForToast("此功能暂未开放，敬请期待!");
	}

	@Test
	public void detailPagesLoadTheirIdsPage() {
		// Each row holds a detail class, its web view id and the page expected after the base URL.
		// Three rows use newsInfo.jsp and the salary row uses appsalaryd.jsp, all with id=7.
		Object[][] pages = {
				{PolicyDetailActivity.class, R.id.policy_news_webview, "newsInfo.jsp?id=7"},
				{TrainingDetailActivity.class, R.id.training_news_webview, "newsInfo.jsp?id=7"},
				{RightLawDetailActivity.class, R.id.rightlaw_news_webview, "newsInfo.jsp?id=7"},
				{MySalaryDetailActivity.class, R.id.salary_detail_webview, "appsalaryd.jsp?id=7"}};
		for (Object[] p : pages) {
			Class<? extends Activity> cls = (Class<? extends Activity>) p[0];
			// withId builds the start intent carrying id 7 for that class.
			WebView view = start(cls, withId(cls, "7")).findViewById((Integer) p[1]);
			assertEquals(PAGES + p[2], lastUrl(view));
		}
	}
}
