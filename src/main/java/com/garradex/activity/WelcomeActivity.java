/*
 * Splash screen that shows a saved start image or the bundled welcome drawable and loads the saved
 * account. A first-time user goes straight to the guide. Otherwise a 5000 ms countdown starts, and
 * its end (WelcomeProgressListener) or a tap on it (WelcomeSkipClickListener) moves on to the next
 * screen. Both listeners read accountId, accountName and userType, so loadSettings runs before the
 * countdown starts. Back must be pressed twice within one second to leave.
 */
package com.garradex.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.garradex.config.AppConfig;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.supply.R;
import com.garradex.util.ImageUtils;
import com.garradex.util.ViewUtils;
import com.garradex.view.CircleTextProgressbar;
import com.garradex.view.ProgressType;

public class WelcomeActivity extends BaseActivity {
	/** 首次启动标记 */
	private boolean isFirstLaunch;
	
	/**记录第一次按Back键的时间*/
	private long lastBackPressTime;
	/**
	 * Static and set only in onKeyUp, when the user leaves by a double Back.
	 */
	public static boolean exitRequested = false;

	/** 启动图片 */
	private ImageView splashImage;
	/**
	 * Package-private so both navigation listeners can stop the countdown before finishing.
	 */
	CircleTextProgressbar skipProgressBar;

	/** 主页跳转参数 */
	String accountId = "";
	String accountName = "";
	String userType = "";
	private String savedValue = "";

	
	/** 初始化控件 */
	private void initSplashImage(View view) {
		splashImage = (ImageView) ViewUtils.findView(view, R.id.imageView);
		splashImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// A null bitmap falls back to the bundled drawable, and so does any exception thrown while
		// setting the image.
		Bitmap bitmap = ImageUtils.getBitmap(PrefKeys.START_PAGE);
		try {
			if (bitmap != null) {
				splashImage.setImageBitmap(bitmap);
			} else {
				splashImage.setImageDrawable(getResources().getDrawable(
						R.drawable.welcome));
			}
		} catch (Exception e) {
			e.printStackTrace();
			splashImage.setImageDrawable(getResources().getDrawable(
					R.drawable.welcome));
		}
	}

	private void initSkipButton(View view) {
		// Looked up on the activity rather than in the passed view; after setContentView both
		// refer to the same inflated layout.
		skipProgressBar = findViewById(R.id.tv_red_skip);
		skipProgressBar.setTimeMillis(5000);
		skipProgressBar.setProgressType(ProgressType.COUNT);
		skipProgressBar.setProgressColor(Color.parseColor("#F0CA00"));
		// WelcomeProgressListener navigates once the reported progress reaches 100.
		skipProgressBar.setProgressListener(0, new WelcomeProgressListener(this));
		skipProgressBar.setOnClickListener(new WelcomeSkipClickListener(this));
	}

	

	/** 载入首选项中信息 */

	private void loadSettings() {
		accountId = PrefsHelper.getString(context, PrefKeys.USER_ID, "");
		accountName = PrefsHelper.getString(context, PrefKeys.ACCOUNT, "");
		userType = PrefsHelper.getString(context, PrefKeys.USER_TYPE, "");
		savedValue = PrefsHelper.getString(context, PrefKeys.SAVED_VALUE, "");
		// Only non-empty values are pushed to AppConfig; a blank preference leaves AppConfig
		// uncalled.
		if (!"".equals(accountId)) {
			AppConfig.getInstance().setAccountId(accountId);
		}
		if (!"".equals(accountName)) {
			AppConfig.getInstance().setAccountName(accountName);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = View.inflate(this, R.layout.activity_welcome, null);
		setContentView(view);
		view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
		// Defaults to true, so a fresh install shows the guide until GuideFinishClickListener
		// stores false.
		isFirstLaunch = getSharedPreferences("FIRST_FLAG", Context.MODE_PRIVATE).getBoolean(
				"FIRST", true);
		initSplashImage(view);
		initSkipButton(view);
		// Runs before the branch so the countdown listeners see the saved account values.
		loadSettings();
		if (isFirstLaunch) {
			startActivity(new Intent(this, GuideActivity.class));
			// On a first launch the countdown is never started, because this activity finishes
			// right away.
			finish();
		} else {
			skipProgressBar.start();
		}

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();
			// A first press, or one more than 1000 ms after the previous press, only records the
			// time and consumes the event; a press within 1000 ms exits. Example: presses at t and
			// t+800 ms exit, at t and t+1500 ms do not.
			if ((currentTime - lastBackPressTime) > 1000) {
				lastBackPressTime = currentTime;
				return true;
			}
			exitRequested = true;
			// Stops the countdown before finishing, as the navigation listeners do.
			skipProgressBar.stop();
			finish();
		}
		// On the exit path the event still goes on to the base class.
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Finishes on return when GuideActivity's static exitRequested flag is set.
		if (GuideActivity.exitRequested) {
			finish();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
	}
}
