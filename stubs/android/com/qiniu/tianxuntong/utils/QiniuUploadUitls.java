/*
 * Stand-in for the Qiniu upload helper (com.qiniu.tianxuntong.utils), which uploads pictures to a
 * cloud store that can't be had here. It does the work locally: the bitmap is stored as a JPEG file
 * in the temporary folder and its file URL is handed to onSucess, on the caller's thread; onError
 * when the file can't be written.
 */
package com.qiniu.tianxuntong.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class QiniuUploadUitls {

	public interface QiniuUploadUitlsListener {
		void onSucess(String fileUrl);

		void onProgress(int progress);

		void onError(int errorCode, String msg);
	}

	private static final QiniuUploadUitls INSTANCE = new QiniuUploadUitls();

	public static QiniuUploadUitls getInstance() {
		return INSTANCE;
	}

	public void uploadImage(Bitmap bitmap, QiniuUploadUitlsListener listener) {
		File dir = new File(System.getProperty("java.io.tmpdir"), "qiniu");
		File file = new File(dir, "upload_" + System.nanoTime() + ".jpg");
		OutputStream out = null;
		try {
			dir.mkdirs();
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			listener.onError(-1, e.getMessage());
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
		listener.onProgress(100);
		listener.onSucess(file.toURI().toString());
	}
}
