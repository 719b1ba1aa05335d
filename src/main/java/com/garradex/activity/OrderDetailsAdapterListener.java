package com.garradex.activity;

import com.garradex.adapter.OnDataChangedListener;

class OrderDetailsAdapterListener implements OnDataChangedListener {

	OrderDetailsAdapterListener(UOrderDetailsActivity activity) {
		super();
		this.orderDetailsActivity = activity;

		
	}

	@Override
	public void onDataChanged() {
		// Recomputes the payable total from the edited rows whenever the adapter reports a change.
		orderDetailsActivity.presenter.updateTotal();
	}
	
	final UOrderDetailsActivity orderDetailsActivity;

}
