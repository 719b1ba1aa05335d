/*
 * Shows one purchase order's header, item list, payable total and a bottom bar of action buttons,
 * all filled by OrderDetailsPresenter through the OrderDetailsView callbacks. The order is named
 * by the "OrderId" intent extra, returned from getOrderId. Details reload on every resume and
 * after each action result except "cancellation", which closes the screen instead. The action
 * buttons are rebuilt from scratch each time the presenter sends a new action list.
 */
package com.garradex.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garradex.adapter.OrderDetailsAdapter;
import com.garradex.bean.UOrderDetails;
import com.garradex.order.OrderDetailsPresenter;
import com.garradex.supply.R;
import com.garradex.util.AlertDialogBuilder;
import com.garradex.util.ViewUtils;
import com.garradex.view.OrderDetailsView;
import com.garradex.widget.NotScrollableListView;

import java.util.List;

/**
 * 供应方：采购单详情
 */

public class UOrderDetailsActivity extends BaseActivity implements View.OnClickListener, OrderDetailsView {

	/**
	 * Assigned in onCreate before the presenter and the item adapter are built.
	 */
	Context context;

	OrderDetailsPresenter presenter;
	
	private TextView codeText;
	private TextView statusText;
	private TextView enterpriseText;
	private TextView createTimeText;
	private TextView addressText;
	private TextView payPriceText;
	
	private NotScrollableListView bodyList;
	private OrderDetailsAdapter bodyAdapter;
	
	private LinearLayout bottomBar;
	private LinearLayout actionContainer;
	
	private void bindViews(View containerView) {

		ViewUtils.findView(containerView, R.id.back_btn).setOnClickListener(this);

		// The bar is hidden by hideActions() and shown again by showActions().
		bottomBar = (LinearLayout) ViewUtils.findView(containerView, R.id.ll_bottom);
		// Holds one inflated button per action and is emptied and refilled in showActions.
		actionContainer = (LinearLayout) ViewUtils.findView(containerView, R.id.layout_bottom);
		
		codeText = (TextView) ViewUtils.findView(containerView, R.id.tv_code);
		statusText = (TextView) ViewUtils.findView(containerView, R.id.tv_status);
		enterpriseText = (TextView) ViewUtils.findView(containerView, R.id.tv_enterprise_name);
		createTimeText = (TextView) ViewUtils.findView(containerView, R.id.tv_create_time);
		addressText = (TextView) ViewUtils.findView(containerView, R.id.tv_adds);
		payPriceText = (TextView) ViewUtils.findView(containerView, R.id.tv_need_pay_price);
		
		ViewUtils.findView(containerView, R.id.rl_bodyList).setOnClickListener(this);
	}

	private void initBodyList(View view) {
		bodyList = (NotScrollableListView) ViewUtils.findView(view, R.id.hlv_bodylist);
		bodyAdapter = new OrderDetailsAdapter(context,new OrderDetailsAdapterListener(this));
		bodyList.setAdapter(bodyAdapter);
	}

	@Override
	public void showDetails(UOrderDetails details){
		// Each header line puts a fixed Chinese label before its value, while the status text is
		// shown as received.
		codeText.setText("采购单号："+details.purchase_code);
		statusText.setText(details.status_str);
		enterpriseText.setText("采购企业："+details.enterprise_name);
		createTimeText.setText("下单时间："+details.create_time);
		addressText.setText("配送地址："+details.adds);
	}

	@Override
	public void showActions(List<UOrderDetails.ActionList> actionList) {

		bottomBar.setVisibility(View.VISIBLE);
		// Padding is in pixels, 30 on each side.
		actionContainer.setPadding(30, 30, 30, 30);
		// Removing the old buttons first keeps repeated reloads from stacking duplicate buttons.
		actionContainer.removeAllViews();
		
		for (UOrderDetails.ActionList action : actionList) {
			// Inflated without a parent, so the XML root's layout params are not applied when the
			// view is added to the container.
			View actionView = LayoutInflater.from(context).inflate(R.layout.view_order_action_button, null);
			Button actionBtn = (Button) ViewUtils.findView(actionView, R.id.btn_action);
			actionBtn.setText(action.title);
			actionBtn.setTextColor(Color.parseColor("#565656"));
			actionBtn.setBackgroundResource(R.drawable.order_update_btn_normal);
			// Each listener keeps its own action object, so a tap stays tied to the action it was
			// built for.
			actionBtn.setOnClickListener(new OrderActionClickListener(this,action));
			actionContainer.addView(actionView);
		}
	}

	@Override
	public void hideLoading() {
		dismissProgress();
	}

	@Override
	public void showLoading(String message) {

		showProgress(message);
	}

	@Override
	public void showError(String message) {

		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * "update" submits at once without asking. "affirm" asks to confirm the purchase. Any other
	 * action asks to cancel it. The chosen action is passed on to the dialog's positive button.
	 */
	@Override
	public void confirmAction(String action) {

		if(action.equals("update")){
			presenter.submitOrder(context,action);
		}else{
			String message = "";
			if(action.equals("affirm")){
				message = "是否确认采购";
			}else{
				message = "是否取消采购";
			}
			new AlertDialogBuilder(context).init()
			.setMessage(message)
			.setPositiveButton("是", new OrderCodeClickListener(this,action))
			.setNegativeButton("否", new OrderDetailsNoOpClickListener(this)).show();
		}
	}

	@Override
	public void showItems(List<UOrderDetails.orderBody> orderBodyList, int actionCount) {

		// The action count goes to the adapter along with the items.
		bodyAdapter.setItems(orderBodyList,actionCount);
	}

	@Override
	public void showUpdateResult(String message,String action) {

		showHint(message);
		// Any action other than "cancellation" reloads the details through the presenter, so
		// status, total and buttons are refreshed. A cancellation closes the screen instead.
		if(!action.equals("cancellation")){
			presenter.loadDetails(this);
		}else{
			finish();
		}
	}

	@Override
	public String getOrderId() {

		// Returns null if the starting intent carried no "OrderId" extra.
		return getIntent().getStringExtra("OrderId");
	}

	/**
	 * The payable amount, shown with a yuan sign.
	 */
	@Override
	public void showTotal(String total) {
		
		payPriceText.setText("¥ "+total);
	}

	@Override
	public void showStatus(String message) {
		
		showHint(message);
	}

	@Override
	public void hideActions() {

		bottomBar.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;
		case R.id.rl_bodyList:
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View contentView = View.inflate(this, R.layout.activity_uorderdetails, null);
		this.setContentView(contentView);
		context = this;
		// The first load comes in onResume, after bindViews and initBodyList have set up every
		// widget the callbacks write to.
		presenter = new OrderDetailsPresenter(this);
		bindViews(contentView);
		initBodyList(contentView);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and consumes the key, and every other key falls through to the
		// default handling.
		boolean res = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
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
		// Reloads on every resume, including the first one right after onCreate.
		presenter.loadDetails(this);
	}
}
