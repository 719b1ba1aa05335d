/*
 * Shows the supplier's purchase orders in a pull-to-refresh list with three status tabs, plus a
 * side drawer that hosts UMyselfFragment. OrderListPresenter fetches the orders and reports back
 * through the OrderListView methods. Those methods switch between the list and the empty view and
 * end the refresh or load-more states. The selected tab lives in the static UBean.UsearchStatus,
 * so it outlasts this instance and is used again on every resume. Logging out from the drawer
 * clears the stored session and opens LoginActivity.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.AppManager;
import com.garradex.adapter.OrderListAdapter;
import com.garradex.bean.UBean;
import com.garradex.bean.UOrderBean;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.order.OrderListPresenter;
import com.garradex.supply.R;
import com.garradex.util.ImageUtils;
import com.garradex.util.ViewUtils;
import com.garradex.view.OrderListView;
import com.garradex.widget.PullToRefreshLayout;
import com.garradex.widget.PullableListView;

import java.util.List;

/**
 * 供应商端：采购订单列表Activity
 */
public class UBaseActivity extends BaseActivity implements View.OnClickListener,LogoutCallback,OrderListView {
	
	/**
	 * Set to this activity in onCreate after bindTabs and initDrawer have run, so only
	 * initOrderList and later callbacks may read it.
	 */
	Context context;

	// Top Bar
	private TextView unconfirmedTab;
	private TextView allTab;
	private TextView completeTab;
	
	// Main Content
	private LinearLayout emptyView;
	private PullableListView orderList;
	private PullToRefreshLayout refreshLayout;
	private OrderListAdapter orderAdapter;
	
	// Drawer menu
	private DrawerLayout drawerLayout;
	private FrameLayout drawerContent;
	
	/**
	 * Reset to 1 on each tab change, on each resume and on each result that is not a load-more.
	 */
	int pageNo = 1;

	OrderListPresenter presenter;

	/**
	 * Every view registered here sends its taps to onClick, which switches on the view id.
	 */
	private void bindTabs(View view) {

		ViewUtils.findView(view, R.id.mine_btn).setOnClickListener(this);

		emptyView = (LinearLayout) ViewUtils.findView(view, R.id.ll_order_null);
		emptyView.setOnClickListener(this);

		unconfirmedTab = (TextView) ViewUtils.findView(view, R.id.tv_order_unconfirmed);
		unconfirmedTab.setOnClickListener(this);
		completeTab = (TextView) ViewUtils.findView(view, R.id.tv_order_complete);
		completeTab.setOnClickListener(this);
		allTab = (TextView) ViewUtils.findView(view, R.id.tv_order_all);
		allTab.setOnClickListener(this);
		
	}
	
	private void  initOrderList(View view) {
		refreshLayout = (PullToRefreshLayout) ViewUtils.findView(view, R.id.refresh_view);
		refreshLayout.setOnRefreshListener(new UBaseRefreshListener(this));
		orderList = (PullableListView) ViewUtils.findView(view, R.id.order_listview);

		// Needs context, which onCreate assigns just before calling this method.
		orderAdapter = new OrderListAdapter(context,new UBaseOrderItemClickListener(this));
		orderList.setAdapter(orderAdapter);
	}

	private void initDrawer(View view) {
		drawerLayout = (DrawerLayout) ViewUtils.findView(view, R.id.drawer_layout);
		drawerContent = (FrameLayout) ViewUtils.findView(view, R.id.drawer_content);

		UMyselfFragment fragment = new UMyselfFragment();
		fragment.setCallback(this);

		getSupportFragmentManager().beginTransaction().add(R.id.drawer_content, fragment).commit();
	}

	/**
	 * Clears the stored session values and the image cache, then starts the login screen and
	 * finishes this activity so back does not return here.
	 */
	private void logout() {
		Intent i = new Intent(context, LoginActivity.class);
		PrefKeys.loggedIn = false;
		PrefsHelper.putBoolean(context, PrefKeys.AUTO_LOGIN, false);
		PrefsHelper.putString(context, PrefKeys.KEY_TOKEN, "");
		ImageUtils.clearCache();
		PrefsHelper.putString(context, PrefKeys.USER_ID, "");
		PrefsHelper.putString(context, PrefKeys.PASSWORD, "");
		PrefsHelper.putString(context, PrefKeys.USER_TYPE, "");
		PrefsHelper.putString(context, PrefKeys.ENTERPRISE_ID, "");
		PrefsHelper.putString(context, PrefKeys.KEY_ADDRESS, "");
		PrefsHelper.putString(context, PrefKeys.ROLE_NAME, "");
		PrefsHelper.putString(context, PrefKeys.KEY_STORE_ID, "");
		startActivity(i);
		this.finish();
	}

