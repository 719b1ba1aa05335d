/*
 * HTTP callback for the bill list request. A successful response string is logged and then handed,
 * with the captured view, to URechargeFragment.parseBills; onFailure takes no action.
 */
package com.garradex.activity;

import android.util.Log;
import android.view.View;

import com.garradex.util.HttpCallback;

class RechargeBillCallback extends HttpCallback<String> {

	RechargeBillCallback(URechargeFragment fragment, View view) {
		super();
		this.rechargeFragment = fragment;
		this.view = view;

	}

	@Override
	public void onSuccess(String response) {
		Log.w("TAG", "G_BillList>>>>>>>>>"+response);
		rechargeFragment.parseBills(response, view);
	}

	@Override
	public void onFailure(Exception e) {

	}
	
	final URechargeFragment rechargeFragment;

	private final View view;

}
