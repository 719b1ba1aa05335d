/*
 * Returns the bill-list GET result to the statement presenter, logging the raw body and hiding the
 * loading indicator before parsing; a failure shows the exception message.
 */
package com.garradex.order;

import android.util.Log;

import com.garradex.util.HttpCallback;

class StatementCallback extends HttpCallback<String> {
    final StatementPresenter presenter;

    StatementCallback(StatementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        this.presenter.view.showError(e.getMessage());
    }

    @Override
    public void onSuccess(String response) {
        Log.w("TAG", "G_BillList>>>>>>>>>" + response);
        presenter.view.hideLoading();
        presenter.handleStatementResponse(response);
    }
}
