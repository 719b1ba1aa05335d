package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.OnOrderClickListener;

/**
 * Opens UOrderDetailsActivity for the tapped order.
 */
class UBaseOrderItemClickListener implements OnOrderClickListener {

	UBaseOrderItemClickListener(UBaseActivity activity) {
		super();
		this.uBaseActivity = activity;
	}

	@Override
	public void onOrderSelected(String orderId) {
		Intent intent = new Intent(uBaseActivity.context,
				UOrderDetailsActivity.class);
		// The order id is passed under the extra key "OrderId".
		intent.putExtra("OrderId", orderId);
		uBaseActivity.startActivity(intent);
	}

	final UBaseActivity uBaseActivity;

}
