/*
 * Opens UOrderDetailsActivity for the selected order, passing the order id as the "OrderId" extra.
 */
package com.garradex.activity;

import android.content.Intent;

import com.garradex.adapter.OnOrderSelectedListener;

class UBaseOrderItemClickListener implements OnOrderSelectedListener {

	UBaseOrderItemClickListener(UBaseActivity activity) {
		super();
		this.uBaseActivity = activity;
	}

	@Override
	public void onOrderSelected(String orderId) {
		Intent intent = new Intent(uBaseActivity.context,
				UOrderDetailsActivity.class);
		// Extra keys are case-sensitive, so the details screen has to read the exact key
		// "OrderId".
		intent.putExtra("OrderId", orderId);
		uBaseActivity.startActivity(intent);
	}

	final UBaseActivity uBaseActivity;

}
