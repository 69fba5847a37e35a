/*
 * Checks the load screen's three endings: logged in, refused and sent offline, or offline by the
 * player's choice. launch() builds the screen and waits until both its loading and its check flags
 * are set. whileLoggingIn() stops the service and, while the test's code runs, holds its port with
 * a socket that never answers, so the login stays pending. It then starts the service again on the
 * same port. savedInfo() reads the player record from the card; the other test classes use it too.
 * offlineChosen() is also what the offline tests use to reach their first screen.
 */
package com.lantavik.musicstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;
import com.soldator.net.WebServiceClient;

import musicservice.MusicServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.function.Consumer;

/**
 * The load screen against the music web service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class LoadOnlineTest {
	@Rule
	public ServiceRule service = new ServiceRule();
	/**
	 * The player record on the card; deleting it makes the next launch log in as a new player.
	 */
	static final File MYINFO = new File("/sdcard/super_music_en/myinfo");

	@Before
	public void newDevice() {
		// The current activity is cleared so that a launch is treated as a fresh start of the app.
		MYINFO.delete();
		AppState.currentActivity = null;
	}

	static ActLoad launch() throws Exception {
		ActLoad load = Robolectric.buildActivity(ActLoad.class).setup().get();
		// Both flags are needed: login and loading finish separately, and either may be last.
		Device.waitFor(() -> load.loaded && load.checked, 20000);
		return load;
	}

	/**
	 * The load screen, with what the player does on it while the service holds the login; then the
	 * service drops the login and starts again.
	 */
	static ActLoad whileLoggingIn(ServiceRule service, Consumer<ActLoad> player) throws Exception {
		// The service is stopped first so that the plain socket below can bind its port.
		service.server.stop();
		ActLoad load;
		// The socket accepts connections into its backlog but never reads them or replies, so the
		// app's login waits for as long as the player code runs.
		try (ServerSocket held = new ServerSocket(ServiceRule.PORT, 50, InetAddress.getLoopbackAddress())) {
			load = Robolectric.buildActivity(ActLoad.class).setup().get();
			player.accept(load);
		}
		// The service is started again on the same port, ready for the next request and for the
		// other tests' rule.
		service.server = MusicServer.start(ServiceRule.PORT);
		return load;
	}

	/**
	 * The load screen with offline chosen while loading runs.
	 */
	static ActLoad offlineChosen(ServiceRule service) throws Exception {
		// The start button is touched while the login is still pending, which chooses offline.
		return whileLoggingIn(service, load -> Device.touch(load.findViewById(R.id.button_start)));
	}

	static SongRecord savedInfo() throws Exception {
		// The stream is closed by hand after one record is read; a failed read would leave it
		// open.
		DataInputStream in = new DataInputStream(new FileInputStream(MYINFO));
		SongRecord saved = SongRecord.readRecord(in);
		in.close();
		return saved;
	}

	@Test
	public void launchLogsInAndOpensHomeThenLogsInAgainWithTheSavedUid() throws Exception {
		ActLoad load = launch();
		assertEquals(ActHome.class.getName(), Device.nextStarted(load, 2000).getComponent().getClassName());
		assertFalse(AppState.paused);
		// A new player gets a uid of 1000 or more and starts with 1000 gold.
		int uid = savedInfo().index;
		assertTrue(uid >= 1000);
		assertEquals(1000, savedInfo().count);

		// Clearing the current activity lets the second launch log in again as a fresh start,
		// using the uid saved by the first.
		AppState.currentActivity = null;
		ActLoad again = launch();
		assertEquals(ActHome.class.getName(), Device.nextStarted(again, 2000).getComponent().getClassName());
		assertEquals(uid, savedInfo().index);
	}

	@Test
	public void refusedLoginShowsTheMessageInRedAndGoesOffline() throws Exception {
		// A login with empty details creates an account; the reply is read in order: success, uid,
		// and then a value passed on to setMyInfoRequest.
		WebServiceClient login = ApiRequests.loginRequest(0, "", "", "", 0);
		assertTrue(login.nextBoolean());
		int uid = login.nextInt();
		// The account is given a name and password on the service.
		assertTrue(ApiRequests.setMyInfoRequest(uid, login.nextInt(), "", "Anna", "secret", "", "", 0).nextBoolean());
		SongRecord saved = new SongRecord();
		saved.index = uid;
		// The local record keeps the uid but has a different alias, so the login with it is
		// refused.
		saved.alias = "wrong";
		DataOutputStream out = new DataOutputStream(new FileOutputStream(MYINFO));
		SongRecord.writeRecord(out, saved);
		out.close();

		ActLoad load = launch();
		String status = load.statusView.getText().toString();
		// The status text starts with the service's refusal and ends with the offline notice.
		assertTrue(status, status.startsWith("Wrong password"));
		assertTrue(status, status.endsWith(LocalizedStrings.getEnteringOffline()));
		assertEquals(Color.RED, load.statusView.getCurrentTextColor());
		// Up to 4 s later, the offline category opens and not home.
		Intent next = Device.nextStarted(load, 4000);
		assertEquals(com.lantavik.musicstar.offline.ActCategory.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void choosingOfflineEndsLoadingOnTheOfflineCategory() throws Exception {
		ActLoad load = offlineChosen(service);
		Device.waitFor(() -> load.loaded && load.checked, 20000);
		assertEquals(LocalizedStrings.getEnteringOffline(), load.statusView.getText().toString());
		// The offline notice is green when chosen by the player and red when the login is refused.
		assertEquals(Color.GREEN, load.statusView.getCurrentTextColor());
		Intent next = Device.nextStarted(load, 4000);
		assertEquals(com.lantavik.musicstar.offline.ActCategory.class.getName(), next.getComponent().getClassName());
		// The paused flag is set in offline mode and cleared when the app logs in again.
		assertTrue(AppState.paused);
	}

	@Test
	public void backWhileLoadingAsksToExitAndCancelKeepsTheScreen() throws Exception {
		// Back is pressed while the login is held pending, so the screen is still loading.
		whileLoggingIn(service, load -> {
			load.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(LocalizedStrings.getConfirmExit(), shadowOf(dialog).getMessage().toString());
			// Cancel closes the exit dialog and keeps the load screen open.
			Device.touch(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
			assertFalse(dialog.isShowing());
			assertFalse(load.isFinishing());
		});
	}
}
