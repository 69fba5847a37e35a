/*
 * Checks the online my-info screen: the profile fetch, name and avatar edits, the tabs, Back, and
 * the ad-removal purchases. Each test starts from a new player logged in through home, with 1000
 * gold, and opens the screen with home's fifth button. loaded() waits for the message overlay to
 * go away, which marks the end of the fetch. Changes are checked in three places: toasts, the
 * shared player record in memory, and the record saved on the card. The service can be stopped in
 * a test to force the network error path.
 */
package com.lantavik.musicstar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/**
 * My info, opened from the home screen, against the music web service stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class MyInfoTest {
	@Rule
	public ServiceRule service = new ServiceRule();
	ActMyInfo info;

	/**
	 * Runs before every test, so each test begins on a freshly opened my-info screen for a new
	 * player.
	 */
	@Before
	public void openMyInfo() throws Exception {
		HomeTest.freshDevice();
		ActHome home = HomeTest.home();
		Device.touch(home.optionButtonE);
		Intent intent = shadowOf(home).getNextStartedActivity();
		info = Robolectric.buildActivity(ActMyInfo.class, intent).setup().get();
	}

	void loaded() throws Exception {
		// The message overlay stays up during a fetch; up to 5 s are allowed for it to go.
		Device.waitFor(() -> info.messageLayout.getVisibility() != View.VISIBLE, 5000);
	}

	void back() {
		info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void theProfileIsFetchedSavedAndShownWithThePlace() throws Exception {
		// Before the fetch ends, the fetching message shows and the gold from the local record is
		// already on screen.
		assertEquals(LocalizedStrings.getFetchingMaterial(), info.messageText.getText().toString());
		assertEquals("1000", ((TextView) info.findViewById(R.id.myCoinsText)).getText().toString());
		loaded();
		// A new player is first of one user.
		assertEquals(LocalizedStrings.getPlaceText("1") + LocalizedStrings.getTotalUsersText("1"),
				((TextView) info.findViewById(R.id.myRankDetail)).getText().toString());
		// The fetched profile is saved with the same uid and gold as the player record in memory.
		assertEquals(ActLoad.musicData.index, LoadOnlineTest.savedInfo().index);
		assertEquals(1000, LoadOnlineTest.savedInfo().count);
	}

	@Test
	public void aNewNameAndAvatarAreSavedOnTheServiceAndInTheProfile() throws Exception {
		loaded();
		// The save button is hidden until something changes.
		assertEquals(View.INVISIBLE, info.startButton.getVisibility());
		// Choosing another avatar shows the save button.
		Device.touch(info.rightButton);
		assertEquals(View.VISIBLE, info.startButton.getVisibility());
		// After the buttons are hidden, editing the name shows save again.
		info.hideButtons();
		info.nameInput.setText(" Anna ");
		assertEquals(View.VISIBLE, info.startButton.getVisibility());
		Device.touch(info.startButton);
		Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals("Your information is saved.", ShadowToast.getTextOfLatestToast());
		SongRecord saved = LoadOnlineTest.savedInfo();
		// Spaces around the name are trimmed before it is saved.
		assertEquals("Anna", saved.name);
		// One touch of the right arrow moves the avatar to index 1.
		assertEquals(1, saved.order);
	}

	@Test
	public void badNamesShowTheirToastAndSendNothing() throws Exception {
		loaded();
		// The names are empty, thirteen characters long, and starting with a digit; each has its
		// own toast.
		String[] names = { "", "ThirteenChars", "9lives" };
		String[] toasts = { LocalizedStrings.getNicknameEmpty(), LocalizedStrings.getNicknameTooLong(),
				LocalizedStrings.getNicknameDigitStart() };
		Device.touch(info.rightButton);
		for (int i = 0; i < names.length; i++) {
			info.nameInput.setText(names[i]);
			Device.touch(info.startButton);
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
			// A refused name never shows the sending message.
			assertEquals(View.GONE, info.messageLayout.getVisibility());
		}
		// Nothing reached the saved record, so its name is still null.
		assertEquals(null, LoadOnlineTest.savedInfo().name);
	}

	@Test
	public void cancelRestoresTheSavedNameAndAvatarForTheNextSave() throws Exception {
		loaded();
		info.nameInput.setText("Bob");
		Device.touch(info.rightButton);
		// Confirm undoes the unsaved name and avatar: the label and the first avatar come back,
		// and save is hidden again.
		Device.touch(info.confirmButton);
		assertEquals(ActLoad.musicData.getLabel(), info.nameInput.getText().toString());
		assertEquals(View.INVISIBLE, info.startButton.getVisibility());
		assertEquals(ActLoad.resourceIds[0], shadowOf(info.avatarView.getBackground()).getCreatedFromResId());
		info.nameInput.setText("Cara");
		Device.touch(info.startButton);
		Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		// A save after the cancel sends avatar index 0, not the index chosen before.
		assertEquals(0, LoadOnlineTest.savedInfo().order);
	}

	@Test
	public void aNetworkFailureOnSaveSaysNetworkError() throws Exception {
		loaded();
		// With the service stopped, the save fails with the network error toast.
		service.server.stop();
		info.nameInput.setText("Anna");
		Device.touch(info.startButton);
		Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals(LocalizedStrings.getNetworkError(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theTabsShowInfoHeldSongsAndTheRecord() throws Exception {
		loaded();
		SongRecord me = ActLoad.musicData;
		// A score of 300 for song 103 is uploaded for this player directly, so the rank tab has
		// one song to list.
		ApiRequests.uploadScoreRequest(me.index, 103, me.memo, SongInfo.computeScoreKeys(300, me.level),
				SongInfo.computeScoreKeys(0, me.level), "", me.level);
		Device.touch(info.tabRankButton);
		assertEquals(View.VISIBLE, info.findViewById(R.id.rankLayout).getVisibility());
		assertEquals(View.GONE, info.findViewById(R.id.InfoLayout).getVisibility());
		Device.waitFor(() -> info.listAdapter.items != null, 5000);
		assertEquals(1, info.listAdapter.items.size());
		assertEquals("Frere Jacques", ((SongInfo) info.listAdapter.items.get(0)).title);
		// The list object is kept so that its identity can be compared after the tabs are
		// switched.
		Object held = info.listAdapter.items;
		Device.touch(info.tabRecordButton);
		assertEquals(View.VISIBLE, info.findViewById(R.id.recordLayout).getVisibility());
		Device.touch(info.tabRankButton);
		// Coming back to the rank tab reuses the loaded list instead of fetching it again.
		assertTrue("loaded once", held == info.listAdapter.items);
		Device.touch(info.tabInfoButton);
		assertEquals(View.VISIBLE, info.findViewById(R.id.InfoLayout).getVisibility());
	}

	@Test
	public void theSearchButtonSwitchesToOfflineMode() throws Exception {
		// The search button does not search online; it switches the app to offline mode and opens
		// the offline category.
		Device.touch(info.findViewById(R.id.myInfoSearchButton));
		assertEquals(LocalizedStrings.getSwitchedOffline(), ShadowToast.getTextOfLatestToast());
		assertTrue(AppState.paused);
		assertEquals(com.lantavik.musicstar.offline.ActCategory.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backClosesTheMessageThenThePanelThenTheScreen() throws Exception {
		loaded();
		info.showMessage(LocalizedStrings.getFetchingMaterial());
		// Each Back closes only the top layer: first the message, then the panel, and only then
		// the screen.
		back();
		assertEquals(View.GONE, info.messageLayout.getVisibility());
		info.findViewById(R.id.adremover_panel).setVisibility(View.VISIBLE);
		back();
		assertEquals(View.GONE, info.findViewById(R.id.adremover_panel).getVisibility());
		assertFalse(info.isFinishing());
		back();
		assertTrue(info.isFinishing());
	}

	/**
	 * Touches a buy button of the ad-removal panel. No screen of the app opens the panel, so the
	 * test shows it.
	 */
	void buy(int button) {
		// The panel is made visible first because the buy buttons inside it are touched through
		// it.
		info.findViewById(R.id.adremover_panel).setVisibility(View.VISIBLE);
		Device.touch(info.findViewById(button));
	}

	@Test
	public void buyingAnAdSlotTakesThePriceAndTheServiceConfirmsIt() throws Exception {
		loaded();
		buy(R.id.adremover_item1_button);
		// The first item's price of 1000 is taken at once, before the service answers, which
		// leaves 0.
		assertEquals(0, ActLoad.musicData.count);
		assertEquals(View.GONE, info.findViewById(R.id.adremover_item1_button).getVisibility());
		Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals("The ads are removed.", ShadowToast.getTextOfLatestToast());
		// When the service confirms, the ad flag is set and the item's button is hidden.
		assertEquals(1, ActLoad.musicData.flags);
	}

	@Test
	public void aRefusedPurchaseGivesTheGoldBackAndRedraws() throws Exception {
		loaded();
		// more gold here than the service knows of
		ActLoad.musicData.count = 2000;
		buy(R.id.adremover_item2_button);
		assertEquals(0, ActLoad.musicData.count);
		Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 5000);
		assertEquals("Not enough gold.", ShadowToast.getTextOfLatestToast());
		// The refusal gives back the 2000 that was taken, leaves the flag unset, and shows the
		// button and the price again.
		assertEquals(2000, ActLoad.musicData.count);
		assertEquals(0, ActLoad.musicData.flags);
		assertEquals(View.VISIBLE, info.findViewById(R.id.adremover_item2_button).getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.adremover_item2_price).getVisibility());
	}

	@Test
	public void withoutEnoughGoldNothingIsBought() throws Exception {
		loaded();
		buy(R.id.adremover_item3_button);
		// Item 3 costs more than 1000, so no gold is taken, no message shows, and the button
		// stays.
		assertEquals(1000, ActLoad.musicData.count);
		assertEquals(View.GONE, info.messageLayout.getVisibility());
		assertEquals(View.VISIBLE, info.findViewById(R.id.adremover_item3_button).getVisibility());
	}
}
