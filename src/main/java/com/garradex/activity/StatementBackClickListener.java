/*
 * Back button handler for the statement list: a tap finishes UStatementListActivity, returning to
 * the screen below it.
 */
package com.garradex.activity;

import android.view.View;

class StatementBackClickListener implements View.OnClickListener {

	StatementBackClickListener(UStatementListActivity activity) {
		super();
		this.statementListActivity = activity;

		
	}

	@Override
	public void onClick(View v) {
		statementListActivity.finish();
	}

	
	final UStatementListActivity statementListActivity;

}
