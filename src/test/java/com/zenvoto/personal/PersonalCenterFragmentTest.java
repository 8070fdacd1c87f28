/*
 * Opens MainActivity with iswifi false, switches to the personal center tab and checks the shown
 * name and phone number. It then clicks each entry and expects the matching screen to start.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.widget.TextView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.main.MainActivity;
import com.zenvoto.main.PersonalCertificateActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class PersonalCenterFragmentTest extends AppTestBase {

	@Test
	public void showsUserAndOpensItsScreens() {
		loggedIn("13012345678", "张三");
		MainActivity main = start(MainActivity.class, new Intent(context(), MainActivity.class).putExtra("iswifi", false));
		click(main, R.id.mainfragment_btn_mine_center);
		assertEquals("张三", ((TextView) main.findViewById(R.id.fc_username_txtview)).getText().toString());
		assertEquals("13012345678", ((TextView) main.findViewById(R.id.fc_usertel_txtview)).getText().toString());
		// ids and screens are parallel arrays: entry i must open screen i, so they have to be
		// edited together.
		int[] ids = {R.id.mine_center_btn_attestation, R.id.comment_line, R.id.mine_center_down, R.id.mine_center_suggest,
				R.id.mine_center_id_bound, R.id.mine_center_send_message, R.id.mine_center_setting};
		Class<?>[] screens = {PersonalCertificateActivity.class, MyCommentActivity.class, MyDownActivity.class,
				MyFeedBackActivity.class, IdBoundActivity.class, BroadcastMessageActivity.class, SettingActivity.class};
		for (int i = 0; i < ids.length; i++) {
			click(main, ids[i]);
			assertStarted(main, screens[i]);
		}
	}
}
