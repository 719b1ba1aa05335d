/*
 * Meant to be run by hand, not as a check: it asserts nothing and only reports the screen reached.
 */
package com.garradex;

import android.app.Activity;
import android.graphics.Bitmap;

import com.garradex.activity.WelcomeActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): launches WelcomeActivity as a device would, against the stub shop
 * server, runs the main looper for some seconds of app time, prints the activity in front and
 * saves its screen as target/screen.png. Run with: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppCase {

	@Test
	public void start() throws Exception {
		launch(WelcomeActivity.class);
		// The run length comes from the seconds property, default 8. For example, -Dseconds=3 runs
		// 3000 ms of app time.
		run(Long.getLong("seconds", 8) * 1000);
		Activity front = front();
		System.out.println("In front: " + front.getClass().getSimpleName());
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			// Native graphics mode makes the drawn bitmap hold real pixels, so the saved PNG shows
			// the screen.
			draw().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screen saved: target/screen.png");
	}
}
