/*
 * Drives NetworkDiskActivity's movie download against the stub server and the Android/ folder of
 * the SD path. The first test confirms a download from the list, then checks the saved file, the
 * stub "down" row and the movie's downnum, and expects a second confirmation to be refused as a
 * duplicate. The second test calls NetworkDiskAdapter.downLoad and HttpDownloader directly to
 * cover the unmounted-storage case, the downloader's return codes and how file names are built.
 */
package com.zenvoto.main;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.adapter.NetworkDiskAdapter;
import com.zenvoto.bean.AppMoviceEntry;
import com.zenvoto.utils.FileUtils;
import com.zenvoto.utils.HttpDownloader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NetworkDiskActivityTest extends AppTestBase {

	private static final String OK = "电影下载成功，请到'个人中心'中'我的下载'里进行观看.";
	private static final String THERE = "你的手机上已存在该电影，请勿重复下载.";
	private static final String MOVIES = "http://192.168.2.1/movies/";

	/**
	 * Expected location of a downloaded file: the FileUtils SD root plus Android/, the same folder
	 * passed to HttpDownloader.download below.
	 */
	private static File saved(String name) {
		return new File(new FileUtils().getSDPATH() + "Android/" + name);
	}

	/**
	 * The assertion checks that confirming closes the dialog before the caller waits for the
	 * result toast.
	 */
	private static void confirmDownload(View row) {
		row.findViewById(R.id.item_network_download).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.exit_submit_btn).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void downloadsAMovieOnceToTheSdCard() {
		String user = loggedIn("13012345678", "张三").getId();
		// Storage must be mounted before the activity starts; otherwise the adapter opens the
		// movie in a viewer instead of saving it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		NetworkDiskActivity a = start(NetworkDiskActivity.class);
		ListView list = a.findViewById(R.id.three_stage_listview);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("安全帽的正确佩戴", ((TextView) row.findViewById(R.id.item_network_moviename)).getText().toString());
		confirmDownload(row);
		waitForToast(OK);
		assertTrue(saved("安全帽的正确佩戴.mp4").length() > 0);
		assertEquals(user, StubServer.table("down").getJSONObject(0).getString("appuserid"));
		assertEquals("1", StubServer.table("down").getJSONObject(0).getString("moviceid"));
		// downnum changes after the toast appears, so it is polled rather than read once.
		waitFor(() -> "1".equals(StubServer.table("movie").getJSONObject(0).getString("downnum")));
		confirmDownload(row);
		waitForToast(THERE);
	}

	private static AppMoviceEntry movie(String name, String path) {
		AppMoviceEntry m = new AppMoviceEntry();
		m.setName(name);
		m.setPath(path);
		return m;
	}

	@Test
	public void fileNamesDownloaderCodesAndNoSdCard() throws Exception {
		loggedIn("13012345678", "张三");
		NetworkDiskActivity a = start(NetworkDiskActivity.class);
		NetworkDiskAdapter adapter = new NetworkDiskAdapter(a, a, null);
		// Storage is not mounted yet, so the adapter starts an ACTION_VIEW intent for the movies
		// base plus the entry's path, and no file is written.
		adapter.downLoad(movie("m", "safety/clip1.mp4"));
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = nextStarted(a)) != null);
		assertEquals(Intent.ACTION_VIEW, next[0].getAction());
		assertEquals(MOVIES + "safety/clip1.mp4", next[0].getDataString());
		assertFalse(saved("m.mp4").exists());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		HttpDownloader d = new HttpDownloader();
		// Return codes: 0 for a new download, 1 when the target file already exists, -1 when the
		// URL fails.
		assertEquals(0, d.download(MOVIES + "safety/clip2.mp4", "Android/", "c.mp4"));
		assertEquals(1, d.download(MOVIES + "safety/clip2.mp4", "Android/", "c.mp4"));
		assertEquals(-1, d.download(MOVIES + "nope.mp4", "Android/", "n.mp4"));
		assertTrue(saved("c.mp4").length() > 0);
		// the extension comes from the path's last dot, else ".mp4"; separators become '_'
		assertTrue(saved("x.avi").createNewFile());
		// The URL would fail, yet the duplicate message is shown, because the pre-created x.avi is
		// found first.
		adapter.downLoad(movie("x", "nope/clip.avi"));
		waitForToast(THERE);
		adapter.downLoad(movie("a/b\\c", "safety/clip1.mp4"));
		waitForToast(OK);
		assertTrue(saved("a_b_c.mp4").length() > 0);
		// A path with no dot falls back to .mp4, so c.mp4 from the direct download above already
		// exists.
		adapter.downLoad(movie("c", "nope/clip"));
		waitForToast(THERE);
	}
}
