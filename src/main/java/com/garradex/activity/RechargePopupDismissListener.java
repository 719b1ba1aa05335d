/*
 * On popup dismissal, resets the filter popup and sets the background alpha back to fully opaque.
 */
package com.garradex.activity;

import android.widget.PopupWindow;

class RechargePopupDismissListener implements PopupWindow.OnDismissListener {

	RechargePopupDismissListener(URechargeFragment fragment) {
		super();
		this.rechargeFragment = fragment;

	}

	@Override
	public void onDismiss() {
		rechargeFragment.filterPopup.reset();
		// 隐藏遮罩
		rechargeFragment.filterPopup.setBackgroundAlpha(1.0f);
	}
	
	final URechargeFragment rechargeFragment;

}
