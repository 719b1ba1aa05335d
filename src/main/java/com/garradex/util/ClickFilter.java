/*
 * Keeps the last tap time per key in one static map shared by all callers.
 */
package com.garradex.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a repeated tap apart: the same key again within the given time is a fast click.
 */
public class ClickFilter {

	private static final Map<Integer, Long> lastClicks = new HashMap<Integer, Long>();

	public static boolean isFastClick(int key) {
		return isFastClick(key, 1000);
	}

	public static synchronized boolean isFastClick(int key, long ms) {
		long now = System.currentTimeMillis();
		Long last = lastClicks.get(key);
		// Stored even on a fast click, so with 1000 ms, taps at 0, 600 and 1500 ms give false,
		// true, true.
		lastClicks.put(key, now);
		return last != null && now - last < ms;
	}
}
