/*
 * Robolectric tests that open the online list screens from the home screen and check them against
 * a fresh in-memory MusicServer, which ServiceRule starts for each test. Before each test, logIn
 * resets the device through HomeTest, empties the local song data folder and opens the home
 * screen. open() then touches a home button and builds whichever activity that touch started.
 * Scores and names are planted on the server through ApiRequests before a screen opens, so the
 * lists it fetches carry known plays, records and holders. Loads that finish later are awaited by
 * polling popupDismissed, or a list field, with Device.waitFor.
 */
package com.lantavik.musicstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;
import com.soldator.music.engine.SongRecord;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The online song lists, the player ranking, favourites and search, opened from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class OnlineListsTest {
	/**
	 * The field is public so that JUnit applies the rule; the rule starts a new server before
	 * logIn runs and stops it after each test.
	 */
	@Rule
	public ServiceRule service = new ServiceRule();
	/**
	 * The home screen that logIn opens; open() reads the intents started by its buttons.
	 */
	ActHome home;

	@Before
	public void logIn() throws Exception {
		HomeTest.freshDevice();
		// Favourite and recent-play files (<song id>.sem) left by an earlier test would change
		// what the favourite tabs list, so all of them are removed.
		for (File f : new File("/sdcard/super_music_en/data").listFiles()) {
			f.delete();
		}
		home = HomeTest.home();
	}

	/**
	 * Touches a button, takes the intent that home started and builds the activity it names
	 * through Robolectric's create-start-resume setup, passing the intent so its extras arrive.
	 * Only home's started intents are read, so the button must belong to home. The unchecked cast
	 * leaves the right screen type to the caller.
	 */
	@SuppressWarnings("unchecked")
	<T extends Activity> T open(View button) throws Exception {
		Device.touch(button);
		Intent intent = shadowOf(home).getNextStartedActivity();
		T screen = (T) Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
				.setup().get();
		return screen;
	}

	/**
	 * Collects each item's id in list order, so a whole list can be compared with List.of; any
	 * item that is not a SongInfo makes the cast throw.
	 */
	static List<Integer> ids(List<?> songs) {
		List<Integer> ids = new ArrayList<>();
		for (Object s : songs) {
			ids.add(((SongInfo) s).id);
		}
		return ids;
	}

	/**
	 * The text of one child of an adapter row, found by its resource id.
	 */
	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Plays a song through the service as the score panel does: score and gold are sent as keys.
	 */
	static void upload(int songId, int score) {
		SongRecord me = ActLoad.musicData;
		// The player's level is the code both key sets are made with, and the gold is always 10.
		// nextBoolean reads the reply's success flag, so a refused upload fails the test here.
		assertTrue(ApiRequests.uploadScoreRequest(me.index, songId, me.memo, SongInfo.computeScoreKeys(score, me.level),
				SongInfo.computeScoreKeys(10, me.level), "", me.level).nextBoolean());
	}

	@Test
	public void topSongsTabsLoadTheirListsAndReuseThemWhenLoaded() throws Exception {
		SongRecord me = ActLoad.musicData;
		// Sets the player's nickname to Anna with avatar 3, so the record holder column has a name
		// to show.
		assertTrue(ApiRequests.setMyInfoRequest(me.index, me.level, me.memo, "Anna", "", "", "", 3).nextBoolean());
		// One play of 500 makes song 104 the top record and the only song played, so its row shows
		// one play and Anna as holder.
		upload(104, 500);
		ActListTop top = open(home.optionButtonA);
		Device.waitFor(() -> top.popupDismissed, 5000);
		assertEquals(104, ((SongInfo) top.adapter.items.get(0)).id);
		View row = top.adapter.getView(0, null, top.listView);
		assertEquals("Mary Had a Little Lamb", text(row, R.id.songs_list_adapterTextViewName));
		assertEquals("50", text(row, R.id.songs_list_adapterTextViewGold));
		assertEquals("500", text(row, R.id.label_plays));
		assertEquals("1", text(row, R.id.songs_list_adapterTextViewPlayCount));
		assertEquals("Anna", text(row, R.id.songs_list_adapterTextViewHold));
		// The second song has no record holder, so the server sends an empty name and the row
		// falls back to the not-named text.
		assertEquals(LocalizedStrings.getNotNamed(), text(top.adapter.getView(1, null, top.listView),
				R.id.songs_list_adapterTextViewHold));

		// Tabs two and three fetch the hot and new lists on their first touch. The hot list leads
		// with 104, the only song played, and the new list with 110, the highest id.
		Device.touch(top.tabTwoButton);
		Device.waitFor(() -> top.hotList != null && top.popupDismissed, 5000);
		assertEquals(104, (int) ids(top.adapter.items).get(0));
		Device.touch(top.tabThreeButton);
		Device.waitFor(() -> top.newList != null && top.popupDismissed, 5000);
		assertEquals(110, (int) ids(top.adapter.items).get(0));
		// Touching tab one again must show the very list that was loaded first rather than a new
		// fetch, which assertSame checks by identity.
		ArrayList<?> loaded = top.topList;
		Device.touch(top.tabOneButton);
		Device.waitFor(() -> top.popupDismissed, 5000);
		assertSame(loaded, top.adapter.items);
	}

	@Test
	public void aRefusalOfTheServiceIsShownAsAToast() throws Exception {
		// Index 1 is a uid the server never hands out, since new players start at 1000. The
		// request is refused, and the refusal text appears both as a toast and in messageText.
		ActLoad.musicData.index = 1;
		ActListTop top = open(home.optionButtonA);
		Device.waitFor(() -> top.popupDismissed, 5000);
		assertEquals("Please log in again.", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, top.messageText.getVisibility());
	}

	@Test
	public void aCategoryListsItsSongsAndItsTabsSortThem() throws Exception {
		// Song 102 gets two plays and song 101 one; song 106, in the same category, has none.
		upload(102, 100);
		upload(102, 90);
		upload(101, 100);
		ActCategory categories = open(home.optionButtonB);
		// The third icon picks the classics type. The type travels in a static field, which is
		// read here before the list screen is built from the intent.
		Device.touch(categories.iconViews[2]);
		Intent intent = shadowOf(categories).getNextStartedActivity();
		assertEquals("classics", ActListType.typeName);
		ActListType list = Robolectric.buildActivity(ActListType.class, intent).setup().get();
		Device.waitFor(() -> list.popupDismissed, 5000);
		// by plays, then by first type (descending), then by title
		assertEquals(List.of(102, 101, 106), ids(list.adapter.items));
		// The other tabs are checked right after the touch with no wait, as they reorder the list
		// already loaded.
		Device.touch(list.tabTwoButton);
		assertEquals(List.of(102, 106, 101), ids(list.adapter.items));
		Device.touch(list.tabThreeButton);
		assertEquals(List.of(106, 102, 101), ids(list.adapter.items));

		// Back on a category list starts the category screen again.
		list.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(ActCategory.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void playersShowsTheRankingAndTheNewlyHeldSongs() throws Exception {
		// The player's best scores add up to 800 (100 on song 104 plus 700 on song 105). Logging
		// in with uid 0 then adds Bea, a new player with no score, so the ranking has two rows.
		upload(104, 100);
		upload(105, 700);
		ApiRequests.loginRequest(0, "Bea", "", "", 0);
		ActListUsers users = open(home.optionButtonC);
		Device.waitFor(() -> users.popupDismissed, 5000);
		SongRecord first = (SongRecord) users.adapter.items.get(0);
		// The ranking values come back in SongRecord fields: the score in bestScore and the place
		// in startTime.
		assertEquals(800, first.bestScore);
		assertEquals(1, first.startTime);
		assertEquals(2, ((SongRecord) users.adapter.items.get(1)).startTime);
		View row = users.adapter.getView(0, null, users.listView);
		assertEquals("1", text(row, R.id.song_index));
		assertEquals(LocalizedStrings.getPlaceText("1"), text(row, R.id.song_artist));

		// Tab two fetches the held songs into a separate adapter and puts that adapter on the list
		// view.
		Device.touch(users.tabTwoButton);
		Device.waitFor(() -> users.heldSongList != null && users.popupDismissed, 5000);
		SongInfo held = (SongInfo) users.userAdapter.items.get(0);
		assertEquals("Jingle Bells", held.title);
		assertEquals(users.userAdapter, users.listView.getAdapter());
	}

	@Test
	public void theStarSavesAFavouriteAndTheFavouriteTabsListThem() throws Exception {
		ActListTop top = open(home.optionButtonA);
		Device.waitFor(() -> top.popupDismissed, 5000);
		SongInfo song = (SongInfo) top.adapter.items.get(3);
		// Row 3's star saves the favourite flag into that song's .sem file and confirms with a
		// toast.
		Device.touch(Device.row(top.listView, 3).findViewById(R.id.button_toggle));
		assertEquals(LocalizedStrings.getAddedToFavorites(), ShadowToast.getTextOfLatestToast());
		assertTrue(SongInfo.readFavorite(new File("/sdcard/super_music_en/data/" + song.id + ".sem")));
		SongInfo other = (SongInfo) top.adapter.items.get(5);
		// Row 5's song is marked as just played by writing its file directly, so this song and the
		// starred one are the only files on disk.
		other.lastPlayed = System.currentTimeMillis();
		SongInfo.writeInfo(new File("/sdcard/super_music_en/data/" + other.id + ".sem"), other);

		ActListFavorite favorites = open(home.optionButtonD);
		// The favourite tab shows only the starred song; the recent tab lists both, the song just
		// played first.
		assertEquals(List.of(song.id), ids(((FavoriteListAdapter) favorites.listView.getAdapter()).items));
		Device.touch(favorites.tabTwoButton);
		assertEquals(List.of(other.id, song.id), ids(((FavoriteListAdapter) favorites.listView.getAdapter()).items));
	}

	@Test
	public void favouriteTabsWithoutSongsSayso() throws Exception {
		// not even the data folder is left
		File data = new File("/sdcard/super_music_en/data");
		// delete removes a folder only when it is empty, as it is after logIn; the folder is made
		// again at the end, as it was found.
		data.delete();
		ActListFavorite favorites = open(home.optionButtonD);
		assertEquals(LocalizedStrings.getGoCollect(), favorites.messageText.getText().toString());
		Device.touch(favorites.tabTwoButton);
		assertEquals(LocalizedStrings.getNoPracticeRecord(), favorites.messageText.getText().toString());
		data.mkdir();
	}

	@Test
	public void theRecentTabListsTheThirtyLatestSongs() throws Exception {
		for (int id = 1; id <= 40; id++) {
			SongInfo song = new SongInfo();
			song.id = id;
			// lastPlayed equals the id, so song 40 is the latest played and song 1 the oldest.
			song.lastPlayed = id;
			SongInfo.writeInfo(new File("/sdcard/super_music_en/data/" + id + ".sem"), song);
		}
		ActListFavorite favorites = open(home.optionButtonD);
		Device.touch(favorites.tabTwoButton);
		List<Integer> recent = ids(((FavoriteListAdapter) favorites.listView.getAdapter()).items);
		// The recent tab keeps the thirty latest songs, here 40 down to 11, newest first.
		assertEquals(30, recent.size());
		assertEquals(40, (int) recent.get(0));
	}

	@Test
	public void aSongRowOpensTheGameOnlyWhenTheLevelCoversThePrice() throws Exception {
		ActListTop top = open(home.optionButtonA);
		Device.waitFor(() -> top.popupDismissed, 5000);
		int priced = ids(top.adapter.items).indexOf(110);
		// Song 110 costs more than 299 and at most 300, so level 299 is refused with a toast and
		// level 300 opens the game.
		ActLoad.musicData.level = 299;
		Device.touch(Device.row(top.listView, priced).findViewById(R.id.layout_row));
		assertEquals(LocalizedStrings.getNotEnoughGold(), ShadowToast.getTextOfLatestToast());
		ActLoad.musicData.level = 300;
		Device.touch(Device.row(top.listView, priced).findViewById(R.id.layout_row));
		assertEquals(ActMain.class.getName(), shadowOf(top).getNextStartedActivity().getComponent().getClassName());
		// The chosen song reaches the game through ActMain's static musicData.
		assertEquals(110, ActMain.musicData.id);
	}

	@Test
	public void searchOffersHotWordsAndListsTheMatchingSongs() throws Exception {
		ActSearch search = open(home.optionButtonF);
		// The hot words arrive later. The test waits until the first word view has text; touching
		// that view then copies the word into the input.
		Device.waitFor(() -> search.resultViews[0].getText().length() > 0, 5000);
		Device.touch(search.resultViews[0]);
		String word = search.searchInput.getText().toString();
		assertEquals(search.resultViews[0].getText().toString(), word);

		search.searchInput.setText("");
		Device.touch(search.submitButton);
		assertEquals(LocalizedStrings.getEnterKeyword(), ShadowToast.getTextOfLatestToast());

		search.searchInput.setText("kids");
		Device.touch(search.submitButton);
		Intent intent = shadowOf(search).getNextStartedActivity();
		ActListSearch results = Robolectric.buildActivity(ActListSearch.class, intent).setup().get();
		Device.waitFor(() -> results.popupDismissed, 5000);
		// These are the songs whose title or tags contain kids, ignoring case.
		assertEquals(List.of(101, 104, 107), ids(results.adapter.items));

		// The list screen reads its keyword from a static field, so the same intent is reused with
		// a new word. Polka matches nothing, and the server's refusal text lands in messageText.
		ActListSearch.keyword = "polka";
		ActListSearch none = Robolectric.buildActivity(ActListSearch.class, intent).setup().get();
		Device.waitFor(() -> none.popupDismissed, 5000);
		assertEquals("No song matches \"polka\".", none.messageText.getText().toString());

		// Back closes the popup before the results come: they are left unshown
		ActListSearch.keyword = "kids";
		ActListSearch left = Robolectric.buildActivity(ActListSearch.class, intent).setup().get();
		left.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The condition never holds, so waitFor runs its whole second, which gives the reply time
		// to arrive after the popup was closed.
		Device.waitFor(() -> false, 1000);
		assertEquals(View.GONE, left.messageText.getVisibility());
	}
}
