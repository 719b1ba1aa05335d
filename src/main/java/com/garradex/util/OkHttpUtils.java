/*
 * Sends GET, form POST and form PUT requests through one shared client. send queues each call;
 * OkHttp's thread reads the whole body, then the main-thread handler delivers either the text or
 * an exception, so callbacks may touch views.
 */
package com.garradex.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests made on OkHttp's threads; the callback runs on the main thread with the body text. An
 * I/O error or a status outside 2xx goes to onFailure.
 */
public class OkHttpUtils {

	/**
	 * Package-private so ImageUtils uses the same client for its blocking downloads.
	 */
	static final OkHttpClient client = new OkHttpClient();

	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static void get(String url, HttpCallback<String> callback) {
		send(new Request.Builder().url(url).build(), callback);
	}

	/** POST of a form body */
	public static void post(String url, HttpCallback<String> callback, List<FormPart> parts) {
		send(new Request.Builder().url(url).post(formBody(parts)).build(), callback);
	}

	/** PUT of a form body */
	public static void upload(String url, HttpCallback<String> callback, List<FormPart> parts) {
		send(new Request.Builder().url(url).put(formBody(parts)).build(), callback);
	}

	private static FormBody formBody(List<FormPart> parts) {
		FormBody.Builder builder = new FormBody.Builder();
		// Names may repeat and keep their order; an empty list gives an empty body.
		for (FormPart part : parts) {
			builder.add(part.name, part.value);
		}
		return builder.build();
	}

	private static void send(Request request, final HttpCallback<String> callback) {
		client.newCall(request).enqueue(new Callback() {
			@Override
			public void onFailure(Call call, final IOException e) {
				mainHandler.post(() -> callback.onFailure(e));
			}

			@Override
			public void onResponse(Call call, Response response) {
				try {
					// Read before the status check so an error body becomes part of the failure
					// text: a 404 with body "x" gives "HTTP 404 x".
					final String body = response.body().string();
					if (response.isSuccessful()) {
						mainHandler.post(() -> callback.onSuccess(body));
					} else {
						onFailure(call, new IOException("HTTP " + response.code() + " " + body));
					}
				} catch (IOException e) {
					onFailure(call, e);
				} finally {
					// Closes the response on every path, including a failed body read.
					response.close();
				}
			}
		});
	}
}
