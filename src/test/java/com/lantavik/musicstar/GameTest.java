/*
 * Drives the real game screen from the top songs list and then steps its clock by hand to check
 * timing, scoring and the end of a song. The helper game() takes the path a player takes: home,
 * the list, a row, then the game activity. It then stops the scene's own timer. After that,
 * playing() closes the help and runs the countdown, and tick() and press() advance play and touch
 * keys. The scoring tests count ticks from the start of play with the class's rule of t / 25 + 36,
 * so every tick count in them is a position on that shared clock. Statics such as the sound switch
 * are put back so that later tests start from the usual state.
 */
package com.lantavik.musicstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.soldator.data.MusicData;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The game, opened from the top songs list as a player does. After the scene starts, the test
 * runs the game's 25 ms clock itself (the scene's own timer is cancelled), so that notes reach
 * the judge line at known ticks: at level 0 a note starting at t ms has its bottom on the line
 * after t / 25 + 36 ticks of play, 5 px a tick.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class GameTest {
	/**
	 * JUnit requires a field marked as a rule to be public; the rule wraps every test in this
	 * class.
	 */
	@Rule
	public ServiceRule service = new ServiceRule();
	ActHome home;

	// x of the keys C (0), G (7), A (9) and B (11) on the 800 px keyboard
	static final float C = 50, G = 500, A = 600, B = 750;

	/**
	 * Runs before every test, so each test starts logged in with the same gold and none of the
	 * files it checks for.
	 */
	@Before
	public void logIn() throws Exception {
		HomeTest.freshDevice();
		Device.playsMidi();
		// Both files are deleted so that a test which asserts they exist proves this run wrote
		// them, not an earlier test on the same card.
		new File("/sdcard/super_music_en/0track.mid").delete();
		new File("/sdcard/super_music_en/data/101.sem").delete();
		home = HomeTest.home();
	}

	/**
	 * Opens a song the way a player does, and returns with the scene built but paused on the
	 * test's clock.
	 */
	ActMain game(int songId) throws Exception {
		Device.touch(home.optionButtonA);
		ActListTop top = Robolectric.buildActivity(ActListTop.class, shadowOf(home).getNextStartedActivity())
				.setup().get();
		// The list is only read after its loading popup has gone, because the adapter's items are
		// not all there before that.
		Device.waitFor(() -> top.popupDismissed, 5000);
		// The row is found by the song's place in the adapter's ids, so the test does not depend
		// on the list's order; an id missing from the list gives -1, and no row is found.
		int row = OnlineListsTest.ids(top.adapter.items).indexOf(songId);
		Device.touch(Device.row(top.listView, row).findViewById(R.id.layout_row));
		Intent intent = shadowOf(top).getNextStartedActivity();
		ActMain game = Robolectric.buildActivity(ActMain.class, intent).setup().get();
		// The menu control is checked as well as the running flag because the settings tests use
		// it right after this returns.
		Device.waitFor(() -> game.gameRunning && game.menuControl != null, 10000);
		// Stopping the scene's timer leaves tick() as the only thing that moves play forward;
		// otherwise real time would shift notes between steps and every tick count below would be
		// off.
		game.gameScene.cancel();
		return game;
	}

	/**
	 * Closes the help that a new player sees and runs the loading countdown.
	 */
	ActMain playing(int songId) throws Exception {
		ActMain game = game(songId);
		Device.touch(game.helpControl.closeButton);
		// 200 ticks is exactly the countdown: the first test shows that 199 ticks still leave the
		// game not playing.
		tick(game, 200);
		assertFalse(game.gameScene.isNotPlaying());
		return game;
	}

	/**
	 * Calls the scene's step directly on the test thread, then idles the main looper so the UI
	 * work each step posts (toasts, panels) is done before any assertion reads it.
	 */
	static void tick(ActMain game, int ticks) {
		for (int i = 0; i < ticks; i++) {
			game.gameScene.run();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void press(ActMain game, float x) {
		// The touch lands at height 400 of the 480 px screen, so only x chooses the key.
		Device.touchAt(game.gameCanvas, x, 400);
	}

	@Test
	public void aSongOpensTakesItsPriceAndStartsAfterTheCountdown() throws Exception {
		ActMain game = game(102);
		// Song 102 shows its price of 100 in a toast and takes it from the 1000 gold the player
		// starts with, which leaves 900.
		assertEquals(LocalizedStrings.getConsume() + 100 + LocalizedStrings.getGold(), ShadowToast.getTextOfLatestToast());
		assertEquals(900, ActLoad.musicData.count);
		assertTrue(new File(ActMain.track0Path).isFile());
		assertEquals(View.VISIBLE, game.loadingControl.getVisibility());
		assertEquals("Ode to Joy", game.loadingControl.subtitleView.getText().toString());
		Device.touch(game.helpControl.closeButton);
		// One tick short of the 200-tick countdown, play has not begun yet; the next tick starts
		// it and hides the loading panel.
		tick(game, 199);
		assertTrue(game.gameScene.isNotPlaying());
		tick(game, 1);
		assertFalse(game.gameScene.isNotPlaying());
		assertEquals(View.GONE, game.loadingControl.getVisibility());
	}

	@Test
	public void helpShowsThePageRecordsThatItWasSeenAndClosingResumesLoading() throws Exception {
		ActMain game = game(101);
		assertTrue(game.helpControl.isShowing());
		assertEquals("file:///android_asset/soldator_help_en.html",
				shadowOf((android.webkit.WebView) game.helpControl.findViewById(R.id.HelpWebView)).getLastLoadedUrl());
		// The saved player record marks the help as seen as soon as it opens, before it is closed.
		assertTrue(LoadOnlineTest.savedInfo().enabled);
		tick(game, 300);
		// 300 ticks is more than the 200-tick countdown, yet loading has not moved on, which shows
		// the countdown waits while the help is open.
		assertTrue("loading waits for the help", game.gameScene.isLoading());
		Device.touch(game.helpControl.closeButton);
		assertFalse(game.helpControl.isShowing());
		tick(game, 200);
		assertFalse(game.gameScene.isNotPlaying());
	}

	@Test
	public void aSongMissingFromTheAssetsIsDownloaded() throws Exception {
		// Clearing the shipped song table means song 102 cannot be found locally, so the game must
		// fetch the file; it then still charges 100 and loads notes.
		MusicData.songs = null;
		ActMain game = game(102);
		assertTrue(new File(ActMain.track0Path).isFile());
		assertEquals(900, ActLoad.musicData.count);
		assertTrue(game.canvasAdapter.getNoteCount() > 0);
	}

	@Test
	public void touchesAreJudgedByTheDistanceOfTheNoteToTheJudgeLine() throws Exception {
		ActMain game = playing(101);
		// C at 0 ms: on the line
		tick(game, 36);
		press(game, C);
		// A hit on the line is worth 3.
		assertEquals(3, game.gameScene.score);
		// C at 500 ms: two ticks early
		tick(game, 56 - 2 - 36);
		press(game, C);
		// Two ticks early is worth 2, so the score goes from 3 to 5.
		assertEquals(5, game.gameScene.score);
		// G at 1000 ms: six ticks early
		tick(game, 76 - 6 - 54);
		press(game, G);
		assertEquals(6, game.gameScene.score);
		// Each of the three grades has one hit so far; the last hit of this test raises index 2 to
		// 2, so index 2 is the grade for a hit on the line.
		assertEquals(1, game.gameScene.judgeTable[0]);
		assertEquals(1, game.gameScene.judgeTable[1]);
		assertEquals(1, game.gameScene.judgeTable[2]);
		// no note on B: a point
		press(game, B);
		// A touch on a key with no note costs 1 point.
		assertEquals(5, game.gameScene.score);
		// G at 1500 ms passes the line untouched: a point for its note
		tick(game, 96 + 13 - 70);
		assertEquals(4, game.gameScene.score);
		// Index 3 holds 2: the empty touch on B and the G that went by untouched.
		assertEquals(2, game.gameScene.judgeTable[3]);
		// nine notes pass untouched, then C at 7000 ms, the third tap on C: on the line
		tick(game, 316 - 109);
		press(game, C);
		// 4, less 9 for the notes that went by, plus 3 for the hit, gives -2.
		assertEquals(4 - 9 + 3, game.gameScene.score);
		assertEquals(2, game.gameScene.judgeTable[2]);
		// Play alone, with its mix of hits, misses and empty touches, leaves counts that this
		// check accepts.
		assertTrue(game.gameScene.verifyCounts());
	}

	@Test
	public void fivePerfectHitsInARowGiveBonusScoreAndGold() throws Exception {
		ActMain game = playedThrough();
		// Five hits on the line give 15, and the streak adds 12, for 27.
		assertEquals(5 * 3 + 12, game.gameScene.score);
		assertEquals(1, game.gameScene.combo);
		assertTrue(game.gameScene.verifyCounts());
	}

	/**
	 * Plays song 101 with five perfect hits and lets the rest pass: 27 for the hits and the
	 * streak, less 9 missed notes.
	 */
	ActMain playedThrough() throws Exception {
		ActMain game = playing(101);
		// The keys follow the first five notes, which come every 500 ms.
		float[] keys = { C, C, G, G, A };
		int ticked = 0;
		for (int i = 0; i < keys.length; i++) {
			// Note i arrives at 500i / 25 + 36 = 36 + 20i ticks, so the loop ticks 36 first and
			// then 20 each time, and the clock stands at 116 when it returns.
			tick(game, 36 + 20 * i - ticked);
			ticked = 36 + 20 * i;
			press(game, keys[i]);
		}
		return game;
	}

	/**
	 * Moves the clock from 116, where playedThrough stops, to 352.
	 */
	static void toTheEnd(ActMain game) {
		// the last note ends at 7864 ms, 9 ticks after the play started 900 ms early
		tick(game, 352 - 116);
	}

	@Test
	public void theEndOfTheSongUploadsTheScoreCreditsTheGoldAndSavesTheSong() throws Exception {
		ActMain game = playedThrough();
		toTheEnd(game);
		// The 27 from play, less the 9 notes left to go by, gives 18.
		assertEquals(18, game.gameScene.score);
		// Only the first five characters are awaited, because the full text contains the player's
		// label and is checked on the next line.
		Device.waitFor(() -> game.scoreControl.statusText.startsWith(
				LocalizedStrings.getCongratsBrokeText("").substring(0, 5)), 5000);
		assertEquals(LocalizedStrings.getCongratsBrokeText(ActLoad.musicData.getLabel()), game.scoreControl.statusText);
		assertEquals(View.VISIBLE, game.scoreControl.getVisibility());
		assertEquals("18", game.scoreControl.scoreView.getText().toString());
		assertEquals(18, ActMain.musicData.trackCount);
		// Song 101 took no price, so the 1000 gold goes to 1001 after the song.
		assertEquals(1001, ActLoad.musicData.count);
		SongInfo saved = SongInfo.readInfo(new File("/sdcard/super_music_en/data/101.sem"));
		assertEquals(1, saved.bestScore);
		assertTrue(saved.lastPlayed > 0);
	}

	@Test
	public void aScoreThatFailsItsCheckIsNotUploaded() throws Exception {
		ActMain game = playedThrough();
		// The score is raised without any matching hits, so its counts no longer agree with it.
		game.gameScene.score += 5;
		toTheEnd(game);
		Device.waitFor(() -> LocalizedStrings.getUploadFailedNetwork().equals(game.scoreControl.statusText), 5000);
		assertEquals(LocalizedStrings.getUploadFailedNetwork(), game.scoreControl.statusText);
		assertEquals(R.drawable.ms_wait_error, game.scoreControl.imageResId);
		// A score that fails the check is set to 0. The gold stays at 1000, and no record of the
		// song is saved.
		assertEquals(0, game.gameScene.score);
		assertEquals(1000, ActLoad.musicData.count);
		assertFalse(new File("/sdcard/super_music_en/data/101.sem").exists());
	}

	@Test
	public void backDuringPlayOpensTheRestPanelWhoseButtonsResumeAndOpenSettingsAndHelp() throws Exception {
		ActMain game = playing(101);
		// A few ticks in, play is running when Back arrives.
		tick(game, 10);
		game.onKeyDown(android.view.KeyEvent.KEYCODE_BACK,
				new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
		// The looper is idled so the rest panel that Back posts is shown before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, game.restControl.getVisibility());
		assertTrue(game.gameScene.isNotPlaying());

		// button3 resumes play and hides the panel.
		Device.touch(game.restControl.button3);
		assertFalse(game.gameScene.isNotPlaying());
		assertEquals(View.GONE, game.restControl.getVisibility());

		// the progress bar in the header interrupts too
		Device.touchAt(game.gameCanvas, 790, 5);
		assertTrue(game.gameScene.isNotPlaying());
		assertEquals(View.VISIBLE, game.restControl.getVisibility());
		settingsHelpAndLeave(game, game.restControl.button2, game.restControl.button1, game.restControl.button4);
	}

	/**
	 * A panel's buttons: one opens the settings dialog, one the help, one leaves the game.
	 */
	static void settingsHelpAndLeave(ActMain game, View settings, View help, View leave) {
		// The settings dialog has to be cancelled before the help button is touched, or the touch
		// would go to the dialog and not to the panel.
		Device.touch(settings);
		assertTrue(game.menuControl.isShowing());
		game.menuControl.cancel();
		Device.touch(help);
		assertTrue(game.helpControl.isShowing());
		Device.touch(leave);
		assertTrue(game.isFinishing());
	}

	@Test
	public void theLoadingPanelButtonsPauseAndOpenSettingsHelpOrLeave() throws Exception {
		ActMain game = game(101);
		Device.touch(game.helpControl.closeButton);
		// buttonThree pauses loading: 300 ticks, more than the whole countdown, still leave the
		// scene loading.
		Device.touch(game.loadingControl.buttonThree);
		tick(game, 300);
		assertTrue("paused", game.gameScene.isLoading());
		Device.touch(game.loadingControl.buttonThree);
		settingsHelpAndLeave(game, game.loadingControl.buttonTwo, game.loadingControl.buttonOne,
				game.loadingControl.buttonFour);
	}

	@Test
	public void aSongFileTimesItsNotesByTheTempoAndEndsThemOnZeroVelocity() throws Exception {
		// track 0: tempo 500000 us a beat, a key signature; track 1: C4 with a controller, ended
		// by a zero-velocity note-on 480 ticks later, then D4 ended by a note-off
		byte[] midi = bytes("4D546864 00000006 0001 0002 01E0",
				"4D54726B 00000011 00FF5103 07A120 00FF5902 0000 00FF2F00",
				"4D54726B 0000001A 00903C64 00B00764 8360903C00 00903E64 8360803E40 00FF2F00");
		File file = File.createTempFile("song", ".mid");
		java.nio.file.Files.write(file.toPath(), midi);
		// The player is built with null and used only through loadFile and its note getters.
		com.soldator.music.adapter.MusicPlayer player = new com.soldator.music.adapter.MusicPlayer(null);
		assertTrue(player.loadFile(file.getPath()));
		assertEquals(2, player.getNoteCount());
		assertEquals(60, player.getNote(0).getPitch());
		assertEquals(480, player.getNote(0).getDuration());
		assertEquals(62, player.getNote(1).getPitch());
		assertEquals(500, player.getNote(1).getStartTime());
		file.delete();
	}

	static byte[] bytes(String... hex) {
		// The hex parts are joined and their spaces removed, then read two digits at a time; an
		// odd last digit is dropped because of the integer division.
		String all = String.join("", hex).replace(" ", "");
		byte[] b = new byte[all.length() / 2];
		for (int i = 0; i < b.length; i++) {
			// parseInt with radix 16 gives 0 to 255, and the cast to byte turns values above 127
			// into negative bytes with the same bits.
			b[i] = (byte) Integer.parseInt(all.substring(2 * i, 2 * i + 2), 16);
		}
		return b;
	}

	@Test
	public void settingsApplyTheVolumeOnOkAndTheSoundSwitchAtOnce() throws Exception {
		ActMain game = game(101);
		SettingsDialog settings = game.menuControl;
		settings.show();
		// The volume is kept so that Cancel can be shown to leave it unchanged.
		float before = com.soldator.music.engine.MidiPlayer.volume;
		settings.volumeBar.setProgress(30);
		// The label follows the bar at once, before OK is touched.
		assertEquals("30%", settings.volumeText.getText().toString());
		Device.touch(settings.findViewById(R.id.btn_cancel));
		assertEquals(before, com.soldator.music.engine.MidiPlayer.volume, 0.001);

		settings.show();
		settings.volumeBar.setProgress(40);
		((android.widget.CheckBox) settings.findViewById(R.id.check_sound_mode)).setChecked(false);
		// The sound switch takes effect when it is unchecked, without OK, and it disables the
		// volume bar.
		assertFalse(com.soldator.music.engine.GamePlayer.soundEnabled);
		assertFalse(settings.volumeBar.isEnabled());
		Device.touch(settings.findViewById(R.id.btn_ok));
		// Progress 40 is applied as 0.4 only when OK is touched.
		assertEquals(0.4f, com.soldator.music.engine.MidiPlayer.volume, 0.001);
		assertFalse(settings.isShowing());
		// The loading panel's sound button shows the mute icon once the sound is off.
		assertEquals(R.drawable.ic_mute, shadowOf(game.loadingControl.buttonTwo.getBackground()).getCreatedFromResId());
		// A second dialog built with the same arguments reads the shared sound switch when it
		// opens.
		SettingsDialog next = new SettingsDialog(game, game.canvasAdapter, game.loadingControl, game.restControl);
		next.show();
		assertFalse("settings opened with the sound off", next.volumeBar.isEnabled());
		// The switch is static, so it is turned back on for the tests that follow.
		com.soldator.music.engine.GamePlayer.soundEnabled = true;
	}
}
