/*
 * Gives one random UUID per installation, kept in its own "device" preferences file apart from
 * PrefsHelper's; the empty default means none is saved yet.
 */
package com.garradex.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {

	/** 本次安装的唯一标识: made once, then read back on every call. */
	public static synchronized String getUuid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
		String uuid = prefs.getString("uuid", "");
		if ("".equals(uuid)) {
			uuid = UUID.randomUUID().toString();
			prefs.edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}
}
