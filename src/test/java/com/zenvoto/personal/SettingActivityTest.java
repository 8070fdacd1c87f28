/*
 * Tests SettingActivity's about page and update check against the stub server. The check toasts
 * that the app is current until StubServer.setVersion reports version 2.0. After that a dialog
 * offers the update, and its positive button starts ACTION_VIEW for the package URL. MainActivity
 * runs the same check without the up-to-date toast but still shows the dialog when a new version
 * is reported.
 */
package com.zenvoto.personal;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

public class SettingActivityTest extends AppTestBase {

	@Test
	public void aboutShowsTheServersText() {
		SettingActivity a = start(SettingActivity.class);
		click(a, R.id.setting_about);
		Intent next = nextStarted(a);
		assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());
		TextView text = start(AboutUsActivity.class, next).findViewById(R.id.about_us_txtview);
		String about = StubServer.table("aboutus").getJSONObject(0).getString("content");
		// The about text comes from the stub's aboutus row after the screen starts, so it is
		// polled.
		waitFor(() -> about.equals(text.getText().toString()));
	}

	@Test
	public void checkUpdateOffersAnotherVersionElseSaysLatest() {
		SettingActivity a = start(SettingActivity.class);
		click(a, R.id.setting_checkupdata);
		waitForToast("已是最新版本");
		// An up-to-date result must not open a dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		StubServer.setVersion("2.0");
		click(a, R.id.setting_checkupdata);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Settles after the button click so the view intent has started before nextStarted reads
		// it.
		settle();
		Intent view = nextStarted(a);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://203.0.113.10/btgong/app/download/app.apk", view.getDataString());
	}

	@Test
	public void mainActivityChecksSilently() {
		loggedIn("13012345678", "张三");
		start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("iswifi", false));
		settle();
		// On the main screen an up-to-date result stays silent.
		assertNotEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		StubServer.setVersion("2.0");
		start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("iswifi", false));
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
	}
}
