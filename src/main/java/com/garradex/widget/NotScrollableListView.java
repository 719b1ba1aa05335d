/*
 * Gives the list an AT_MOST height of Integer.MAX_VALUE >> 2, shifted so the size stays clear of
 * the MeasureSpec mode bits, so the list measures every row.
 */
package com.garradex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** A list that measures tall enough to show all its rows, for use inside a scrolling parent. */
public class NotScrollableListView extends ListView {

	public NotScrollableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
	}
}
