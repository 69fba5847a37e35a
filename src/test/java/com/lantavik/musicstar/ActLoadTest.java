/*
 * Starts the music app's launcher activity and a list screen while the music service is
 * unreachable. It checks that loading falls back to offline mode and that the screens show the
 * no-network messages. Timer threads are waited for through Device.waitFor, which also runs the
 * main looper.
 */
package com.lantavik.musicstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class ActLoadTest {

	@BeforeClass
	public static void noMusicService() {
		// a loopback port where nothing listens
		System.setProperty("musicstar.baseUrl", "http://127.0.0.1:9/");
		// the device's storage
		new File("/sdcard").mkdirs();
	}

	@Before
	public void newDevice() {
		// currentActivity is static, so any screen left by an earlier test is cleared.
		AppState.currentActivity = null;
	}

	@Test
	public void launchWithoutServiceGoesOffline() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(ActLoad.class.getName(), launch.getComponent().getClassName());

		ActLoad load = Robolectric.buildActivity(ActLoad.class, launch).setup().get();
		// Both data directories on the device storage are made at start.
		assertTrue(new File("/sdcard/super_music_en/data").isDirectory());
		assertTrue(new File("/sdcard/super_music_offline_en/data").isDirectory());

		// Loading and the service check get up to 20 seconds to finish, and all 40 art slots must
		// then hold bitmaps.
		Device.waitFor(() -> load.loaded && load.checked, 20000);
		for (int i = 0; i < 40; i++) {
			assertNotNull("art slot " + i, ActHome.bitmaps[i]);
		}
		String status = load.statusView.getText().toString();
		// The status line must start with the connection error, end with the offline notice and be
		// shown in red.
		assertTrue(status, status.startsWith(LocalizedStrings.getNetworkConnectionError()));
		assertTrue(status, status.endsWith(LocalizedStrings.getEnteringOffline()));
		assertEquals(Color.RED, load.statusView.getCurrentTextColor());

		// Offline mode moves on to the offline ActCategory, and the load screen finishes and marks
		// the app paused.
		Intent next = Device.nextStarted(load, 5000);
		assertEquals(com.lantavik.musicstar.offline.ActCategory.class.getName(), next.getComponent().getClassName());
		assertTrue(load.isFinishing());
		assertTrue(AppState.paused);
	}

	@Test
	public void aListWithoutNetworkShowsTheNoNetworkLine() throws Exception {
		// The list is given an empty SongRecord as its music data.
		ActLoad.musicData = new SongRecord();
		ActListTop top = Robolectric.buildActivity(ActListTop.class).setup().get();
		Device.waitFor(() -> top.popupDismissed, 5000);
		assertEquals(View.VISIBLE, top.messageText.getVisibility());
		assertEquals(LocalizedStrings.getNoNetworkReenter(), top.messageText.getText().toString());
	}
}
