/*
 * Click handler for the statement list whose onClick is empty, so a tap on the bound view does
 * nothing.
 */
package com.garradex.activity;

import android.view.View;

class StatementNoOpClickListener implements View.OnClickListener {

	StatementNoOpClickListener(UStatementListActivity activity) {
		super();
		this.statementListActivity = activity;

		
	}

	@Override
	public void onClick(View v) {
		
	}
	
	final UStatementListActivity statementListActivity;

}
