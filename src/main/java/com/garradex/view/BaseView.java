/*
 * Loading and error display shared by the screen interfaces that extend it, such as LoginView and
 * the list views.
 */
package com.garradex.view;

public interface BaseView {

    void showLoading(String message);
    void hideLoading();
    void showError(String errorMessage);
}
