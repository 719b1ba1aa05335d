/*
 * Covers login against the stub server. It checks the session the app stores, the messages for
 * empty, refused and unreadable input, and what the splash does with a saved session after a
 * simulated restart. Several tests replace the server with answerEveryRequestWith, to feed answers
 * the stub would never give.
 */
package com.garradex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.garradex.activity.LoginActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.WelcomeActivity;
import com.garradex.common.CryptoUtils;
import com.garradex.config.PrefKeys;
import com.garradex.config.PrefsHelper;
import com.garradex.supply.R;
import com.garradex.util.ImageUtils;

import org.junit.Test;

public class LoginTest extends AppCase {

	@Test
	public void loginFillsTheSessionAndOpensTheOrderList() {
		loginFromStart(ACCOUNT, PASSWORD);
		// These ids and the type are what the stub answers for this account.
		assertEquals("501", PrefsHelper.getString(app(), PrefKeys.USER_ID, ""));
		assertEquals(ACCOUNT, PrefsHelper.getString(app(), PrefKeys.ACCOUNT, ""));
		assertEquals("3", PrefsHelper.getString(app(), PrefKeys.USER_TYPE, ""));
		assertEquals("301", PrefsHelper.getString(app(), PrefKeys.SUPPLIER_ID, ""));
		// The stored password is its hash. The next check shows no value in the app's preference
		// file equals the plain password.
		assertEquals(CryptoUtils.hash(PASSWORD), PrefsHelper.getString(app(), PrefKeys.ENCRYPTED_PASSWORD, ""));
		assertFalse(app().getSharedPreferences("garradex_supply", 0).getAll().containsValue(PASSWORD));
		// A successful login fetches and keeps the start-page image that the splash later shows.
		assertNotNull(ImageUtils.getBitmap(PrefKeys.START_PAGE));
		// The login screen finished itself, leaving only the orders screen.
		assertEquals(1, stackSize());
	}

	@Test
	public void refusalsAndInvalidInputShowTheirMessages() {
		launch(LoginActivity.class);
		submitLogin("", PASSWORD);
		// Empty fields are refused before any request, so the toast is there at once, with no
		// await.
		assertEquals("亲！登录账号不能为空哦~", toast());
		submitLogin(ACCOUNT, "");
		assertEquals("亲！登录密码不能为空哦~", toast());
		submitLogin(ACCOUNT, "wrong");
		// A refusal from the server arrives on another thread, hence the await.
		await(() -> "密码有误".equals(toast()));
		submitLogin("nobody", PASSWORD);
		await(() -> "账号有误".equals(toast()));
		ConnectivityManager manager = (ConnectivityManager) app().getSystemService(ConnectivityManager.class);
		// With no active network the app refuses before sending, so again no await is needed.
		shadowOf(manager).setActiveNetworkInfo(null);
		submitLogin(ACCOUNT, PASSWORD);
		assertEquals("网络未连接,请检查网络...", toast());
		front(LoginActivity.class);
	}

	@Test
	public void heldSessionSkipsTheLoginScreen() {
		loginFromStart(ACCOUNT, PASSWORD);
		launch(LoginActivity.class);
		front(UBaseActivity.class);
	}

	@Test
	public void savedLoginOutlivesARestart() throws Exception {
		loginFromStart(ACCOUNT, PASSWORD);
		// Finishing and restarting the statics mimic a killed process; stored preferences and
		// files remain.
		front().finish();
		run(100);
		restartApp();
		Activity splash = launch(WelcomeActivity.class);
		ImageView image = (ImageView) splash.findViewById(R.id.imageView);
		// 120 is the width of the start image the stub serves, so the splash is showing the saved
		// image.
		assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		run(5200);
		UBaseActivity orders = front(UBaseActivity.class);
		ListView list = (ListView) orders.findViewById(R.id.order_listview);
		// The saved session goes straight to the orders screen, whose first page holds 20 orders.
		await(() -> list.getAdapter().getCount() == 20);
	}

	@Test
	public void anAnswerThatIsNotJsonEndsTheWaitWithAMessage() throws Exception {
		// The stub is replaced by a server whose every answer is not JSON, so the login response
		// cannot be parsed.
		answerEveryRequestWith("<html>502 Bad Gateway</html>");
		launch(LoginActivity.class);
		submitLogin(ACCOUNT, PASSWORD);
		await(() -> !isLoading() && toast() != null);
		front(LoginActivity.class);
	}

	@Test
	public void aStartImageThatCannotBeLoadedStillOpensTheOrderList() throws Exception {
		// The start image points at a path on the real stub, which this test expects not to yield
		// an image.
		answerEveryRequestWith("{\"Success\":\"1\",\"CallInfo\":{\"id\":\"501\",\"type\":\"3\",\"StartPage\":\""
				+ server.baseUrl() + "missing.png\"}}");
		launch(LoginActivity.class);
		submitLogin(ACCOUNT, PASSWORD);
		awaitFront(UBaseActivity.class);
	}

	@Test
	public void anotherUserTypeHasNoScreenAndStaysOnLogin() throws Exception {
		// A successful login of type 2, which has no screen in this app.
		answerEveryRequestWith("{\"Success\":\"1\",\"CallInfo\":{\"id\":\"601\",\"type\":\"2\",\"StartPage\":\"\"}}");
		launch(LoginActivity.class);
		submitLogin("buyer01", PASSWORD);
		await(() -> !isLoading());
		run(100);
		front(LoginActivity.class).finish();
		run(100);
		// After a restart the splash sends the saved session of that type to login, which stays.
		restartApp();
		guideSeen();
		launch(WelcomeActivity.class);
		run(5200);
		front(LoginActivity.class).finish();
		run(100);
		launch(WelcomeActivity.class);
		// The skip button ends the splash countdown early and still lands on login.
		click(R.id.tv_red_skip);
		run(100);
		front(LoginActivity.class);
	}
}
