/*
 * Wraps one private preferences file. Every put commits at once on the calling thread and ignores
 * whether the write succeeded, and every get returns the given default when the key is absent.
 */
package com.garradex.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes the app's values in one preferences file.
 */
public class PrefsHelper {

	private static final String FILE_NAME = "garradex_supply";

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).commit();
	}

	/**
	 * The primitive result is boxed, so it is never null.
	 */
	public static Boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).commit();
	}
}
