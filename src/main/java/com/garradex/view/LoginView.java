/*
 * Login screen contract: the account and password text plus BaseView's loading and error display.
 */
package com.garradex.view;

public interface LoginView extends BaseView {
    String getAccount();
    String getPassword();
}
