/*
 * Date-range popup. show stores the date, text view and position, puts both pickers on that date,
 * dims the activity window to half opacity and shows the popup. Confirm builds a midnight date
 * from each picker and passes both, with the stored text view and position, to the listener before
 * dismissing.
 */
package com.garradex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garradex.supply.R;

import java.util.Calendar;
import java.util.Date;

/**
 * Date range popup: a start and an end date picker. Its confirm button hands both dates to the
 * listener and dismisses it; while it shows, the screen behind it is dimmed.
 */
public class FilterPopup extends PopupWindow implements View.OnClickListener {

	private final Activity activity;
	private final DatePicker startPicker;
	private final DatePicker endPicker;
	private OnDateRangeSelectedListener dateRangeListener;
	/**
	 * Starts as the current moment, so reset before any show puts the pickers on today.
	 */
	private Date shownDate = new Date();
	private TextView textView;
	private String position;

	public FilterPopup(Context context, FilterType type) {
		super(LayoutInflater.from(context).inflate(R.layout.popup_date_filter, null),
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// The given context must be an Activity, or this cast throws; its window is dimmed later.
		activity = (Activity) context;
		startPicker = getContentView().findViewById(R.id.dp_start);
		endPicker = getContentView().findViewById(R.id.dp_end);
		getContentView().findViewById(R.id.tv_date_sure).setOnClickListener(this);
		setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
		setOutsideTouchable(true);
	}

	public void setDateRangeListener(OnDateRangeSelectedListener listener) {
		this.dateRangeListener = listener;
	}

	public void show(View anchor, int gravity, int x, int y, Date date, TextView textView, String position) {
		// The text view and position are only carried through to the listener, so one popup can
		// serve several fields.
		this.shownDate = date;
		this.textView = textView;
		this.position = position;
		reset();
		setBackgroundAlpha(0.5f);
		showAtLocation(anchor, gravity, x, y);
	}

	/** Puts both pickers back on the date the popup was last shown with. */
	public void reset() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(shownDate);
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		startPicker.updateDate(year, month, day);
		endPicker.updateDate(year, month, day);
	}

	public void setBackgroundAlpha(float alpha) {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = alpha;
		activity.getWindow().setAttributes(params);
	}

	private static Date dateOf(DatePicker picker) {
		Calendar calendar = Calendar.getInstance();
		// clear zeroes the time fields, so the date is midnight local time; picker months count
		// from 0 like Calendar's, so they pass through unchanged.
		calendar.clear();
		calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
		return calendar.getTime();
	}

	@Override
	public void onClick(View v) {
		// A listener must be set before confirm is tapped, or this throws; the start date is not
		// checked against the end.
		dateRangeListener.onDateRangeSelected(dateOf(startPicker), dateOf(endPicker), textView, position);
		dismiss();
	}
}
