/*
 * Holds the order list: setOrderList copies the given list, so later changes to the caller's list
 * do not show here, while getOrderList returns the held list itself and addOrder appends to it.
 */
package com.garradex.model;

import com.garradex.bean.UOrderBean;
import com.garradex.view.OrderListStore;

import java.util.ArrayList;
import java.util.List;

/** 订单列表数据 */
public class UOrderModel implements OrderListStore {

	private List<UOrderBean.Order> orders = new ArrayList<UOrderBean.Order>();

	@Override
	public List<UOrderBean.Order> getOrderList() {
		return orders;
	}

	@Override
	public void setOrderList(List<UOrderBean.Order> data) {
		orders = new ArrayList<UOrderBean.Order>(data);
	}

	@Override
	public void addOrder(UOrderBean.Order order) {
		orders.add(order);
	}
}
