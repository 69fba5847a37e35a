/*
 * Shared base for the list screens: it inflates one layout holding a list, a back button, three
 * tab buttons, an action button, a message line, a popup and a ControlHelp overlay, and leaves the
 * exit, tab and popup-close callbacks to subclasses. ActionTouchListener, BackTouchListener and
 * TabClickListener route touches back into these fields and callbacks, and the back key closes the
 * popup first, then the help overlay, and otherwise asks to exit. currentTab and previousTab let
 * closing the popup restore the tab highlighted before it. Lifecycle methods forward to SDK.
 */
package com.lantavik.musicstar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.lib.Constant;
import com.lantavik.lib.SDK;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

import java.io.File;

abstract class MusicBaseActivity extends Activity {
   int backIconRes;
   int backIconPressedRes;
   protected ListView listView;
   protected ImageButton backButton;
   protected ImageButton tabOneButton;
   protected ImageButton tabTwoButton;
   protected ImageButton tabThreeButton;
   protected ImageButton actionButton;
   protected TextView messageText;
   protected RelativeLayout popupLayout;
   protected TextView popupText;
   private Toast toast;
   public boolean popupDismissed;
   /**
    * -1 means no tab selected yet; selectTab moves the old value into previousTab on every call.
    */
   int currentTab = -1;
   private int previousTab = -1;
   ControlHelp controlHelp;

   /**
    * Both listeners are built during field initialisation with this, but are attached to views
    * only in onCreate.
    */
   private View.OnTouchListener touchListener = new ActionTouchListener(this);
   private View.OnClickListener clickListener = new TabClickListener(this);

   public void setBackButtonImages(int normalRes, int pressedRes) {
       this.backIconRes = normalRes;
       this.backIconPressedRes = pressedRes;
       // Dereferences backButton, so it is usable only once onCreate has looked the views up.
       this.backButton.setBackgroundResource(normalRes);
   }

   public void setTabOneIcon(int iconRes) {
       this.tabOneButton.setImageResource(iconRes);
       // Each tab setter also makes its tab visible, since onCreate starts all three hidden.
       this.tabOneButton.setBackgroundResource(0x7f0200a2);
       this.tabOneButton.setVisibility(View.VISIBLE);
   }

   public void setTabTwoIcon(int iconRes) {
       this.tabTwoButton.setImageResource(iconRes);
       this.tabTwoButton.setBackgroundResource(0x7f0200a5);
       this.tabTwoButton.setVisibility(View.VISIBLE);
   }

   public void setTabThreeIcon(int iconRes) {
       this.tabThreeButton.setImageResource(iconRes);
       this.tabThreeButton.setBackgroundResource(0x7f0200a5);
       this.tabThreeButton.setVisibility(View.VISIBLE);
   }

   /**
    * All three tabs are reset to the unselected background first, so a value outside 0 to 2 leaves
    * none highlighted while still being stored as currentTab. No tab callback is called here.
    * Example: with currentTab 0, selectTab(1) leaves previousTab 0 and currentTab 1.
    */
   public void selectTab(int tab) {
       this.tabOneButton.setBackgroundResource(0x7f0200a5);
       this.tabTwoButton.setBackgroundResource(0x7f0200a5);
       this.tabThreeButton.setBackgroundResource(0x7f0200a5);
       switch (tab) {
           case 0: {
               this.tabOneButton.setBackgroundResource(0x7f0200a2);
               break;
           }
           case 1: {
               this.tabTwoButton.setBackgroundResource(0x7f0200a2);
               break;
           }
           case 2: {
               this.tabThreeButton.setBackgroundResource(0x7f0200a2);
               break;
           }
       }
       this.previousTab = this.currentTab;
       this.currentTab = tab;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       this.setContentView(0x7f030010);
       this.listView = (ListView)this.findViewById(0x7f09006b);
       this.listView.setCacheColorHint(0);
       this.backButton = (ImageButton)this.findViewById(0x7f090066);
       this.tabOneButton = (ImageButton)this.findViewById(0x7f090067);
       this.tabTwoButton = (ImageButton)this.findViewById(0x7f090068);
       this.tabThreeButton = (ImageButton)this.findViewById(0x7f090069);
       this.actionButton = (ImageButton)this.findViewById(0x7f09006a);
       this.messageText = (TextView)this.findViewById(0x7f09006c);
       this.backButton.setOnTouchListener(new BackTouchListener(this));
       this.popupLayout = (RelativeLayout)this.findViewById(0x7f09005f);
       this.popupText = (TextView)this.findViewById(0x7f090061);
       this.popupLayout.setVisibility(View.GONE);
       this.tabOneButton.setOnClickListener(this.clickListener);
       this.tabTwoButton.setOnClickListener(this.clickListener);
       this.tabThreeButton.setOnClickListener(this.clickListener);
       this.actionButton.setOnTouchListener(this.touchListener);
       // Tabs, message line, popup and help overlay all start hidden; subclasses reveal each tab
       // through its setter.
       this.tabOneButton.setVisibility(View.GONE);
       this.tabTwoButton.setVisibility(View.GONE);
       this.tabThreeButton.setVisibility(View.GONE);
       this.messageText.setVisibility(View.GONE);
       this.setBackButtonImages(0x7f02004a, 0x7f02004b);
       this.controlHelp = (ControlHelp)this.findViewById(0x7f09006d);
       this.controlHelp.setVisibility(View.GONE);
   }

