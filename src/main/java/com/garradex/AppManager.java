/*
 * Keeps one lazily made, shared list of activities; getInstance is synchronized so concurrent
 * first calls still build a single instance, and addActivity appends without checking for
 * duplicates.
 */
package com.garradex;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the app's open activities.
 */
public class AppManager {

	private static AppManager instance;

	private final List<Activity> activities = new ArrayList<Activity>();

	public static synchronized AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
