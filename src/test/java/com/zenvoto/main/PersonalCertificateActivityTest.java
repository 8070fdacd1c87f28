/*
 * Covers PersonalCertificateActivity, where a logged-in user fills in certification details. The
 * first test picks a work type from WorkTypeDialog's result and takes front and back photos
 * through the camera intent. It then makes one submission fail by breaking temporary file
 * creation, submits again successfully, and checks the stub "detail" row and the cached ID number.
 * The second test stores a detail record on the stub server and opens the screen with
 * Constant.IS_AUTH set to "0" and then "1". It expects editable plain values in the first case and
 * masked, disabled fields in the second.
 */
package com.zenvoto.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.common.Constant;
import com.zenvoto.dialog.WorkTypeDialog;
import com.zenvoto.utils.CacheUtils;

import org.junit.Test;

import java.io.File;

import stub.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class PersonalCertificateActivityTest extends AppTestBase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks an image view, checks that the image capture intent started, and returns a 4x4 bitmap
	 * in the "data" extra as the camera result. A camera activity must already be registered, or
	 * nextStarted returns null.
	 */
	private static void takePhoto(Activity a, int id) {
		click(a, id);
		Intent capture = nextStarted(a);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		shadowOf(a).receiveResult(capture, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
	}

	@Test
	public void fillsPicksPhotographsAndSubmits() throws Exception {
		AppUserEntry user = loggedIn("13012345678", "张三");
		final PersonalCertificateActivity a = start(PersonalCertificateActivity.class);
		waitFor(() -> "张三".equals(text(a, R.id.username_edit)));
		click(a, R.id.certificate_workstype_textview);
		Intent pick = nextStarted(a);
		assertEquals(WorkTypeDialog.class.getName(), pick.getComponent().getClassName());
		// menuid becomes worktypeid in the submitted row, and worktypename is what the text view
		// shows.
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("menuid", "001001").putExtra("worktypename", "木工"));
		assertEquals("木工", text(a, R.id.certificate_workstype_textview));
		click(a, R.id.frontpath_imageview); // no camera app: nothing starts
		assertNull(nextStarted(a));
		// Registering a resolver for ACTION_IMAGE_CAPTURE is what lets the next photo clicks start
		// the camera.
		ResolveInfo camera = new ResolveInfo();
		camera.activityInfo = new ActivityInfo();
		camera.activityInfo.name = "cam.Camera";
		camera.activityInfo.applicationInfo = new ApplicationInfo();
		camera.activityInfo.packageName = camera.activityInfo.applicationInfo.packageName = "cam";
		shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
		takePhoto(a, R.id.frontpath_imageview);
		takePhoto(a, R.id.oppositepath_imageview);
		((EditText) a.findViewById(R.id.ID_caard_edittxt)).setText("110101199001011234");
		String tmp = System.getProperty("java.io.tmpdir");
		// Pointing java.io.tmpdir at a regular file stops temporary files from being created. The
		// property is restored before the toast is awaited, so the failure must happen during the
		// click and only this first submission is affected.
		System.setProperty("java.io.tmpdir", File.createTempFile("upload", ".full").getPath()); // uploads fail
		click(a, R.id.personal_certificate_btn_submit);
		System.setProperty("java.io.tmpdir", tmp);
		waitForToast("图片上传失败");
		// A failed image upload leaves the detail table empty.
		assertEquals(0, StubServer.table("detail").size());
		click(a, R.id.personal_certificate_btn_submit);
		waitForToast("提交成功");
		assertTrue(a.isFinishing());
		JSONObject row = StubServer.table("detail").getJSONObject(0);
		assertEquals(user.getId(), row.getString("id_userid"));
		assertEquals("001001", row.getString("worktypeid"));
		// Photo paths are submitted as file: URIs.
		assertTrue(row.getString("frontpath").startsWith("file:"));
		assertTrue(row.getString("oppositepath").startsWith("file:"));
		// A successful submit also writes the ID number into the local detail cache.
		assertEquals("110101199001011234", CacheUtils.getDetailUserInfo(context()).getId_id());
	}

	@Test
	public void storedDetailIsFilledAndMaskedWhenCertified() {
		AppUserEntry user = loggedIn("13012345678", "张三");
		JSONObject d = new JSONObject();
		d.put("id_userid", user.getId());
		d.put("id_name", "张三丰");
		d.put("id_id", "110101199001011234");
		d.put("id_sex", "男");
		d.put("salary", "300");
		JSONObject body = new JSONObject();
		body.put("action", "perfect");
		body.put("json", d.toJSONString());
		// Saves the record through the "perfect" action, so the screen loads these values instead
		// of the logged-in user's own name.
		post("/btgong/appuserdetail", body.toJSONString());
		// IS_AUTH is a static flag that the screen reads when it starts, so each pass starts a new
		// activity after setting it.
		for (String auth : new String[] {"0", "1"}) {
			Constant.IS_AUTH = auth;
			final PersonalCertificateActivity a = start(PersonalCertificateActivity.class);
			waitFor(() -> "300".equals(text(a, R.id.usersalary_edit)));
			assertTrue(((RadioButton) a.findViewById(R.id.usersex_radiogroup_nan)).isChecked());
			boolean open = auth.equals("0");
			// Masking keeps the first six and last four of the 18 ID digits and stars the middle
			// eight. The name keeps its first character, so a three-character name becomes one
			// character plus two stars.
			assertEquals(open ? "110101199001011234" : "110101********1234", text(a, R.id.ID_caard_edittxt));
			assertEquals(open ? "张三丰" : "张**", text(a, R.id.username_edit));
			assertEquals(open, a.findViewById(R.id.ID_caard_edittxt).isEnabled());
			assertEquals(open, a.findViewById(R.id.username_edit).isEnabled());
			if (!open) { // the cancel button (canceSumit) closes the screen
				((ViewGroup) a.findViewById(R.id.personal_certificate_btn_submit).getParent()).getChildAt(1).performClick();
				assertTrue(a.isFinishing());
			}
		}
	}
}
