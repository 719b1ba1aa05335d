/*
 * Contract for an order-details screen: it supplies the order id and receives the status, details,
 * available actions, item lines and total. It is also told the outcome of an action, and can hide
 * the action bar.
 */
package com.garradex.view;

import com.garradex.bean.UOrderDetails;

import java.util.List;

public interface OrderDetailsView  extends BaseView {
    void showStatus(String text);
    void confirmAction(String action);
    void showDetails(UOrderDetails data);
    void showActions(List<UOrderDetails.ActionList> actions);
    void showItems(List<UOrderDetails.orderBody> orderBody, int actionCount);
    void showTotal(String total);
    String getOrderId();
    void showUpdateResult(String message, String action);
    void hideActions(); // 隐藏操作栏
}
