/*
 * Finds a view by id among the given view and its descendants.
 */
package com.garradex.util;

import android.view.View;

public class ViewUtils {

	/** The view with that id under the given view. */
	public static View findView(View view, int id) {
		return view.findViewById(id);
	}
}
