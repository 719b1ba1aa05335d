/*
 * Order list screen contract: shows pages of orders, either appended or replacing the list, shows
 * messages, or shows an empty state when there are no orders.
 */
package com.garradex.view;

import com.garradex.bean.UOrderBean;

import java.util.List;

public interface OrderListView extends BaseView {
    // 显示订单列表（isAppend表示是否追加数据）
    void showOrders(boolean isAppend, List<UOrderBean.Order> orders);
    // 显示消息
    void showMessage(String message);
    // 没有订单时显示空页面
    void showEmpty();
}
