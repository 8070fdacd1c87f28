package com.zenvoto.webservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Every HTTP call of the app: the requests run one after another, in the order they are sent, on one
 * background thread, and each answer comes back on the main thread, responseOk with the body of a 2xx
 * answer, responseError with the reason otherwise.
 */
public class GetPostUtil {

	/**
	 * All requests share one thread, so a slow one delays every later one: up to 10 s to connect
	 * plus a 30 s read timeout.
	 */
	private static final ExecutorService REQUESTS = Executors.newSingleThreadExecutor();

	public interface MyHttpResponse {
		void responseOk(String json);

		void responseError(String error);
	}

	public static void sendGet(Context context, String url, MyHttpResponse response) {
		send(url, null, response);
	}

	/**
	 * @param body the JSON text the caller built, sent as application/json
	 */
	public static void sendPost(Context context, String url, String body, MyHttpResponse response) {
		send(url, body, response);
	}

	private static void send(final String url, final String body, final MyHttpResponse response) {
		// Bound to the main looper, so callers may send from any thread and still get answers on
		// the main thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		REQUESTS.execute(new Runnable() {
			@Override
			public void run() {
				String result = null;
				String error = null;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(30000);
					// A null body means GET. An empty string still sends a POST.
					if (body != null) {
						conn.setRequestMethod("POST");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
						OutputStream out = conn.getOutputStream();
						out.write(body.getBytes("UTF-8"));
						out.close();
					}
					int code = conn.getResponseCode();
					// Only 2xx answers are read. Otherwise the body is dropped and the error is
					// the code and message, such as "404 Not Found".
					if (code >= 200 && code < 300) {
						result = read(conn.getInputStream());
					} else {
						error = code + " " + conn.getResponseMessage();
					}
				} catch (IOException e) {
					// Unreachable hosts, timeouts and malformed URLs all end up here.
					error = e.toString();
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
				final String ok = result;
				final String failure = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						// A 2xx with an empty body still counts as success and passes "".
						if (ok != null) {
							response.responseOk(ok);
						} else {
							response.responseError(failure);
						}
					}
				});
			}
		});
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		// The whole body is held in memory and decoded as UTF-8, whatever charset the server
		// declares.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
