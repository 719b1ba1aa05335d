/*
 * Reports the result of an order update: it hides the loading indicator, shows the exception text
 * or the server message as status unless the response code is 1, and on code 1 reports success
 * with the action type.
 */
package com.garradex.order;

import com.garradex.util.ApiResult;
import com.garradex.util.HttpCallback;

class OrderUpdateCallback extends HttpCallback<String> {

    final OrderDetailsPresenter presenter;
    /**
     * The action type sent with the update, passed back with the success message.
     */
    private final String type;

    OrderUpdateCallback(OrderDetailsPresenter presenter, String type) {
        this.presenter = presenter;
        this.type = type;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.hideLoading();
        presenter.view.showStatus(e.toString());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.hideLoading();
        ApiResult apiResult = new ApiResult();
        apiResult.parse(response);
        if (apiResult.getCode() != 1) {
            presenter.view.showStatus(apiResult.getMessage());
            return;
        }

        presenter.view.showUpdateResult("更新订单成功", type);
    }
}
