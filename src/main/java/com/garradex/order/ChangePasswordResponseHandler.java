/*
 * Callback for the password-change post: a transport failure shows the exception text on the
 * presenter's view, while any response body is logged and passed to the presenter's handleResult.
 */
package com.garradex.order;

import android.util.Log;

import com.garradex.util.HttpCallback;

class ChangePasswordResponseHandler extends HttpCallback<String> {
    final ChangePasswordPresenter presenter;

    ChangePasswordResponseHandler(ChangePasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(Exception e) {
        presenter.view.showError(e.toString());
    }

    @Override
    public void onSuccess(String response) {
        Log.d("Login", ">>>>>UserPassward----" + response);
        presenter. handleResult(response);
    }
}
