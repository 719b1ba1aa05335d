/*
 * Handles the order-list GET result: on success it hides the loading indicator and hands the body
 * to the presenter, on failure it shows the exception message.
 */
package com.garradex.order;

import com.garradex.util.HttpCallback;

class OrderListCallback extends HttpCallback<String> {
    final OrderListPresenter presenter;

    OrderListCallback(OrderListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        this.presenter.view.showError(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        this.presenter.view.hideLoading();
        this.presenter.handleListResponse(response);
    }
}
