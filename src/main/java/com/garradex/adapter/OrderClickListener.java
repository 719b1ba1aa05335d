/*
 * Click handler bound to one order row: it passes that order's id to the adapter's listener, which
 * is read at click time.
 */
package com.garradex.adapter;

import android.view.View;

import com.garradex.bean.UOrderBean.Order;

class OrderClickListener implements View.OnClickListener {

    final OrderListAdapter adapter;
    private final Order order;

    OrderClickListener(OrderListAdapter adapter, Order order) {
        this.adapter = adapter;
        this.order = order;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onOrderSelected(order.id);
    }

}
