/*
 * Stores images under given names in an images folder inside the app's files folder, made on
 * demand; load fetches and saves, getBitmap reads back, clearCache empties the folder.
 */
package com.garradex.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.garradex.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Images downloaded into the app's files, each under a given name.
 */
public class ImageUtils {

	private static File imageDir() {
		File dir = new File(BaseApp.getInstance().getFilesDir(), "images");
		dir.mkdirs();
		return dir;
	}

	private static File imageFile(String name) {
		return new File(imageDir(), name);
	}

	/** 读取已保存的图片，没有时返回null */
	public static Bitmap getBitmap(String name) {
		File file = imageFile(name);
		return file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
	}

	/** 下载图片并保存，失败时返回null. Runs on the calling thread. */
	public static Bitmap load(String url, String name) {
		Request request = new Request.Builder().url(url).build();
		try (Response response = OkHttpUtils.client.newCall(request).execute()) {
			if (!response.isSuccessful()) {
				return null;
			}
			// The raw bytes are saved only when they decode to a bitmap, so a non-image answer
			// leaves any old file of that name in place.
			byte[] bytes = response.body().bytes();
			Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			if (bitmap != null) {
				try (OutputStream out = new FileOutputStream(imageFile(name))) {
					out.write(bytes);
				}
			}
			return bitmap;
		} catch (IOException | IllegalArgumentException e) {
			return null;
		}
	}

	/** 删除所有已保存的图片 */
	public static void clearCache() {
		File[] files = imageDir().listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
