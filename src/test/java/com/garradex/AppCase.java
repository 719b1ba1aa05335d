/*
 * Drives the app under Robolectric against the stub shop server. Each test starts activities
 * through launch. The helpers then keep a stack of activity controllers in step with the app:
 * every action ends in follow, which creates the activities the app started and destroys the ones
 * it finished. Time moves in two ways: run advances the main looper's clock, while await spins it
 * in real time so that server answers arriving on other threads can land. After each test,
 * stopServer closes every screen and dialog left open.
 */
package com.garradex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.garradex.activity.GuideActivity;
import com.garradex.activity.LoginActivity;
import com.garradex.activity.UBaseActivity;
import com.garradex.activity.WelcomeActivity;
import com.garradex.bean.UBean;
import com.garradex.config.AppConfig;
import com.garradex.stub.ShopServer;
import com.garradex.supply.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app as a device would under Robolectric, against the stub shop server: it starts an
 * activity, follows the activities the app starts and finishes, runs the main looper, and reads
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

	/**
	 * Credentials of an account the stub server accepts; tests in this package log in with them.
	 */
	public static final String ACCOUNT = "supplier01";
	public static final String PASSWORD = "123456";

	protected ShopServer server;
	private HttpServer broken;
	/**
	 * Controllers with the activity in front at the head. Only follow, launch and stopServer
	 * change it.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

	@Before
	public void startServer() throws Exception {
		server = ShopServer.start();
		// Published as a system property before anything is launched; answerEveryRequestWith
		// overwrites it to point requests elsewhere.
		System.setProperty("supply.baseUrl", server.baseUrl());
		restartApp();
	}

	/** What a new process starts with: the app keeps some state in statics, which outlive a test. */
	protected static void restartApp() throws Exception {
		// The app keeps some state in statics, which outlive a test in Robolectric's sandbox.
		((Map<?, ?>) field(Class.forName("com.garradex.util.ClickFilter"), "lastClicks").get(null)).clear();
		// These resets must run before the next launch, because launch runs the activity's setup
		// at once.
		field(AppConfig.class, "instance").set(null, null);
		UBean.UsearchStatus = "1";
		GuideActivity.exitRequested = false;
		WelcomeActivity.exitRequested = false;
	}

	@After
	public void stopServer() {
		// The stub is stopped first. Screens that are still closing can only reach a dead server,
		// not the next test's one.
		server.stop();
		if (broken != null) {
			broken.stop(0);
		}
		// Closes the screens left open, so none of their windows reaches into the next test.
		ShadowDialog.getShownDialogs().forEach(Dialog::dismiss);
		// finish only marks each activity. The follow call after it pauses, stops and destroys
		// them and empties the stack, and with nothing left below, no activity is restarted.
		stack.forEach(controller -> controller.get().finish());
		follow();
		// No layout pass is left pending for the next test's looper.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	/** Points the app at a server that answers every request with this text, as a faulty shop server would. */
	protected void answerEveryRequestWith(String body) throws IOException {
		// Port 0 lets the system pick a free loopback port, which is then read back for the URL.
		broken = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		broken.createContext("/", exchange -> {
			byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
			// The declared length is the exact byte count of the UTF-8 body, so the client reads
			// the whole text and sees the end of the response.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		broken.start();
		// The stub shop server keeps running, so a test can switch back to it by restoring its
		// baseUrl.
		System.setProperty("supply.baseUrl", "http://127.0.0.1:" + broken.getAddress().getPort() + "/");
	}

	protected static Field field(Class<?> type, String name) throws NoSuchFieldException {
		Field field = type.getDeclaredField(name);
		// Lets tests read and write private statics, as restartApp does.
		field.setAccessible(true);
		return field;
	}

	protected static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Marks the guide as seen, as its enter button does. */
	protected static void guideSeen() {
		// commit writes synchronously, so an activity launched right after already sees the guide
		// as seen.
		app().getSharedPreferences("FIRST_FLAG", Context.MODE_PRIVATE).edit().putBoolean("FIRST", false).commit();
	}

	protected Activity launch(Class<? extends Activity> type) {
		// setup takes the activity through create, start and resume. Any activity it starts at
		// once is then brought up by follow, so the returned front may be of another class than
		// the one launched.
		stack.push(Robolectric.buildActivity(type).setup());
		follow();
		return front();
	}

	protected int stackSize() {
		return stack.size();
	}

	protected Activity front() {
		return stack.isEmpty() ? null : stack.peek().get();
	}

	@SuppressWarnings("unchecked")
	protected <T extends Activity> T front(Class<T> type) {
		Activity front = front();
		if (!type.isInstance(front)) {
			// The message names the activity actually in front, which is what a failing test needs
			// to show.
			throw new AssertionError("in front: " + (front == null ? "nothing" : front.getClass().getSimpleName()));
		}
		return (T) front;
	}

	/** Runs the main looper for ms of app time in small steps, drawing the screen each step. */
	protected void run(long ms) {
		// Steps of 50 ms round up: run(120) takes steps at t = 0, 50 and 100, which advances 150
		// ms of app time.
		for (long t = 0; t < ms; t += 50) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			draw();
			follow();
		}
	}

	/** Runs the main looper until the condition holds, for answers from the server (10 s at most). */
	protected void await(BooleanSupplier condition) {
		// The deadline is wall-clock time. idle only runs tasks already due and never advances the
		// looper's clock.
		long end = System.nanoTime() + 10_000_000_000L;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			// The condition is checked after follow, so a front() inside it sees the activity the
			// app just started.
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.nanoTime() > end) {
				throw new AssertionError("timed out; in front: " + front());
			}
			// The short real pause gives background threads time to post their results to the main
			// looper.
			sleep(10);
		}
	}

	/** Waits in real time: ClickFilter reads the wall clock. */
	protected static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// An interrupt is turned into a test failure instead of being swallowed.
			throw new AssertionError(e);
		}
	}

	/** Runs until the activity of that type is in front, and returns it. */
	protected <T extends Activity> T awaitFront(Class<T> type) {
		await(() -> type.isInstance(front()));
		return front(type);
	}

	protected Bitmap draw() {
		Activity front = front();
		if (front == null) {
			return null;
		}
		View decor = front.getWindow().getDecorView();
		// A decor view that has not been laid out yet has zero size, and Bitmap.createBitmap
		// rejects a width or height of zero.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Starts the activities the app asked for and drops the ones it finished. */
	private void follow() {
		Intent next;
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			// Only intents naming a component can be matched to an activity class; the others are
			// dropped.
			if (next.getComponent() == null) {
				continue;
			}
			ActivityController<? extends Activity> top = stack.peek();
			// The covered activity is paused and stopped, as on a device. A finishing one is left
			// for the sweep below, which destroys it.
			if (top != null && !top.get().isFinishing()) {
				top.pause().stop();
			}
			try {
				Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
				// The activity is built from the started intent, so its extras reach it.
				stack.push(Robolectric.buildActivity(type, next).setup());
			} catch (ClassNotFoundException e) {
				throw new AssertionError(e);
			}
		}
		// The top is taken after the new activities are pushed. The test below then only restarts
		// an activity when finishing removed the one in front.
		ActivityController<? extends Activity> top = stack.peek();
		for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext();) {
			ActivityController<? extends Activity> controller = it.next();
			if (controller.get().isFinishing()) {
				it.remove();
				controller.pause().stop().destroy();
			}
		}
		if (top != null && top != stack.peek() && stack.peek() != null) {
			// The activity uncovered by a finish is restarted and resumed. The recursion then
			// handles whatever it starts or finishes in turn, and ends once a pass changes
			// nothing.
			stack.peek().restart().resume();
			follow();
		}
	}

	protected void click(int id) {
		View view = front().findViewById(id);
		if (view == null) {
			throw new AssertionError("no view " + id + " on " + front());
		}
		view.performClick();
		follow();
	}

	/** Drags the view vertically from y0 to y1 and lets go. */
	protected void drag(View view, float y0, float y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y0, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, y1, 0));
	}

	protected void pressBack() {
		// Both halves are sent, because the platform's Activity acts on back at key up, after
		// tracking the down.
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		front().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		follow();
	}

	protected static boolean isLoading() {
		// Only the latest dialog counts. If another dialog was shown after a progress dialog, this
		// reports false.
		Dialog latest = ShadowDialog.getLatestDialog();
		return latest instanceof ProgressDialog && latest.isShowing();
	}

	protected void type(int id, String text) {
		((TextView) front().findViewById(id)).setText(text);
	}

	protected void submitLogin(String account, String password) {
		type(R.id.et_account, account);
		type(R.id.et_password, password);
		click(R.id.login_btn);
	}

	/** From the app's start: the splash counts down to the login screen, which logs in. */
	protected UBaseActivity loginFromStart(String account, String password) {
		guideSeen();
		launch(WelcomeActivity.class);
		// 5200 ms covers the splash countdown before the login screen is expected in front.
		run(5200);
		front(LoginActivity.class);
		submitLogin(account, password);
		UBaseActivity orders = awaitFront(UBaseActivity.class);
		// Waits for the orders screen's first load to end, so callers find its list filled.
		await(() -> !isLoading());
		return orders;
	}

	protected String text(int id) {
		return ((TextView) front().findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** The dialog last shown that is not a progress dialog, or null. */
	protected static Dialog dialog() {
		Dialog found = null;
		// Dialogs are seen in the order shown, so the last one still showing wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (!(dialog instanceof ProgressDialog) && dialog.isShowing()) {
				found = dialog;
			}
		}
		return found;
	}

	protected void clickDialog(int id) {
		// Expects a showing dialog that is not a progress dialog. With none, dialog() returns null
		// and this throws.
		dialog().findViewById(id).performClick();
		follow();
	}
}
