/*
 * Tests the home tab of MainActivity. The ad pictures load into a pager that scrolls itself every
 * 2000 ms, wraps after the last page and stops when paused, with its indicator reporting each
 * page. The recommended-jobs page opens a job detail through its bridge, and sign-in is accepted
 * once a day. HTML replies give a network-error toast, and each shortcut button opens its screen;
 * two of those screens are followed further.
 */
package com.zenvoto.main;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ImageView;

import com.prirevo.widget.AutoScrollViewPager;
import com.prirevo.widget.indicator.CirclePageIndicator;
import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.job.JobDetailActivity;
import com.zenvoto.personal.MyKaoqinActivity;
import com.zenvoto.personal.MySalaryActivity;
import com.zenvoto.personal.MySalaryDetailActivity;
import com.zenvoto.right.RightChannelActivity;
import com.zenvoto.school.SchoolActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stub.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomePageFragmentTest extends AppTestBase {

	/**
	 * The user that loggedIn created for this test, set by mainController so tests can compare
	 * ids.
	 */
	private AppUserEntry user;

	/**
	 * Returns the controller rather than the activity, so a test can drive the lifecycle as the
	 * pause below does.
	 */
	private ActivityController<MainActivity> mainController() {
		user = loggedIn("13012345678", "张三");
		return Robolectric.buildActivity(MainActivity.class,
				new Intent(context(), MainActivity.class).putExtra("iswifi", false)).setup();
	}

	private MainActivity main() {
		return mainController().get();
	}

	private static void idleFor(long ms) {
		// Advances the main looper's clock by the given time and runs what falls due, so scroll
		// timing is exact rather than wall-clock.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void adPicturesScrollAndIndicatorFollows() {
		ActivityController<MainActivity> controller = mainController();
		MainActivity activity = controller.get();
		final AutoScrollViewPager pager = (AutoScrollViewPager) activity.findViewById(R.id.view_pager);
		// The pager counts as ready only once its first page shows a loaded picture.
		waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0
				&& ((ImageView) pager.getChildAt(0)).getDrawable() != null);
		assertEquals(2, pager.getAdapter().getCount());
		final List<Integer> selected = new ArrayList<>();
		((CirclePageIndicator) activity.findViewById(R.id.indicator)).setOnPageChangeListener(
				new ViewPager.SimpleOnPageChangeListener() {
					public void onPageSelected(int position) {
						selected.add(position);
					}
				});
		assertEquals(0, pager.getCurrentItem());
		idleFor(2000);
		assertEquals(1, pager.getCurrentItem());
		idleFor(1000); // the fragment's 2000 ms interval, not the default 1500
		assertEquals(1, pager.getCurrentItem());
		idleFor(1000); // cycles back after the last page
		assertEquals(0, pager.getCurrentItem());
		// One selection per move: to page 1 at 2000 ms, then back to 0 at 4000 ms.
		assertEquals("[1, 0]", selected.toString());
		controller.pause(); // stops scrolling
		// Two full intervals pass with no move.
		idleFor(4000);
		assertEquals(0, pager.getCurrentItem());
	}

	@Test
	public void recommendedJobsPageOpensJobDetail() {
		MainActivity activity = main();
		WebView web = (WebView) activity.findViewById(R.id.joblist_news_webview);
		assertEquals("http://203.0.113.10/btgong/app/recommend.jsp", lastUrl(web));
		((HomePageFragment) shadowOf(web).getJavascriptInterface("nativeMethod")).toActivity("1");
		Intent intent = nextStarted(activity);
		assertEquals(JobDetailActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("id"));
	}

	@Test
	public void signInOnceADay() {
		MainActivity activity = main();
		click(activity, R.id.homepage_header_right);
		waitForToast("签到成功");
		assertEquals(user.getId(), StubServer.table("sign").getJSONObject(0).getString("appuserid"));
		click(activity, R.id.homepage_header_right);
		// The toast is read at once, so the refusal is shown during the click itself; settle then
		// confirms that no second sign row appears.
		assertEquals("今天已签过到", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		settle();
		assertEquals(1, StubServer.table("sign").size());
	}

	@Test
	public void malformedRepliesShowNetworkError() {
		StubServer.answer("news/getadpic", "<html>502 Bad Gateway</html>");
		StubServer.answer("appusersign/add", "<html>502 Bad Gateway</html>");
		MainActivity activity = main();
		waitForToast("网络异常");
		// waitForToast checks only the latest text, so the first toast is cleared to make the
		// second wait depend on the sign-in reply.
		org.robolectric.shadows.ShadowToast.reset();
		click(activity, R.id.homepage_header_right);
		waitForToast("网络异常");
		assertEquals(0, StubServer.table("sign").size());
	}

	@Test
	public void shortcutsOpenTheirScreens() {
		MainActivity activity = main();
		// ids and screens are parallel arrays: button i must open screens[i].
		int[] ids = {R.id.home_page_imgebtn_personal, R.id.home_page_imgebtn_school,
				R.id.home_page_imagebtn_rightchannel, R.id.home_page_imgebtn_kaoqin, R.id.home_page_imgebtn_wages};
		Class<?>[] screens = {PersonalCertificateActivity.class, SchoolActivity.class, RightChannelActivity.class,
				MyKaoqinActivity.class, MySalaryActivity.class};
		List<Intent> started = new ArrayList<>();
		for (int i = 0; i < ids.length; i++) {
			click(activity, ids[i]);
			Intent intent = nextStarted(activity);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			started.add(intent);
		}
		// Indices 3 and 4 of started hold the attendance and salary intents.
		MyKaoqinActivity kaoqin = start(MyKaoqinActivity.class, started.get(3));
		assertEquals("http://203.0.113.10/btgong/app/attendance.jsp?userid=" + user.getId(),
				lastUrl((WebView) kaoqin.findViewById(R.id.attendance_webview)));
		// Attendance's toActivity closes its screen, while salary's opens the detail for the given
		// id.
		kaoqin.toActivity("1");
		assertTrue(kaoqin.isFinishing());
		MySalaryActivity salary = start(MySalaryActivity.class, started.get(4));
		assertEquals("http://203.0.113.10/btgong/app/appsalary.jsp?userid=" + user.getId(),
				lastUrl((WebView) salary.findViewById(R.id.salary_list_webview)));
		salary.toActivity("7");
		Intent detail = nextStarted(salary);
		assertEquals(MySalaryDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("7", detail.getStringExtra("id"));
	}
}
