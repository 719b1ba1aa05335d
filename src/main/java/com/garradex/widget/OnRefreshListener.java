/*
 * Whoever handles a call must end it with finishRefresh or finishLoadMore, since no new pull
 * starts until then.
 */
package com.garradex.widget;

/**
 * Told when the list is pulled down past the threshold at its top, or up at its bottom.
 */
public interface OnRefreshListener {

	void onRefresh(PullToRefreshLayout pullToRefreshLayout);

	void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
