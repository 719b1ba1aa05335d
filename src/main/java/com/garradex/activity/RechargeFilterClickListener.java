/*
 * Handles the recharge filter panel's buttons by view id. Reset clears both list selections and
 * the dates. Sure turns the checked rows into ids and publishes them. The two date fields open the
 * date popup.
 */
package com.garradex.activity;

import android.view.Gravity;
import android.view.View;

import com.garradex.supply.R;

import java.util.Date;

class RechargeFilterClickListener implements View.OnClickListener {

	RechargeFilterClickListener(URechargeFragment fragment) {
		super();
		this.rechargeFragment = fragment;

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_reset) {
			// Reset only clears the panel; nothing reaches the callback until sure is tapped.
			rechargeFragment.termAdapter.setDefaultChecked(false);
			rechargeFragment.typeAdapter.setDefaultChecked(false);
			rechargeFragment.clearDates();
		} else if (v.getId() == R.id.tv_sure) {
			int termCheck = rechargeFragment.termAdapter.getCheckedPosition();
			String termId;
			// getCheckedPosition returns -1 when no row is checked, and the id then becomes an
			// empty string. Example: termCheck 2 picks termPeriods.get(2).term_id.
			if (termCheck != -1) {
				termId = rechargeFragment.termPeriods.get(termCheck).term_id;
			} else {
				termId = "";
			}
			int typeCheck = rechargeFragment.typeAdapter.getCheckedPosition();
			String typeId;
			if (typeCheck != -1) {
				// The checked position indexes billTypes directly, so the adapter rows must stay
				// in the same order as that list.
				typeId = rechargeFragment.billTypes.get(typeCheck).type_id;
			} else {
				typeId = "";
			}
			// The callback receives the values in the order termId, start date, end date, typeId.
			rechargeFragment.callback.onFilterChanged(termId, rechargeFragment.getStartDate(),
					rechargeFragment.getEndDate(), typeId);
			// StatementLoadMoreHandler reads these four statics back for later pages.
			UStatementListActivity.filterTermId = termId;
			// getStartDate and getEndDate are called again here, so the statics hold whatever the
			// fragment returns at this moment.
			UStatementListActivity.filterStartDate = rechargeFragment.getStartDate();
			UStatementListActivity.filterEndDate = rechargeFragment.getEndDate();
			UStatementListActivity.filterTypeId = typeId;
		} else if (v.getId() == R.id.et_minprice) {
			// Opens the date popup below startDateText, with today as the default date.
			rechargeFragment.filterPopup.show(rechargeFragment.startDateText,
					Gravity.BOTTOM, 0, 0,
					new Date(System.currentTimeMillis()),
					rechargeFragment.startDateText, "1");
		} else if (v.getId() == R.id.et_maxprice) {
			// This branch opens the same popup as the start field, anchored to startDateText,
			// targeting startDateText and with position "1".
			rechargeFragment.filterPopup.show(rechargeFragment.startDateText,
					Gravity.BOTTOM, 0, 0,
					new Date(System.currentTimeMillis()),
					rechargeFragment.startDateText, "1");
		}

	}

	
	final URechargeFragment rechargeFragment;

}
