package com.garradex.activity;

import com.garradex.adapter.OnDataChangeListener;

class OrderDetailsAdapterListener implements OnDataChangeListener {

	OrderDetailsAdapterListener(UOrderDetailsActivity activity) {
		super();
		this.orderDetailsActivity = activity;

		
	}

	@Override
	public void onDataChanged() {
		// Reloads the full order details whenever the adapter reports a data change.
		orderDetailsActivity.presenter.loadDetails();
	}
	
	final UOrderDetailsActivity orderDetailsActivity;

}