   public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
       boolean handled = true;
       // Only the first event of a back press is handled, so holding the key does not close the
       // popup, close the help and exit in one go; other keys and repeats get the default
       // handling.
       if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
           if (this.popupLayout.getVisibility() == View.VISIBLE) {
               this.hidePopup();
               // Copying previousTab into currentTab before selectTab makes selectTab store the
               // same tab in both: with currentTab 2 and previousTab 0, both end as 0. Only the
               // highlight is restored; the tab callback is not called, but onPopupClosed is.
               if (this.previousTab > -1) {
                   this.currentTab = this.previousTab;
                   this.selectTab(this.currentTab);
               }
               this.onPopupClosed();
           } else if (this.controlHelp.isShowing()) {
               this.controlHelp.hide();
           } else {
               this.onExitRequested();
           }
       } else {
           handled = super.onKeyDown(keyCode, keyEvent);
       }
       return handled;
   }

   protected void hidePopup() {
       this.popupLayout.setVisibility(View.GONE);
       // The handlers check popupDismissed and skip updating the list once the user has closed the
       // popup.
       this.popupDismissed = true;
   }

   protected void showPopup(String text) {
       this.popupLayout.setVisibility(View.VISIBLE);
       this.popupText.setText(text);
       this.popupDismissed = false;
   }

   protected void showMessage(String text) {
       this.messageText.setVisibility(View.VISIBLE);
       this.messageText.setText(text);
   }

   protected void hideMessage() {
       this.messageText.setVisibility(View.GONE);
   }

   /**
    * One Toast is reused so quick messages replace its text instead of queueing.
    */
   protected void showToast(String text) {
       try {
           if (this.toast == null) {
               this.toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
           } else {
               this.toast.setText(text);
           }
           this.toast.show();
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

   @Override
   public void finish() {
       super.finish();
       // Clears the shared current-activity reference whenever this screen finishes.
       AppState.currentActivity = null;
   }

   public abstract void onExitRequested();

   public abstract void onTabOneSelected();

   public abstract void onTabTwoSelected();

   public abstract void onTabThreeSelected();

   public abstract void onPopupClosed();

   protected void onDestroy() {
       SDK.onDestroy(this);
       super.onDestroy();
   }

   protected void onPause() {
	   SDK.onPause(this);
       super.onPause();
   }

   public void onResume() {
       super.onResume();
      // SDK.onCreate and the bottom banner request run on every resume, not only when the activity
      // is first created.
      SDK.onCreate(this);
       SDK.adRequestBanner(this,Constant.CENTER_BOTTOM);
       SDK.onResume(this);
   }

   protected void onStart() {
       super.onStart();
       SDK.onStart(this);
   }

   protected void openMainScreen(MusicBaseActivity activity, SongInfo songInfo) {
       // The player's level must be at least the song's bpm value: level 5 opens a song with bpm
       // 5, while a song with bpm 6 shows the not-enough-gold toast instead.
       if (ActLoad.musicData.level >= songInfo.bpm) {
           Intent intent = new Intent(this, ActMain.class);
           intent.setFlags(536870912);
           this.startActivity(intent);
           // ActMain gets the calling screen and the song through these static fields, not through
           // the intent.
           ActMain.activeGame = activity;
           ActMain.musicData = songInfo;
           return;
       }
       this.showToast(LocalizedStrings.getNotEnoughGold());
   }

   protected void unlockSong(SongInfo songInfo) {
       songInfo.starred = true;
       // The song's record is rewritten to a file named after its id, so id 42 goes to 42.sem in
       // the data folder; lockSong does the same with starred cleared.
       SongInfo.writeInfo(new File("/sdcard/super_music_en/data/" + songInfo.id + ".sem"), songInfo);
       this.showToast(LocalizedStrings.getAddedToFavorites());
   }

   protected void lockSong(SongInfo songInfo) {
       songInfo.starred = false;
       SongInfo.writeInfo(new File("/sdcard/super_music_en/data/" + songInfo.id + ".sem"), songInfo);
       this.showToast(LocalizedStrings.getRemovedFromFavorites());
   }
}
