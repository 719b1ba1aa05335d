/*
 * Receives the term, date range and type values chosen on the recharge filter panel.
 */
package com.garradex.activity;

public interface FilterChangeListener {

	void onFilterChanged(String termId, String startDate, String endDate,
			String typeId);

}
