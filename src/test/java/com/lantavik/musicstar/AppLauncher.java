/*
 * Runs the app from its launcher intent for a set time, follows each activity that it starts and
 * saves PNG screenshots. Each pass of the loop sleeps 100 ms of real time, advances the main
 * looper by 100 ms and takes at most one started intent. shoot numbers the screenshots in the
 * order they are taken.
 */
package com.lantavik.musicstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a device would, in Robolectric on an 800x480 screen: the manifest's launcher
 * activity first, then each activity that the app starts, with the main looper run in real time.
 * Each screen shown is written as a PNG to target/screens. It is the host's part only; run it
 * with -Dtest=AppLauncher (seconds to run: -Dlauncher.seconds, 15 by default).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
	private final File screens = new File("target/screens");
	/**
	 * Counter for the two-digit prefix of screenshot names.
	 */
	private int shots;

	@Test
	public void run() throws Exception {
		new File("/sdcard").mkdirs();
		Device.playsMidi();
		screens.mkdirs();
		Application app = RuntimeEnvironment.getApplication();
		ActivityController<? extends Activity> current = start(
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		long end = System.currentTimeMillis() + Long.getLong("launcher.seconds", 15) * 1000;
		long shown = System.currentTimeMillis();
		boolean shot = false;
		while (System.currentTimeMillis() < end) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(app).getNextStartedActivity();
			// A single-top intent for the class already running goes to newIntent, so no second
			// copy of that activity is started.
			if (next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
					&& next.getComponent().getClassName().equals(current.get().getClass().getName())) {
				current.newIntent(next);
			} else if (next != null) {
				// The screen being left is shot before it stops; a finishing screen is destroyed,
				// any other is only stopped.
				shoot(current.get());
				if (current.get().isFinishing()) {
					current.pause().stop().destroy();
				} else {
					current.pause().stop();
				}
				current = start(next);
				shown = System.currentTimeMillis();
				shot = false;
			} else if (!shot && System.currentTimeMillis() - shown > 1500) {
				shoot(current.get());
				shot = true;
			}
		}
		// The last screen is shot once more at the end.
		shoot(current.get());
	}

	private ActivityController<? extends Activity> start(Intent intent) throws Exception {
		// The class is loaded by the intent's component name and must be an Activity, or
		// asSubclass throws ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		System.out.println("launcher: starting " + type.getName());
		return Robolectric.buildActivity(type, intent).setup();
	}

	private void shoot(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		// A view not yet laid out has no size to draw.
		if (root.getWidth() == 0 || root.getHeight() == 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The first shot of ActLoad is named 01-com.lantavik.musicstar.ActLoad.png.
		File file = new File(screens, String.format("%02d-%s.png", ++shots, activity.getClass().getName()));
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("launcher: wrote " + file);
	}
}
