/*
 * Loads the next statement page when a message arrives, whatever its content. It uses the filter
 * values that RechargeFilterClickListener saved in UStatementListActivity's statics.
 */
package com.garradex.activity;

import android.os.Handler;
import android.os.Message;

class StatementLoadMoreHandler extends Handler {

	StatementLoadMoreHandler(StatementRefreshListener listener) {
		super();
		this.pullRefreshListener = listener;
	}

	@Override
	public void handleMessage(Message msg) {
		pullRefreshListener.statementListActivity.pageNo++;
		// pageNo is incremented first and then turned into a zero-based row offset at 20 rows per
		// page. Example: pageNo going from 2 to 3 gives start 40.
		int start = (pullRefreshListener.statementListActivity.pageNo - 1) * 20;
		pullRefreshListener.statementListActivity.presenter.loadNextPage(20,
				start,
				pullRefreshListener.statementListActivity.context,
				UStatementListActivity.filterStartDate,
				UStatementListActivity.filterEndDate,
				UStatementListActivity.filterTermId,
				UStatementListActivity.filterTypeId);
	}
	
	final StatementRefreshListener pullRefreshListener;

}
