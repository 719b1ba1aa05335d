/*
 * Receives the result of the order-details GET sent by the presenter, hides the loading indicator
 * either way, then passes the body on for parsing or shows the exception text.
 */
package com.garradex.order;

import com.garradex.util.HttpCallback;

class OrderDetailsCallback extends HttpCallback<String> {
    final OrderDetailsPresenter presenter;

    OrderDetailsCallback(OrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.hideLoading();
        presenter.view.showError(e.toString());
    }

    @Override
    public void onSuccess(String response) {
        presenter.view.hideLoading();
        presenter.handleDetailsResponse(response);
    }
}
