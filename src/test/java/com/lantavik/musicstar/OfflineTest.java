/*
 * Checks the offline screens that play the songs shipped in the assets and keep each song's state
 * as a file in the offline data folder. goOffline() clears that folder and chooses offline on the
 * load screen. It then empties the queue of started activities and builds the category screen.
 * next() builds whatever activity a screen started last, so the tests can follow taps from screen
 * to screen. save() writes a song's state file directly, to set up favourites, hits and play
 * times. The game test steps the offline engine by hand on the same tick rule as the online game
 * and checks the score and the saved best.
 */
package com.lantavik.musicstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.ads.AdView;
import com.lantavik.lib.SdkTest;
import com.lantavik.musicstar.offline.ActCategory;
import com.lantavik.musicstar.offline.ActListFavorite;
import com.lantavik.musicstar.offline.ActListSearch;
import com.lantavik.musicstar.offline.ActListType;
import com.lantavik.musicstar.offline.ActMyInfo;
import com.lantavik.musicstar.offline.ActSearch;
import com.lantavik.musicstar.offline.ItemAdapter;
import com.lantavik.musicstar.offline.OfflineGame;
import com.soldator.music.engine.GamePlayer;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

import musicservice.MusicServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/**
 * The offline screens, reached by choosing offline on the load screen; they play the songs
 * shipped in the assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class OfflineTest {
	/**
	 * The offline song files are named by song id with a .sem ending.
	 */
	static final String DATA = "/sdcard/super_music_offline_en/data/";
	@Rule
	public ServiceRule service = new ServiceRule();
	ActCategory category;

	@Before
	public void goOffline() throws Exception {
		HomeTest.freshDevice();
		Device.playsMidi();
		// listFiles gives null when the folder does not exist yet, and the loop checks for that.
		File[] saved = new File(DATA).listFiles();
		for (int i = 0; saved != null && i < saved.length; i++) {
			saved[i].delete();
		}
		ActLoad load = LoadOnlineTest.offlineChosen(service);
		// The category start may come up to 10 s after offline is chosen.
		Intent intent = Device.nextStarted(load, 10000);
		// both load tasks may end the loading, each starting the category two seconds later
		Device.waitFor(() -> false, 1000);
		while (shadowOf(load).getNextStartedActivity() != null) {
		}
		category = Robolectric.buildActivity(ActCategory.class, intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	static ItemAdapter items(Activity list) {
		// The offline lists share one list view id, and their adapter is an ItemAdapter.
		return (ItemAdapter) ((android.widget.ListView) list.findViewById(R.id.listView)).getAdapter();
	}

	/**
	 * The status text of an offline list, which must be on screen.
	 */
	static String status(Activity list) {
		TextView text = list.findViewById(R.id.messageText);
		// The status must be visible, not just set, which shows the list chose its empty message.
		assertTrue(text.isShown());
		return text.getText().toString();
	}

	/**
	 * This writes a state file as if the song had been played, with a best score of 2 and the
	 * given favourite flag, hit count and last-played time.
	 */
	static void save(int id, boolean starred, int hits, long lastPlayed) {
		SongInfo song = new SongInfo();
		song.id = id;
		song.title = "Song " + id;
		song.starred = starred;
		song.hits = hits;
		song.bestScore = 2;
		song.lastPlayed = lastPlayed;
		SongInfo.writeInfo(new File(DATA + id + ".sem"), song);
	}

	@Test
	public void eachCategoryIconOpensItsTypesSongs() throws Exception {
		// The nine icons follow the order of the category names, and each sets the name that the
		// list screen reads.
		int[] icons = { R.id.category_icon1, R.id.category_icon2, R.id.category_icon3, R.id.category_icon4,
				R.id.category_icon5, R.id.category_icon6, R.id.category_icon7, R.id.category_icon8, R.id.category_icon9 };
		for (int i = 0; i < icons.length; i++) {
			Device.touch(category.findViewById(icons[i]));
			assertEquals(ActListType.class.getName(), shadowOf(category).getNextStartedActivity().getComponent().getClassName());
			assertEquals(LocalizedStrings.getCategoryNames()[i], ActListType.categoryName);
		}
	}

	@Test
	public void aCategoryListsItsSongsWithTheirSavedState() throws Exception {
		// played at 15:04:05 in the afternoon
		save(103, false, 50, new java.util.GregorianCalendar(2013, 2, 30, 15, 4, 5).getTimeInMillis());
		Device.touch(category.findViewById(R.id.category_icon2));
		ActListType list = next(category);
		assertEquals("childrens", ActListType.categoryName);
		// The second category lists songs 101, 103 and 104; only 103 has a saved file.
		assertEquals(List.of(101, 103, 104), OnlineListsTest.ids(items(list).items));
		// Row 1 is song 103. It shows its saved best, its hit count and its last-played time as a
		// full date with seconds.
		View row = items(list).getView(1, null, null);
		assertEquals(LocalizedStrings.getSimple(), OnlineListsTest.text(row, R.id.artistText));
		assertEquals("2", OnlineListsTest.text(row, R.id.scoreText));
		assertEquals("50", OnlineListsTest.text(row, R.id.ratingText));
		assertEquals("2013-03-30 15:04:05", OnlineListsTest.text(row, R.id.priceText));
		// Song 101 has no saved file, so it shows 0 hits.
		assertEquals("0", OnlineListsTest.text(items(list).getView(0, null, null), R.id.ratingText));
	}

	@Test
	public void aTypeWithoutSongsSaysSo() throws Exception {
		// The list reads the static category name, so setting it to a name with no songs leads to
		// the failure status.
		ActListType.categoryName = "polka";
		ActListType list = Robolectric.buildActivity(ActListType.class).setup().get();
		assertEquals("读取分类失败", status(list));
	}

	@Test
	public void backOnTheCategoryStaysAndStartsTheSdkAgain() throws Exception {
		AdView banner = SdkTest.banner(category);
		assertNotNull(banner);
		// Back on the category does not close it; it replaces the ad banner with a new one.
		category.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(category.isFinishing());
		assertNotSame(banner, SdkTest.banner(category));
		assertNotNull(SdkTest.banner(category));
	}

	@Test
	public void theStarMarksAFavouriteAndTheButtonsListFavouritesAndRecentSongs() throws Exception {
		save(105, false, 0, 5000);
		save(106, false, 0, 9000);
		Device.touch(category.findViewById(R.id.category_icon1));
		ActListType list = next(category);
		// The first row of the first category is song 107; its star writes that song's file as a
		// favourite.
		Device.touch(Device.row(list.findViewById(R.id.listView), 0).findViewById(R.id.freeButton));
		assertEquals(LocalizedStrings.getAddedToFavorites(), ShadowToast.getTextOfLatestToast());
		assertTrue(SongInfo.readFavorite(new File(DATA + "107.sem")));

		Device.touch(category.findViewById(R.id.control_btn_favorite));
		ActListFavorite favorites = next(category);
		assertEquals(List.of(107), OnlineListsTest.ids(items(favorites).items));
		// Touching the star in the favourites list clears the flag in the file.
		Device.touch(Device.row(favorites.findViewById(R.id.listView), 0).findViewById(R.id.freeButton));
		assertFalse(SongInfo.readFavorite(new File(DATA + "107.sem")));

		Device.touch(category.findViewById(R.id.control_btn_practice));
		ActListFavorite recent = next(category);
		// The recent list is ordered by last-played time, newest first: 9000 before 5000, with 107
		// after them.
		assertEquals(List.of(106, 105, 107), OnlineListsTest.ids(items(recent).items));
	}

	@Test
	public void theRecentSongsAreTheThirtyLatest() throws Exception {
		// The last-played time equals the id, so song 40 is the newest.
		for (int id = 1; id <= 40; id++) {
			save(id, false, 0, id);
		}
		Device.touch(category.findViewById(R.id.control_btn_practice));
		List<Integer> recent = OnlineListsTest.ids(items(next(category)).items);
		assertEquals(30, recent.size());
		// Only 30 of the 40 songs are listed, starting with the newest.
		assertEquals(40, (int) recent.get(0));
	}

	@Test
	public void emptyFavouritesAndRecentSongsSaySo() throws Exception {
		// not even the data folder is left
		new File(DATA).delete();
		// With the folder itself gone, both lists still open and show their empty messages.
		Device.touch(category.findViewById(R.id.control_btn_favorite));
		assertEquals(LocalizedStrings.getGoCollect(), status(next(category)));
		Device.touch(category.findViewById(R.id.control_btn_practice));
		assertEquals(LocalizedStrings.getNoPracticeRecord(), status(next(category)));
	}

	@Test
	public void searchOpensTheOfflineResultsFromTheTags() throws Exception {
		Device.touch(category.findViewById(R.id.control_btn_search));
		ActSearch search = next(category);
		Device.touch(search.findViewById(R.id.offline_search_now));
		assertEquals(LocalizedStrings.getEnterKeyword(), ShadowToast.getTextOfLatestToast());
		((TextView) search.findViewById(R.id.offline_search_input)).setText("kids");
		// An empty keyword only shows a toast. The keyword kids finds the three songs tagged with
		// it.
		Device.touch(search.findViewById(R.id.offline_search_now));
		ActListSearch results = next(search);
		assertEquals(List.of(101, 104, 107), OnlineListsTest.ids(items(results).items));

		// The results screen reads the static keyword, so a keyword with no matches shows its
		// no-results status.
		ActListSearch.searchKeyword = "polka";
		ActListSearch none = Robolectric.buildActivity(ActListSearch.class).setup().get();
		assertEquals(LocalizedStrings.getNoScore(), status(none));
	}

	@Test
	public void infoShowsTheVersionAndClosingItLogsInAndOpensHome() throws Exception {
		Device.touch(category.findViewById(R.id.control_btn_info));
		ActMyInfo info = next(category);
		assertEquals(LocalizedStrings.getSoftwareVersionLabel() + "1.0",
				((TextView) info.findViewById(R.id.account_version)).getText().toString());
		assertEquals(Html.fromHtml(LocalizedStrings.getOfflineNotice()).toString(),
				((TextView) info.findViewById(R.id.account_no_account)).getText().toString());
		Device.touch(info.findViewById(R.id.account_btn_close));
		// Closing the info screen logs in again and opens home, which clears the paused flag.
		Intent home = Device.nextStarted(info, 5000);
		assertEquals(ActHome.class.getName(), home.getComponent().getClassName());
		assertFalse(AppState.paused);
	}

	@Test
	public void closingInfoWithoutTheServiceShowsTheErrorAndStays() throws Exception {
		Device.touch(category.findViewById(R.id.control_btn_info));
		ActMyInfo info = next(category);
		// With the service stopped, closing info shows the connection error and the screen stays
		// open.
		service.server.stop();
		Device.touch(info.findViewById(R.id.account_btn_close));
		Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals(LocalizedStrings.getNetworkConnectionError(), ShadowToast.getTextOfLatestToast());
		assertFalse(info.isFinishing());
	}

	@Test
	public void anOfflineGameEndsWithTheLocalBestAndSavesTheSong() throws Exception {
		Device.touch(category.findViewById(R.id.category_icon2));
		ActListType list = next(category);
		// Negative gold blocks the song with a not-enough-gold toast, while 0 gold lets it start.
		ActLoad.musicData.count = -1;
		Device.touch(Device.row(list.findViewById(R.id.listView), 0).findViewById(R.id.rowLayout));
		assertEquals(LocalizedStrings.getNotEnoughGold(), ShadowToast.getTextOfLatestToast());
		ActLoad.musicData.count = 0;
		Device.touch(Device.row(list.findViewById(R.id.listView), 0).findViewById(R.id.rowLayout));
		com.lantavik.musicstar.offline.ActMain game = next(list);
		// The help panel and the engine's message flag together show the game has reached the
		// help.
		Device.waitFor(() -> GamePlayer.hasMessage && game.findViewById(R.id.game_panel_help).getVisibility() == View.VISIBLE, 10000);
		GamePlayer engine = OfflineGame.engine(game);
		// The engine's timer is stopped so that only these loops advance play.
		engine.cancel();
		Device.touch(game.findViewById(R.id.HelpCloseButton));
		// 200 countdown ticks plus 36 bring the first C onto the line.
		for (int i = 0; i < 200 + 36; i++) {
			engine.run();
		}
		View canvas = game.findViewById(R.id.game_canvas_view);
		Device.touchAt(canvas, GameTest.C, 400);
		// The loop runs to tick 56, where the 500 ms C reaches the line.
		for (int i = 36; i < 56; i++) {
			engine.run();
		}
		Device.touchAt(canvas, GameTest.C, 400);
		// The loop runs to tick 316, where the 7000 ms C reaches the line.
		for (int i = 56; i < 316; i++) {
			engine.run();
		}
		Device.touchAt(canvas, GameTest.C, 400);
		// The last loop ends at tick 352, the end of the song, as in the online game.
		for (int i = 316; i < 352; i++) {
			engine.run();
		}
		shadowOf(Looper.getMainLooper()).idle();
		// Three hits on the line give 9, and the 11 other notes of the song go by, for -2.
		assertEquals(3 * 3 - 11, engine.score);
		ControlGameScore panel = (ControlGameScore) game.findViewById(R.id.game_panel_score);
		Device.waitFor(() -> panel.statusText != null, 5000);
		// An offline game ends with its own status text, not an upload result.
		assertEquals(LocalizedStrings.getRefuel(), panel.statusText);
		SongInfo saved = SongInfo.readInfo(new File(DATA + "101.sem"));
		// The song's file is written at the end with a best score and a last-played time.
		assertEquals(1, saved.bestScore);
		assertTrue(saved.lastPlayed > 0);
	}
}
