/*
 * Start and end arrive as midnight dates; textView and position come back untouched from
 * FilterPopup.show.
 */
package com.garradex.widget;

import android.widget.TextView;

import java.util.Date;

/**
 * Receives the start and end dates chosen in FilterPopup, with the text view and position that
 * the popup was shown for.
 */
public interface OnDateRangeSelectedListener {

	void onDateRangeSelected(Date startDate, Date endDate, TextView textView, String position);
}
