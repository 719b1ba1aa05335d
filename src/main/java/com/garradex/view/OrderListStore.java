/*
 * Holds the raw order list behind a list screen; the list can be replaced as a whole or extended
 * one order at a time.
 */
package com.garradex.view;

import com.garradex.bean.UOrderBean;

import java.util.List;

public interface OrderListStore {
    List<UOrderBean.Order> getOrderList(); // 获取原始列表数据
    void setOrderList(List<UOrderBean.Order> data); // 设置原始列表数据
    void addOrder(UOrderBean.Order order); // 添加订单
}
