/*
 * Helpers that act as the device for the music tests: they wait while advancing the main looper,
 * register MIDI files with the shadow media player, scroll lists and send taps through a view's
 * window. They idle the main looper around each action so that posted work is handled.
 */
package com.lantavik.musicstar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.function.BooleanSupplier;

/**
 * What a device does around the app in a test: runs the main looper while the app's timer threads
 * work, and touches views through their window.
 */
final class Device {

	/**
	 * The timer threads set their flags just before they post: the looper runs once more after a
	 * short pause, so that those posts are handled too.
	 */
	static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		// Returns without failing when time runs out; the caller's assertion reports it.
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
		// The intent is peeked first, so it is taken only once it is there.
		waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, millis);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The device plays the MIDI track files that the game hands to its media player.
	 */
	static void playsMidi() {
		for (String dir : new String[] { "/sdcard/super_music_en", "/sdcard/super_music_offline_en" }) {
			// Each file is given a duration of 60000 ms and no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dir + "/1track.mid"),
					new ShadowMediaPlayer.MediaInfo(60000, 0));
		}
	}

	/**
	 * A finger's tap at the centre of the view, given to the view's window as a device gives it:
	 * the view gets it only when it is shown there, on top, and takes the touch.
	 */
	static void touch(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		touchAt(view, view.getWidth() / 2f, view.getHeight() / 2f);
	}

	/**
	 * The row on screen that shows the list's item at position, scrolled to as a finger would.
	 */
	static View row(View list, int position) {
		ListView listView = (ListView) list;
		listView.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// setSelection and the idle lay the row out, and its child index is the position minus the
		// first visible position: position 12 with 10 first gives child 2.
		return listView.getChildAt(position - listView.getFirstVisiblePosition());
	}

	/**
	 * A finger's tap at (x, y) of the view, given to the view's window.
	 */
	static void touchAt(View view, float x, float y) {
		shadowOf(Looper.getMainLooper()).idle();
		// A view that is not attached would never get the event, so the tap fails the test
		// instead.
		if (!view.isAttachedToWindow()) {
			throw new AssertionError("not on screen: " + view);
		}
		int[] at = new int[2];
		// Window coordinates are the view's location plus the offset, so the root's dispatch finds
		// whichever view is on top at that point.
		view.getLocationInWindow(at);
		View window = view.getRootView();
		long now = SystemClock.uptimeMillis();
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
		// A down and an up at the same time and place make a tap.
		window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
