/*
 * Covers the job screens: the job-list tab's page and its JavaScript bridge, the job detail's tel
 * links, share chooser and call button, a job the server does not know, and the release button,
 * which routes by Constant.IS_AUTH either to certification or to the job editor.
 */
package com.zenvoto.job;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.common.Constant;
import com.zenvoto.main.MainActivity;
import com.zenvoto.personal.IdBoundActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class JobTest extends AppTestBase {

	private static void assertReleaseRoutes(Activity activity) {
		// IS_AUTH is read when the button is clicked, so switching it between clicks checks both
		// routes on one screen.
		Constant.IS_AUTH = "0";
		click(activity, R.id.bound_submit_btn);
		assertStarted(activity, IdBoundActivity.class);
		Constant.IS_AUTH = "1";
		click(activity, R.id.bound_submit_btn);
		assertStarted(activity, JobEditActivity.class);
	}

	@Test
	public void jobListTabOpensDetail() {
		loggedIn("13012345678", "张三");
		MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("iswifi", false));
		click(main, R.id.mainfragment_btn_find_job);
		WebView web = (WebView) main.findViewById(R.id.job_list_webview);
		// isauth=0 carries Constant.IS_AUTH, which loggedIn copied from the new user.
		assertEquals("http://203.0.113.10/btgong/app/joblist.jsp?isauth=0", lastUrl(web));
		((JobListFragment) shadowOf(web).getJavascriptInterface("nativeMethod")).toActivity("2");
		Intent intent = nextStarted(main);
		assertEquals(JobDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("2", intent.getStringExtra("id"));
	}

	@Test
	public void jobDetailDialsSharesCallsAndReleases() {
		JobDetailActivity activity = start(JobDetailActivity.class, withId(JobDetailActivity.class, "1"));
		final WebView web = (WebView) activity.findViewById(R.id.jobdetail_news_webview);
		// The detail page is loaded only after the job's data arrives, hence the wait; this test
		// logs no one in.
		waitFor(() -> "http://203.0.113.10/btgong/app/jobinfo.jsp?id=1".equals(lastUrl(web)));
		// Returning true keeps the WebView from loading the tel: link; the app starts an
		// ACTION_VIEW intent for it instead.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:13112345678"));
		Intent dial = nextStarted(activity);
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:13112345678", dial.getDataString());
		click(activity, R.id.jobdetail_btn_fx);
		Intent chooser = nextStarted(activity);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("木工", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("两年以上经验，能看懂图纸\nhttp://203.0.113.10/btgong/app/sharejob.jsp?id=1",
				send.getStringExtra(Intent.EXTRA_TEXT));
		// The call button uses ACTION_CALL with a different number from the tel link in the page.
		click(activity, R.id.jobdetail_btn_tel);
		Intent call = nextStarted(activity);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13012345678", call.getDataString());
		assertReleaseRoutes(activity);
	}

	@Test
	public void unknownJobLoadsNoPageAndNeitherSharesNorCalls() {
		JobDetailActivity activity = start(JobDetailActivity.class, withId(JobDetailActivity.class, "99"));
		// Any toast will do; it only marks that the failed lookup was handled.
		waitFor(() -> ShadowToast.shownToastCount() > 0);
		settle();
		// lastUrl is null because nothing was ever loaded. With no job data, the share and call
		// clicks start nothing.
		assertNull(lastUrl((WebView) activity.findViewById(R.id.jobdetail_news_webview)));
		click(activity, R.id.jobdetail_btn_fx);
		click(activity, R.id.jobdetail_btn_tel);
		assertNull(nextStarted(activity));
	}

	@Test
	public void jobDetail1ReleaseRoutesByCertification() {
		assertReleaseRoutes(start(JobDetail1Activity.class));
	}

	@Test
	public void jobEditPageLoadsAndFinishes() {
		AppUserEntry user = loggedIn("13012345678", "张三");
		JobEditActivity activity = start(JobEditActivity.class);
		assertEquals("http://203.0.113.10/btgong/app/jobedit.jsp?userid=" + user.getId(),
				lastUrl((WebView) activity.findViewById(R.id.jobedit_news_webview)));
		// Calling toActivity from the edit page closes the screen.
		activity.toActivity("1");
		assertTrue(activity.isFinishing());
	}
}
