/*
 * Dispatches taps on the profile fragment's entries by view id. One entry opens the statement
 * list, one opens the password change screen, and the cancel button shows a logout confirmation
 * dialog.
 */
package com.garradex.activity;

import android.content.Intent;
import android.view.View;

import com.garradex.supply.R;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ClickFilter;

class MyselfClickListener implements View.OnClickListener {

	MyselfClickListener(UMyselfFragment fragment) {
		super();
		this.myselfFragment = fragment;

	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) //得到被点击的子组件ID
        {
        case R.id.ll_zhangkuan:
        	// Both navigation entries pass the same id key and a 1500 ms window to ClickFilter.
        	// When it reports a fast click, the tap returns without opening anything.
        	if (ClickFilter.isFastClick(R.id.login_btn, 1500)) {
				return;
			}
			myselfFragment.startActivity(new Intent(myselfFragment.context,UStatementListActivity.class));
            break;
        case R.id.ll_mima:
        	if (ClickFilter.isFastClick(R.id.login_btn, 1500)) {
				return;
			}
			myselfFragment.startActivity(new Intent(myselfFragment.context,ModifyPwdActivity.class));
        	break;
        case R.id.btn_cancel:
			// The dialog's yes button goes to LogoutConfirmListener, which calls the fragment's
			// callback; no goes to LogoutCancelListener. Ids not matched by any case do nothing.
			new AlertDialogBuilder(myselfFragment.context).init().setTitle("提示")
			.setMessage("是否退出登录？？？")
			.setPositiveButton("是", new LogoutConfirmListener(this))
			.setNegativeButton("否", new LogoutCancelListener(this)).show();
			break;
        }

	}

	final UMyselfFragment myselfFragment;

}
