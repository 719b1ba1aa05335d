package com.garradex.activity;

import android.view.View;

class OrderCodeClickListener implements View.OnClickListener {

	/**
	 * Action captured at binding time, which presenter.submitOrder receives on a tap.
	 */
	private final String action;

	OrderCodeClickListener(UOrderDetailsActivity activity, String action) {
		super();
		this.orderDetailsActivity = activity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		orderDetailsActivity.presenter.submitOrder(orderDetailsActivity.context,
				action);
	}

	

	final UOrderDetailsActivity orderDetailsActivity;

}
