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
			TextView minPriceText, String postion) {

		// Writes the start date into the min field and the end date into the max field. The passed
		// TextView and position are not used.
		rechargeFragment.minPriceText.setText(URechargeFragment.formatDate(startDate));
		rechargeFragment.maxPriceText.setText(URechargeFragment.formatDate(endDate));

	}


	final URechargeFragment rechargeFragment;

}
