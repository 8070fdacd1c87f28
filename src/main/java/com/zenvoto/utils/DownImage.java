/*
 * Only the first URL passed to execute is read. A failed connection, or data that BitmapFactory
 * cannot decode, yields null, and the ImageView is then left as it was.
 */
package com.zenvoto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 后台加载网络图片并显示到ImageView
 */
public class DownImage extends AsyncTask<String, Void, Bitmap> {

	private ImageView imageView;

	public DownImage(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	protected Bitmap doInBackground(String... urls) {
		try {
			InputStream in = new URL(urls[0]).openStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closes the stream even when decoding throws.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
