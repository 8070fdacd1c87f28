/*
 * Tests MainActivity. The three tab buttons each show one fragment, and the Wi-Fi button logs the
 * phone on to the gateway or reports failure when there is no token. The back key asks before
 * exiting; exiting also closes the other open screen and logs off the gateway.
 */
package com.zenvoto.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.common.Constant;
import com.zenvoto.login.CheckAgreement;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;

import stub.StubServer;

import static org.junit.Assert.*;

public class MainActivityTest extends AppTestBase {

	private static MainActivity startMain() {
		loggedIn("13012345678", "张三");
		return start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("iswifi", false));
	}

	private static Fragment fragment(MainActivity a, String name) throws Exception {
		// Reads a private field by reflection, so renaming a fragment field in MainActivity breaks
		// this test.
		Field f = MainActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return (Fragment) f.get(a);
	}

	@Test
	public void switchesTabs() throws Exception {
		MainActivity a = startMain();
		int[] buttons = {R.id.mainfragment_btn_find_job, R.id.mainfragment_btn_mine_center, R.id.mainfragment_btn_home_page};
		String[] fragments = {"jobListFragment", "personalCenter", "homePage"};
		for (int i = 0; i < 3; i++) {
			click(a, buttons[i]);
			settle();
			for (int j = 0; j < 3; j++) {
				// After each click, only the clicked button is selected and only its fragment is
				// not hidden.
				assertEquals(i == j, a.findViewById(buttons[j]).isSelected());
				assertEquals(i != j, fragment(a, fragments[j]).isHidden());
			}
		}
	}

	@Test
	public void linkwifiLogsOnToGateway() {
		Constant.MACHINE_IPADDRESS = "192.168.2.23";
		MainActivity a = startMain();
		waitFor(() -> !Constant.WIFI_AUTHCHECK.isEmpty());
		ArrayList<View> button = new ArrayList<>();
		// The Wi-Fi button is found by its label.
		a.getWindow().getDecorView().findViewsWithText(button, "连接WiFi", View.FIND_VIEWS_WITH_TEXT);
		button.get(0).performClick();
		waitForToast(a.getString(R.string.home_linkwifi));
		assertEquals("192.168.2.23", StubServer.table("online").getJSONObject(0).getString("clientip"));
	}

	@Test
	public void linkwifiRefusedByGatewaySaysSo() {
		MainActivity a = startMain(); // off the site's Wi-Fi: the gateway gave no token
		a.linkwifi(null);
		waitForToast("连接免费WiFi失败");
		assertEquals(0, StubServer.table("online").size());
	}

	@Test
	public void backKeyAsksThenExits() {
		Constant.MACHINE_IPADDRESS = "192.168.2.23";
		MainActivity a = startMain();
		CheckAgreement other = start(CheckAgreement.class);
		// A second screen is open so the test can check that exiting closes it too.
		waitFor(() -> !Constant.WIFI_AUTHCHECK.isEmpty());
		a.linkwifi(null);
		waitFor(() -> StubServer.table("online").size() == 1);
		assertEquals(1, StubServer.table("login").size());
		// true means the key is consumed and the exit dialog is shown.
		assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.exit_cance_btn).performClick();
		assertFalse(dialog.isShowing());
		// Cancelling dismisses the dialog and leaves the activity running.
		settle();
		assertFalse(a.isFinishing());
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowDialog.getLatestDialog().findViewById(R.id.exit_submit_btn).performClick();
		waitFor(a::isFinishing);
		assertTrue(other.isFinishing());
		assertEquals(0, StubServer.table("online").size());
		// The login row may still be present at this point, so the test waits for it to go.
		waitFor(() -> StubServer.table("login").isEmpty());
	}
}
