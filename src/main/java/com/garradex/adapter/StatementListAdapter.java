/*
 * Lists statements with their code, settled amount, time and total amount, one row each, reusing
 * rows passed back by the list.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garradex.bean.UStatement.StatementList;
import com.garradex.supply.R;
import com.garradex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class StatementListAdapter extends BaseAdapter {
	private Context context;
	private List<StatementList> statements;

	public StatementListAdapter(Context context) {
		this.context = context;
		this.statements = new ArrayList<StatementList>();
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list show
	 * only after another call; addAll throws on a null argument.
	 */
	public void setStatements(List<StatementList> statements) {
		this.statements.clear();
		this.statements.addAll(statements);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return statements.size();
	}

	@Override
	public Object getItem(int position) {
		return statements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		
		if (view == null) {
			view = View.inflate(context, R.layout.activity_ustatementlist_item, null);
		}

		// Views are looked up on each bind, since no holder is kept in the row's tag.
		TextView codeText = (TextView) ViewUtils.findView(view, R.id.tv_code);
		TextView settledText = (TextView) ViewUtils.findView(view, R.id.tv_price);
		TextView timeText = (TextView) ViewUtils.findView(view, R.id.tv_time);
		TextView totalText = (TextView) ViewUtils.findView(view, R.id.tv_pay_type);
		
		codeText.setText(statements.get(position).ordercode);
		// Amounts are appended after the currency sign in their string form.
		settledText.setText("已结算： ¥" + statements.get(position).amount);
		timeText.setText(statements.get(position).order_time);
		totalText.setText("总金额： ¥" + statements.get(position).total_amount);
		
		return view;
	}
}
