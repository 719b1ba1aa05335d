package com.garradex.activity;

import android.widget.TextView;

import com.garradex.widget.OnDateRangeSelectedListener;

import java.util.Date;

class RechargeDateSelectListener implements OnDateRangeSelectedListener {

	RechargeDateSelectListener(URechargeFragment fragment) {
		super();
		this.rechargeFragment = fragment;

	}

	@Override
	public void onDateRangeSelected(Date startDate, Date endDate,
			TextView textView, String position) {

		// Writes the start date into the start field and the end date into the end field. The
		// passed TextView and position are not used.
		rechargeFragment.startDateText.setText(URechargeFragment.formatDate(startDate));
		rechargeFragment.endDateText.setText(URechargeFragment.formatDate(endDate));

	}


	final URechargeFragment rechargeFragment;

}
