/*
 * Checks MyDownActivity against an empty .mp4 placed in the Android/ folder of the SD path. The
 * list shows the file by name, the play button starts an ACTION_VIEW intent of type video/mp4 for
 * the file's URI, and confirming the delete dialog removes both the file and its row.
 */
package com.zenvoto.personal;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.utils.FileUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MyDownActivityTest extends AppTestBase {

	@Test
	public void listsPlaysAndDeletesDownloads() throws Exception {
		File dir = new File(new FileUtils().getSDPATH() + "Android/");
		dir.mkdirs();
		File file = new File(dir, "安全帽.mp4");
		// An empty file is enough. The list holds it right after start, with no wait, since its
		// one row is the file created here.
		new FileOutputStream(file).close();
		MyDownActivity a = start(MyDownActivity.class);
		ListView list = a.findViewById(R.id.my_down_listview);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("安全帽.mp4", ((TextView) row.findViewById(R.id.item_network_moviename)).getText().toString());
		row.findViewById(R.id.item_network_download).performClick();
		Intent play = nextStarted(a);
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("video/mp4", play.getType());
		assertEquals(Uri.fromFile(file), play.getData());
		row.findViewById(R.id.item_network_delet).performClick();
		// Deletion only happens after the positive button of the confirmation dialog is clicked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work queued on the main looper by the click, so the file and row are gone
		// before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(file.exists());
		assertEquals(0, list.getAdapter().getCount());
	}
}
