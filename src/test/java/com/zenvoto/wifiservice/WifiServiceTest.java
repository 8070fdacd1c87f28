package com.zenvoto.wifiservice;

import android.app.Service;
import android.content.Intent;

import com.zenvoto.AppTestBase;
import com.zenvoto.common.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class WifiServiceTest extends AppTestBase {

	private static void check(String phone) {
		Intent intent = new Intent(context(), WifiService.class).putExtra("phone", phone);
		Robolectric.buildService(WifiService.class, intent).create().startCommand(0, 1);
	}

	@Test
	public void restartAfterBeingKilledGetsThePhoneAgain() {
		Intent intent = new Intent(context(), WifiService.class).putExtra("phone", "13012345678");
		WifiService s = Robolectric.buildService(WifiService.class, intent).create().get();
		assertEquals(Service.START_REDELIVER_INTENT, s.onStartCommand(intent, 0, 1));
		settle();
	}

	@Test
	public void checksPhoneAndCutsOthersOff() {
		loggedIn("13812345678", "李四");
		loggedIn("13012345678", "张三");
		Constant.MACHINE_IPADDRESS = "192.168.2.23";
		check("13012345678");
		settle();
		assertNull(ShadowToast.getLatestToast());
		check("13112345678");
		waitForToast("该手机未注册");
		check("13812345678");
		waitForToast("本免费WiFi仅供联通手机用户使用。");
	}
}
