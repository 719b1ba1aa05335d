/*
 * Checks where the splash screen leads: the guide on a fresh install, and otherwise, after its
 * countdown, login or, with a saved login, the order list. Skipping or closing the splash must
 * stop the countdown from routing again.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garradex.activity.GuideActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.WelcomeActivity;
import com.garradex.common.CryptoUtils;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.supply.R;

import org.junit.Test;

public class SplashTest extends AppCase {

	@Test
	public void freshInstallOpensTheGuide() {
		launch(WelcomeActivity.class);
		front(GuideActivity.class);
	}

	@Test
	public void countdownWithoutSavedLoginOpensLogin() {
		guideSeen();
		launch(WelcomeActivity.class);
		run(4800);
		// Still on the splash at 4.8 s and on login by 5.2 s, so routing falls between the two.
		front(WelcomeActivity.class);
		run(400);
		front(LoginActivity.class);
	}

	@Test
	public void countdownWithSavedLoginOpensTheOrderList() {
		guideSeen();
		PrefsHelper.putString(app(), PrefKeys.USER_ID, "501");
		PrefsHelper.putString(app(), PrefKeys.ACCOUNT, ACCOUNT);
		PrefsHelper.putString(app(), PrefKeys.USER_TYPE, "3");
		// The password is saved hashed once, which is the value the stub's login key is built on.
		PrefsHelper.putString(app(), PrefKeys.ENCRYPTED_PASSWORD, CryptoUtils.hash(PASSWORD));
		launch(WelcomeActivity.class);
		run(5200);
		front(UBaseActivity.class);
	}

	@Test
	public void skipTapRoutesAtOnceAndOnlyOnce() {
		guideSeen();
		Activity splash = launch(WelcomeActivity.class);
		click(R.id.tv_red_skip);
		front(LoginActivity.class);
		assertTrue(splash.isFinishing());
		run(6000);
		// The run goes past the point where the countdown would end, and one activity left shows
		// the countdown did not open a second login.
		assertEquals(1, stackSize());
	}

	@Test
	public void backTwiceClosesTheSplashButOnceDoesNothing() {
		guideSeen();
		Activity splash = launch(WelcomeActivity.class);
		pressBack();
		assertFalse(splash.isFinishing());
		pressBack();
		assertTrue(splash.isFinishing());
		run(6000);
		assertEquals(0, stackSize());
	}
}
