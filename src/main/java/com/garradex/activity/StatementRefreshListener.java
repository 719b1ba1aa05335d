/*
 * Pull-to-refresh listener for the statement list. Pulling down does nothing. Load-more schedules
 * a StatementLoadMoreHandler message one second later, which fetches the next page.
 */
package com.garradex.activity;

import com.garradex.widget.OnRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class StatementRefreshListener implements OnRefreshListener {

	StatementRefreshListener(UStatementListActivity activity) {
		super();
		this.statementListActivity = activity;

	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

		// 加载动作
		new StatementLoadMoreHandler(this).sendEmptyMessageDelayed(0, 1000);
	}

	
	final UStatementListActivity statementListActivity;

}
