/*
 * Drives paging of the order list. Refresh resets pageNo to 1 and reloads the first 20 rows.
 * Load-more advances pageNo and requests the next 20. Both filter by UBean.UsearchStatus.
 */
package com.garradex.activity;

import com.garradex.bean.UBean;
import com.garradex.widget.OnRefreshListener;
import com.garradex.widget.PullToRefreshLayout;

class UBaseRefreshListener implements OnRefreshListener {

	UBaseRefreshListener(UBaseActivity activity) {
		super();
		this.uBaseActivity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// Resetting pageNo here keeps the next load-more offset in step with the reloaded list.
		uBaseActivity.pageNo = 1;
		uBaseActivity.presenter.loadOrders(20, true,
				uBaseActivity, UBean.UsearchStatus);

	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		uBaseActivity.pageNo++;
		// Offset example: after a refresh pageNo is 1, the first load-more makes it 2 and start
		// 20.
		int start = (uBaseActivity.pageNo - 1) * 20;
		uBaseActivity.presenter.loadNextPage(20, start,
				uBaseActivity, UBean.UsearchStatus);
	}

	final UBaseActivity uBaseActivity;

}
