package com.lantavik.musicstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * What a device does around the app in a test: runs the main looper while the app's timer threads
 * work, and touches views.
 */
final class Device {

	/**
	 * The timer threads set their flags just before they post: the looper runs once more after a
	 * short pause, so that those posts are handled too.
	 */
	static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The next activity that the screen starts, waited for up to millis.
	 */
	static Intent nextStarted(Activity activity, long millis) throws InterruptedException {
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, millis);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The device plays the MIDI track files that the game hands to its media player.
	 */
	static void playsMidi() {
		for (String dir : new String[] { "/sdcard/super_music_en", "/sdcard/super_music_offline_en" }) {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/1track.mid"),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
	}

	static void touch(View view) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
