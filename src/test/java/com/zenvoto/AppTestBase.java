/*
 * Base class for the app's Robolectric tests. Before each test it starts and resets StubServer and
 * clears the static login and network fields of Constant. Tests start activities, drive views with
 * click, and wait for the app's background requests with waitFor, waitForToast or settle; each of
 * these runs the main looper so that posted answers reach the UI. loggedIn creates a user over
 * HTTP in the order the server needs: SMS code, then registration, then login.
 */
package com.zenvoto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.common.Constant;
import com.zenvoto.utils.CacheUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import stub.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server for each test, clears the app's shared state, and waits for the
 * app's background requests by running the main looper until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Constant's fields are static and outlive a test, so each one is cleared here. IS_AUTH goes
	 * back to "0", the value that sends the release button to IdBoundActivity rather than
	 * JobEditActivity.
	 */
	@Before
	public void resetApp() {
		StubServer.start();
		StubServer.reset();
		Constant.USER_ID = "";
		Constant.USER_NAME = "";
		Constant.USER_PHONE = "";
		Constant.IS_AUTH = "0";
		Constant.WIFI_AUTHCHECK = "";
		Constant.MACHINE_MAC = "";
		Constant.MACHINE_IPADDRESS = "";
		Constant.MACHINE_SID = "";
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, for up to ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) {
		// The deadline is wall-clock time, so a request that never answers fails the test after
		// about ten seconds instead of hanging it.
		long end = System.currentTimeMillis() + 10000;
		try {
			while (true) {
				// Idling first runs whatever the background threads have posted, so the condition
				// is tested only after those answers are delivered. The sleep afterwards gives the
				// threads time to post more.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					// fail throws an AssertionError, which is not an Exception, so it leaves the
					// loop unwrapped. Exceptions from the condition or from sleep are wrapped
					// below.
					fail("condition not met in time");
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	protected static void waitForToast(final String text) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only the latest toast is compared, so waiting for a text that is already the
				// latest returns at once.
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/** Lets the requests under way finish and their answers arrive. */
	protected static void settle() {
		// Used where a test expects nothing to happen, so there is no condition to wait on.
		// Fifteen rounds of 20 ms give about 300 ms, and the final idle runs anything posted
		// during the last sleep.
		for (int i = 0; i < 15; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static <T extends Activity> T start(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	protected static Intent withId(Class<?> cls, String id) {
		return new Intent(context(), cls).putExtra("id", id);
	}

	protected static Intent nextStarted(Activity activity) {
		// Each call takes the intent off the shadow's queue, so successive calls return successive
		// starts and null once none is left.
		return shadowOf(activity).getNextStartedActivity();
	}

	protected static void assertStarted(Activity activity, Class<?> cls) {
		Intent intent = nextStarted(activity);
		assertTrue("no activity started", intent != null);
		assertTrue(intent.getComponent().getClassName(), cls.getName().equals(intent.getComponent().getClassName()));
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		// Fails with the id when the layout lacks the view, instead of with a
		// NullPointerException.
		assertTrue("no view " + id, view != null);
		view.performClick();
	}

	protected static String lastUrl(WebView webView) {
		return shadowOf(webView).getLastLoadedUrl();
	}

	/** Posts JSON to the stand-in through the proxy setting, as the app does, and parses the answer. */
	protected static JSONObject post(String path, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL("http://203.0.113.10" + path).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// Any failure becomes an AssertionError, including an error status that makes
			// getInputStream throw and a reply that is not JSON.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return JSONObject.parseObject(bytes.toString("UTF-8"));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** A user registered on the stand-in and logged in on the phone, as LoginActivity leaves it. */
	protected static AppUserEntry loggedIn(String phone, String name) {
		return loggedIn(phone, name, "secret1");
	}

	protected static AppUserEntry loggedIn(String phone, String name, String password) {
		AppUserEntry user = new AppUserEntry();
		user.setPhone(phone);
		user.setPassword(password);
		user.setName(name);
		user.setWorkplace("1");
		JSONObject request = new JSONObject();
		request.put("action", "regist");
		request.put("json", JSONObject.toJSONString(user));
		// Registration must carry a code the server issued, so a code is requested first for this
		// phone and then read back from StubServer.
		post("/btgong/appuser?action=getMobileCode&phone=" + phone, "");
		request.put("code", StubServer.smsCode(phone));
		post("/btgong/appuser", request.toJSONString());
		// The same object is reused, so the checklogin body still carries the json and code fields
		// from registration.
		request.fluentPut("action", "checklogin").fluentPut("phone", phone).fluentPut("password", password);
		user = post("/btgong/appuser", request.toJSONString()).getObject("result", AppUserEntry.class);
		// Copying the answer into Constant and into the cache leaves the app as a finished login
		// would, so screens opened next read this user.
		Constant.USER_ID = user.getId();
		Constant.USER_NAME = user.getName();
		Constant.USER_PHONE = user.getPhone();
		Constant.IS_AUTH = user.getIsauth();
		CacheUtils.saveBaseUserInfo(context(), user);
		return user;
	}
}
