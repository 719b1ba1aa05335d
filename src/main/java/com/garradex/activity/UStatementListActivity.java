/*
 * Lists the supplier's statement entries with totals for price, paid amount and chargebacks, and
 * hosts URechargeFragment in a drawer as its filter panel. StatementPresenter loads pages of 20
 * and reports back through the StatementView methods. Filter changes from the drawer arrive in
 * onFilterChanged, which reloads and closes the drawer. Pull actions on the list go through
 * StatementRefreshListener, which is bound to this activity.
 */
package com.garradex.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garradex.adapter.StatementListAdapter;
import com.garradex.bean.UStatement;
import com.garradex.order.StatementPresenter;
import com.garradex.supply.R;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ViewUtils;
import com.garradex.view.StatementView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

/**
 * 供应商端：账款列表Activity
 */
public class UStatementListActivity extends BaseActivity implements View.OnClickListener, FilterChangeListener,StatementView {
	Context context;
	StatementPresenter presenter;	
	private PullToRefreshLayout refreshLayout;
	
	private TextView totalPriceName;
	private TextView payAmountName;
	private TextView chargebackName;
	
	private TextView totalPriceText;
	private TextView payAmountText;
	private TextView chargebackText;
	
	private PullableListView statementList;
	private StatementListAdapter statementAdapter;

	private DrawerLayout drawerLayout;
	private FrameLayout drawerContent;

	/**
	 * Reset to 1 whenever a result is not a load-more.
	 */
	int pageNo = 1;
	
	/** 用于存储筛选条件的静态变量 */
	public static String filterTermId, filterStartDate, filterEndDate, filterTypeId;

	private void bindViews(View view) {

		totalPriceName = (TextView) ViewUtils.findView(view, R.id.tv_name1);
		totalPriceText = (TextView) ViewUtils.findView(view, R.id.tv_amount1);

		payAmountName = (TextView) ViewUtils.findView(view, R.id.tv_name2);
		payAmountText = (TextView) ViewUtils.findView(view, R.id.tv_amount2);
		
		chargebackName = (TextView) ViewUtils.findView(view, R.id.tv_name3);
		chargebackText = (TextView) ViewUtils.findView(view, R.id.tv_amount3);

		ViewUtils.findView(view, R.id.tv_screening).setOnClickListener(this);
		// The back button uses its own listener class rather than onClick.
		ViewUtils.findView(view, R.id.back_btn).setOnClickListener(new StatementBackClickListener(this));
	}

	private void initDrawer(View view) {
		drawerLayout = (DrawerLayout) ViewUtils.findView(view, R.id.drawer_layout);
		drawerContent = (FrameLayout) ViewUtils.findView(view, R.id.drawer_content);

		URechargeFragment fragment = new URechargeFragment();
		// This activity receives the fragment's filter changes through FilterChangeListener.
		fragment.setCallback(this);

		// The commit is asynchronous, so the fragment's views and its request are set up after
		// onCreate returns.
		getSupportFragmentManager().beginTransaction().add(R.id.drawer_content, fragment).commit();
	}

	private void initStatementList(View view) {
		refreshLayout = (PullToRefreshLayout) ViewUtils.findView(view, R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new StatementRefreshListener(this));
		
		statementList = (PullableListView) ViewUtils.findView(view, R.id.iv_statement);
		statementList.setRefresh(false);
		
		// Needs context, which onCreate assigns before this call.
		statementAdapter = new StatementListAdapter(context);
		statementList.setAdapter(statementAdapter);
	}

	
	@Override
	public void showStatistics(UStatement.Statement statistics) {
		// Each amount is shown as received, after a yuan sign.
		totalPriceText.setText("¥ " + statistics.total_price);
		payAmountText.setText("¥ " + statistics.pay_amount);
		chargebackText.setText("¥ " + statistics.chargeback_total_price);
	}


	/**
	 * The callback receives the term first, but loadStatements takes start date, end date, term,
	 * then type. Each change reloads the first 20 rows.
	 */
	@Override
	public void onFilterChanged(String termId, String startDate, String endDate, String typeId) {
		presenter.loadStatements(20,false, context, startDate, endDate, termId, typeId);
		drawerLayout.closeDrawers();
	}
	
	@Override
	public void showStatementItems(boolean isLoadMore, List<UStatement.StatementList> items) {
		// The adapter gets the list as given for both fresh loads and load-more, and a load-more
		// then scrolls by one item.
		statementAdapter.setStatements(items);
		if (isLoadMore) {
			statementList.smoothScrollByOffset(1);
		} else {
			pageNo = 1;
		}
	}
	
	@Override
	public void showLoading(String message) {
		showProgress(message);
	}

	@Override
	public void showError(String message) {
		// Load-more ends with status 1 here, while showMessage and hideLoading end it with 0.
		refreshLayout.finishLoadMore(1);
		dismissProgress();
		showHint(message);
	}
	@Override
	public void showMessage(String message) {
		refreshLayout.finishLoadMore(0);
		showHint(message);
	}
	
	@Override
	public void showTip(String message) {
		// Single-button dialog that stays until the user confirms.
		new AlertDialogBuilder(context).init()
		.setTitle("提示")
		.setMessage(message)
		.setPositiveButton("确定",new StatementNoOpClickListener(this))
		.show();
	}
	
	@Override
	public void hideLoading() {
		refreshLayout.finishLoadMore(0);
		dismissProgress();		
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 筛选
		case R.id.tv_screening:
			drawerLayout.openDrawer(drawerContent);
			break;
	
		default:
			break;
		}
	}

	/**
	 * The initial load asks for term "1" with no dates or type. This happens only here, because
	 * onResume does not reload.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_ustatementlist, null);
		this.setContentView(contentView);
		context=this;
		presenter = new StatementPresenter(this);
		bindViews(contentView);

		initDrawer(contentView);

		initStatementList(contentView);

		// Clears filter values left in the static fields by an earlier instance, because statics
		// outlive the activity.
		filterTermId = "";
		filterStartDate = "";
		filterEndDate = "";
		filterTypeId = "";
		
		presenter.loadStatements(20,false, context,"","","1","");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = false;
		switch (keyCode) {
		//在 onKeyDown里面监听事件，返回true表示自己处理了，不交给系统处理
		case KeyEvent.KEYCODE_BACK:
			//按下的如果是BACK
			finish();
			res = true;
			break;
		default:
			res = super.onKeyDown(keyCode, event);
			break;
		}	
		return res;
	}
	
	@Override
	protected void onResume() {
		super.onResume();

	}
}
