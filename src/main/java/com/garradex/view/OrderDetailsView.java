package com.garradex.view;

import com.garradex.bean.UOrderDetails;

import java.util.List;

public interface OrderDetailsView  extends BaseView {
    void showStatus(String text);
    void showTitle(String title);
    void showDetails(UOrderDetails data);
    void showActions(List<UOrderDetails.ActionList> actions);
    void showItems(List<UOrderDetails.orderBody> orderBody, int supplierSize);
    void showMessage(String message);
    String getOrderId();
    void showPayResult(String errorCode, String message);
    void close(); // 关闭页面
}
