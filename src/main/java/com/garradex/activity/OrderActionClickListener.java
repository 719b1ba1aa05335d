/*
 * Binds one action entry of the order details to a view. A tap passes that entry's action value to
 * the activity's presenter.performAction.
 */
package com.garradex.activity;

import android.view.View;

import com.garradex.bean.UOrderDetails.ActionList;

class OrderActionClickListener implements View.OnClickListener {
	
	/**
	 * Captured when the listener is built, so each bound view keeps its own action.
	 */
	private final ActionList actionItem;

	OrderActionClickListener(UOrderDetailsActivity activity, ActionList action) {
		super();
		this.orderDetailsActivity = activity;
		this.actionItem = action;
		
	}

	@Override
	public void onClick(View v) {
		orderDetailsActivity.presenter.performAction(actionItem.action);
		
	}
	
	final UOrderDetailsActivity orderDetailsActivity;

}
