package com.garradex.activity;

import android.view.View;

class OrderCodeClickListener implements View.OnClickListener {

	/**
	 * Action title captured at binding time, which presenter.submitOrder receives on a tap.
	 */
	private final String orderId;

	OrderCodeClickListener(UOrderDetailsActivity activity, String id) {
		super();
		this.orderDetailsActivity = activity;
		this.orderId = id;
	}

	@Override
	public void onClick(View v) {
		orderDetailsActivity.presenter.submitOrder(orderDetailsActivity.context,
				orderId);
	}

	

	final UOrderDetailsActivity orderDetailsActivity;

}
