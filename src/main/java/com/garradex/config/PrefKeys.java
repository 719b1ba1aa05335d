/*
 * Names of the entries in PrefsHelper's file, plus two flags that are not keys: the constant
 * AUTO_LOGIN_ENABLED and the mutable loggedIn. Renaming a key leaves any value already saved under
 * the old name unread.
 */
package com.garradex.config;

/**
 * 首选项中的键
 */
public class PrefKeys {

	/** 是否允许自动登录 */
	public static final boolean AUTO_LOGIN_ENABLED = true;

	/** Set to false by logout. */
	public static boolean loggedIn = false;

	/** 登录用户的id: login writes it, the presenters send it as uid, the splash reads it. */
	public static final String USER_ID = "user_id";

	/** 登录账号 */
	public static final String ACCOUNT = "account";

	/**
	 * A separate entry from ENCRYPTED_PASSWORD, which holds AppConfig's secret.
	 */
	public static final String PASSWORD = "password";

	public static final String USER_TYPE = "user_type";

	public static final String ENTERPRISE_ID = "enterprise_id";

	public static final String SUPPLIER_ID = "supplier_id";

	/**
	 * AUTO_LOGIN names a saved entry; AUTO_LOGIN_ENABLED above is a compile-time constant and is
	 * not read from the file.
	 */
	public static final String AUTO_LOGIN = "auto_login";

	public static final String ROLE_NAME = "role_name";

	/** 启动图片的文件名: login downloads it under this name and the splash shows it. */
	public static final String START_PAGE = "start_page.png";

	public static final String CHANNEL_ID = "channel_id";
	public static final String CHANNEL_NAME = "channel_name";
	public static final String ENCRYPTED_PASSWORD = "encrypted_password";
	public static final String KEY_ADDRESS = "address";
	public static final String KEY_STORE_ID = "store_id";
	public static final String KEY_TOKEN = "token";
	public static final String LOGGED_OUT = "logged_out";
	public static final String PERSON_ID = "person_id";
	public static final String REMEMBER_PASSWORD = "remember_password";
	public static final String SAVED_VALUE = "saved_value";
	public static final String SERVICE_HOTLINE = "service_hotline";
}
