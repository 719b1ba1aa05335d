/*
 * Lazy singleton session. The user id and the secret are read from and written to PrefsHelper's
 * file on every call through BaseApp's instance, so BaseApp.onCreate must have run first.
 * accountId, accountName and person live only in memory and are empty or null again after the
 * process restarts.
 */
package com.garradex.config;

import com.garradex.BaseApp;
import com.garradex.bean.UserLoginBean;

/**
 * The logged-in session. userId and secret live in the preferences that login writes, so a saved
 * login can still sign its requests after a restart.
 */
public class AppConfig {

	private static AppConfig instance;

	private String accountId = "";
	private String accountName = "";
	private UserLoginBean.Person person;

	public static synchronized AppConfig getInstance() {
		if (instance == null) {
			instance = new AppConfig();
		}
		return instance;
	}

	public String getUserId() {
		// Empty string when login has never stored an id.
		return PrefsHelper.getString(BaseApp.getInstance(), PrefKeys.USER_ID, "");
	}

	public void setUserId(String userId) {
		PrefsHelper.putString(BaseApp.getInstance(), PrefKeys.USER_ID, userId);
	}

	/** 加密后的登录密码，用于请求签名 */
	public String getSecret() {
		return PrefsHelper.getString(BaseApp.getInstance(), PrefKeys.ENCRYPTED_PASSWORD, "");
	}

	public void setSecret(String secret) {
		PrefsHelper.putString(BaseApp.getInstance(), PrefKeys.ENCRYPTED_PASSWORD, secret);
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public UserLoginBean.Person getPerson() {
		return person;
	}

	public void setPerson(UserLoginBean.Person person) {
		this.person = person;
	}
}
