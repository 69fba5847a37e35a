/*
 * Checks the home screen that opens after a successful login. freshDevice() and home() here are
 * shared with the other screen tests. freshDevice() removes the saved player record and any
 * downloaded package, and sets the version the service reports to 1.0; with that version no update
 * dialog appears. home() runs the load screen to its end and builds the home activity from the
 * intent it started. The update tests change the reported version before calling home() and then
 * follow the dialog through the download, the refusal, Later and Back.
 */
package com.lantavik.musicstar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.soldator.music.engine.LocalizedStrings;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/**
 * The home screen, reached by logging in to the music web service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class HomeTest {
	@Rule
	public ServiceRule service = new ServiceRule();
	/**
	 * The path where an accepted update is saved and then handed to the installer.
	 */
	static final File UPDATE = new File("/sdcard/super_music_en/update.apk");

	@Before
	public void newDevice() {
		freshDevice();
	}

	/**
	 * Used by the other test classes before they open any screen, so each one logs in as a new
	 * player with no update offered.
	 */
	static void freshDevice() {
		new File("/sdcard/super_music_en/myinfo").delete();
		UPDATE.delete();
		AppState.currentActivity = null;
		System.setProperty("server.version", "1.0");
	}

	static ActHome home() throws Exception {
		ActLoad load = LoadOnlineTest.launch();
		// home() waits up to 2 s for the load screen to start the next screen, and that screen
		// must be home.
		Intent intent = Device.nextStarted(load, 2000);
		assertEquals(ActHome.class.getName(), intent.getComponent().getClassName());
		// both load tasks may end the loading: a second start of the same screen is left out
		while (shadowOf(load).getNextStartedActivity() != null) {
		}
		return Robolectric.buildActivity(ActHome.class, intent).setup().get();
	}

	@Test
	public void buttonsOpenTheirScreensAndTheNoticeScrollsAndOpensItsLink() throws Exception {
		ActHome home = home();
		// With the version at 1.0, no update dialog is shown.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Class<?>[] screens = { ActListTop.class, ActCategory.class, ActListUsers.class, ActListFavorite.class,
				ActMyInfo.class, ActSearch.class };
		View[] buttons = { home.optionButtonA, home.optionButtonB, home.optionButtonC, home.optionButtonD,
				home.optionButtonE, home.optionButtonF };
		// Buttons A to F open the screens in the order of the screens array; each touch is checked
		// against the next started activity.
		for (int i = 0; i < buttons.length; i++) {
			Device.touch(buttons[i]);
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}

		String notice = ActLoad.noticeText;
		assertTrue(notice.length() > 1);
		// The notice scrolls by dropping characters from its front; once at least two are gone,
		// the view shows the notice from noticeIndex on.
		Device.waitFor(() -> home.noticeIndex >= 2, 2000);
		assertEquals(notice.substring(home.noticeIndex), home.noticeView.getText().toString());

		Device.touch(home.noticeView);
		Intent view = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// Touching the notice opens the service's notice page in a browser view.
		assertEquals(Uri.parse(service.server.baseUrl() + "files/notice.html"), view.getData());
	}

	@Test
	public void sureUpdateDownloadsThePackageAndHandsItToTheInstaller() throws Exception {
		System.setProperty("server.version", "2.0");
		ActHome home = home();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A version above 1.0 brings up the dialog, which names that version.
		assertEquals("Version 2.0 is out.", shadowOf(dialog).getMessage().toString());
		Device.touch(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

		Intent install = Device.nextStarted(home, 5000);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Uri.fromFile(UPDATE), install.getData());
		// The saved package must match the served file byte for byte.
		assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/update.apk").toPath()),
				Files.readAllBytes(UPDATE.toPath()));
		// The progress panel is hidden once the installer starts.
		assertEquals(View.GONE, home.panel.getVisibility());
	}

	@Test
	public void anOlderVersionWithMoreSegmentsOffersNoUpdate() throws Exception {
		// 0.9.9 has more segments than 1.0 but is lower, so it offers no update.
		System.setProperty("server.version", "0.9.9");
		home();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void anUpdateThatCannotBeSavedIsNotInstalled() throws Exception {
		System.setProperty("server.version", "2.0");
		ActHome home = home();
		// a folder where the package would be saved
		UPDATE.mkdirs();
		Device.touch(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Device.waitFor(() -> ShadowToast.getLatestToast() != null, 5000);
		assertEquals(LocalizedStrings.getDownloadError(), ShadowToast.getTextOfLatestToast());
		// After the error toast, no installer is started.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void laterDoesNothing() throws Exception {
		// Any higher version, here 1.0.1 against 1.0, shows the dialog.
		System.setProperty("server.version", "1.0.1");
		ActHome home = home();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		Device.touch(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		// A condition that never holds is used only to let half a second pass, in which any late
		// start would show up.
		Device.waitFor(() -> false, 500);
		assertTrue(!dialog.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(View.GONE, home.panel.getVisibility());
	}

	@Test
	public void backWhileDownloadingCancels() throws Exception {
		System.setProperty("server.version", "2.0");
		ActHome home = home();
		// "Sure update" starts the download on a timer thread; Back comes before its end is handled
		new HomeConfirmListener(home).onClick(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(View.VISIBLE, home.panel.getVisibility());
		long end = System.currentTimeMillis() + 5000;
		// Polls for up to 5 s, in 1 ms steps, until the screen holds its download dialog, so that
		// Back cancels a download that is really under way.
		while (home.dialog == null && System.currentTimeMillis() < end) {
			Thread.sleep(1);
		}
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(View.GONE, home.panel.getVisibility());
		// Back hides the panel and clears the dialog.
		assertNull(home.dialog);
		// Waiting past the download's end shows that no installer starts and no package is left
		// behind.
		Device.waitFor(() -> false, 1500);
		assertNull(shadowOf(home).getNextStartedActivity());
		assertTrue(!UPDATE.exists());
	}
}
