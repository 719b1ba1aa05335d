/*
 * Lists orders one row per order, filling labelled text fields from each order's public fields.
 * Taps on a row's item layout go through OrderClickListener to listener with that order's id.
 * setOrders swaps in a new list and redraws; rows are reused, but their views are looked up again
 * on each bind.
 */
package com.garradex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garradex.bean.UOrderBean.Order;
import com.garradex.supply.R;
import com.garradex.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private List<Order> orders;
    OnOrderSelectedListener listener;

    public OrderListAdapter(Context context, OnOrderSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        orders = new ArrayList<Order>();
    }

    /**
     * Keeps the given list itself; it must not be null, since getCount calls size on it.
     */
    public void setOrders(List<Order> orders) {
        this.orders = orders;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        Order order = orders.get(position);

        // A reused row keeps its old text and listener until both are replaced below.
        if (view == null) {
            view = View.inflate(context, R.layout.activity_uorderlist_item, null);
        }

        // Looked up on each call, since no holder is cached in the row's tag.
        TextView orderIdText = (TextView) ViewUtils.findView(view, R.id.order_id);
        TextView orderStatusText = (TextView) ViewUtils.findView(view, R.id.order_status);
        TextView userNameText = (TextView) ViewUtils.findView(view, R.id.order_userName);
        TextView moneyText = (TextView) ViewUtils.findView(view, R.id.order_money);
        TextView payStatusText = (TextView) ViewUtils.findView(view, R.id.order_paystatus);
        TextView purchaseManText = (TextView) ViewUtils.findView(view, R.id.order_purchase_man);
        TextView telText = (TextView) ViewUtils.findView(view, R.id.order_tel);
        LinearLayout itemLayout = (LinearLayout) ViewUtils.findView(view, R.id.item_layout);

        orderIdText.setText("采购单号：" + order.purchase_code);
        orderStatusText.setText(order.status_str);
        payStatusText.setText("支付状态：" + order.pay_status_str);
        userNameText.setText("采购企业：" + order.enterprise_name);
        purchaseManText.setText("联系人：" + order.contacts);
        telText.setText("联系电话：" + order.tel);
        moneyText.setText("计划采购金额：" + "¥" + order.amount);

        // A new listener on each bind replaces the previous order's, so tapping a recycled row
        // reports the order now shown.
        itemLayout.setOnClickListener(new OrderClickListener(this, order));

        return view;
    }

}
