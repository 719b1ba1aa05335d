/*
 * What ChangePasswordPresenter needs from its screen: both password fields, plus loading, error
 * and success display. It declares showError and showLoading itself instead of extending BaseView.
 */
package com.garradex.view;

public interface ChangePasswordView {
    /**
     * 获取新密码
     */
    String getNewPassword();

    /**
     * 获取确认密码
     */
    String getConfirmPassword();

    /**
     * 显示成功提示
     */
    void onSuccess();

    /**
     * 显示错误信息
     */
    void showError(String errorMessage);

    /**
     * 清空输入框
     */
    void clearInputs();

    void showLoading(String loadingMessage);
}
