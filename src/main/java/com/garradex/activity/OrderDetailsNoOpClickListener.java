/*
 * Click handler for the order details screen whose onClick is empty, so a tap on the bound view
 * does nothing.
 */
package com.garradex.activity;

import android.view.View;

class OrderDetailsNoOpClickListener implements View.OnClickListener {

	OrderDetailsNoOpClickListener(UOrderDetailsActivity activity) {
		super();
		this.orderDetailsActivity = activity;

		
	}

	@Override
	public void onClick(View v) {
		
	}
	
	final UOrderDetailsActivity orderDetailsActivity;

}