	/**
	 * Mine Fragment callbacks for SLIP-out menu
	 */
	@Override
	public void confirm() {
		// Reached from the drawer fragment through the LogoutCallback set in initDrawer.
		logout();
	}

	@Override
	public void showOrders(boolean isLoadMore, List<UOrderBean.Order> orders) {
		// Each result with orders hides the empty view again and shows the list.
		emptyView.setVisibility(View.GONE);
		refreshLayout.setVisibility(View.VISIBLE);
		orderAdapter.setOrders(orders);
		// A load-more result scrolls the list by one item; a fresh load resets the page counter
		// instead.
		if (isLoadMore) {
			orderList.smoothScrollByOffset(1);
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
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		dismissProgress();
		// Ends the refresh with status 1, unlike the 0 used in hideLoading, then closes this
		// screen after the toast.
		refreshLayout.finishRefresh(1);
		finish();
	}
	@Override
	public void showMessage(String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		refreshLayout.finishLoadMore(0);
	}
	@Override
	public void hideLoading() {
		refreshLayout.finishRefresh(0);
		refreshLayout.finishLoadMore(0);

		dismissProgress();
	}

	@Override
	public void showEmpty() {
		emptyView.setVisibility(View.VISIBLE);
		refreshLayout.setVisibility(View.GONE);
	}

	public void updateTabColors() {
		TextView[] tabs = { unconfirmedTab, completeTab, allTab };
		// Maps the status code to a tab index: "1" gives 0 (unconfirmed), "4" gives 1 (complete),
		// anything else gives 2 (all), so "6" selects the all tab. The order of the tabs array
		// must match these indices.
		int tabIndex = UBean.UsearchStatus.equals("1") ? 0 : (UBean.UsearchStatus.equals("4") ? 1 : 2);

		// The selected tab gets the inverted color pair and the others get the normal one.
		for (int i = 0; i < tabs.length; i++) {
			if (tabIndex == i) {
				tabs[i].setTextColor(context.getResources().getColor(R.color.color_FF));
				tabs[i].setBackgroundColor(context.getResources().getColor(R.color.color_00));
			} else {
				tabs[i].setTextColor(context.getResources().getColor(R.color.color_00));
				tabs[i].setBackgroundColor(context.getResources().getColor(R.color.color_FF));
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mine_btn:
			drawerLayout.openDrawer(drawerContent);
			break;
		// 点击松手刷新的未完成,完成和全部
		case R.id.tv_order_unconfirmed:
			// Each tab resets paging, stores its status code in the shared static field, recolors
			// the tabs and reloads the first 20 orders.
			pageNo=1;
			UBean.UsearchStatus = "1";
			updateTabColors();
			presenter.loadOrders(20, false, this,UBean.UsearchStatus);
			break;
		case R.id.tv_order_complete:
			pageNo=1;
			UBean.UsearchStatus = "4";
			updateTabColors();
			presenter.loadOrders(20, false, this,UBean.UsearchStatus);
			break;
		case R.id.tv_order_all:
			pageNo=1;
			UBean.UsearchStatus = "6";
			updateTabColors();
			presenter.loadOrders(20, false, this,UBean.UsearchStatus);
			break;
		case R.id.ll_order_null:
			// Tapping the empty view retries the current status without changing tabs.
			presenter.loadOrders(20, false, this,UBean.UsearchStatus);
			break;
		default:
			break;
		}
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_ubase, null);
		this.setContentView(contentView);
		// Registers this activity with the app-wide AppManager.
		AppManager.getInstance().addActivity(this);
		
		// 初始化部分控件
		bindTabs(contentView);

		// 初始化侧滑页部分内容
		initDrawer(contentView);
		
		context = this;
		presenter = new OrderListPresenter(this);
		
		initOrderList(contentView);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, so the list reloads with whichever tab was last
		// selected.
		updateTabColors();
		pageNo = 1;
		presenter.loadOrders(20, false, this,UBean.UsearchStatus);
	}
}
