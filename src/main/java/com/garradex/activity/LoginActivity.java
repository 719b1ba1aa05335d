/*
 * Login screen acting as the LoginView for LoginPresenter: it gives the presenter the trimmed
 * account and password on demand and turns its loading and error calls into the base class's
 * progress dialog and toast; autoLogin runs as soon as the screen is built.
 */
package com.garradex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.garradex.order.LoginPresenter;
import com.garradex.supply.R;
import com.garradex.view.LoginView;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements LoginView, View.OnClickListener {

	private EditText accountEdit;
	private EditText passwordEdit;
	LoginPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		accountEdit = findViewById(R.id.et_account);
		passwordEdit = findViewById(R.id.et_password);
		findViewById(R.id.login_btn).setOnClickListener(this);
		// The input fields are bound before the presenter is made, so any call it makes back into
		// getAccount or getPassword finds them set.
		presenter = new LoginPresenter(this);
		presenter.autoLogin(context);
	}

	@Override
	public void onClick(View v) {
		presenter.login(this);
	}

	@Override
	public String getAccount() {
		return accountEdit.getText().toString().trim();
	}

	@Override
	public String getPassword() {
		return passwordEdit.getText().toString().trim();
	}

	@Override
	public void showLoading(String message) {
		showProgress(message);
	}

	@Override
	public void hideLoading() {
		dismissProgress();
	}

	@Override
	public void showError(String errorMessage) {
		showHint(errorMessage);
	}
}
