/*
 * One touch listener shared by the ActMyInfo buttons, which tells them apart by comparing the view
 * with the activity's fields. On ACTION_DOWN a button switches to its pressed background. On
 * ACTION_UP it restores the normal one and performs its action: cycling the avatar, checking and
 * submitting the nickname, restoring the stored name and avatar, closing the screen, or switching
 * tabs. It always returns false, so the event is not consumed here.
 */
package com.lantavik.musicstar;

import android.view.MotionEvent;
import android.view.View;

import com.soldator.music.engine.LocalizedStrings;

import java.util.Timer;

class MyInfoButtonTouchListener implements View.OnTouchListener {
  final ActMyInfo info;
  
  MyInfoButtonTouchListener(ActMyInfo info) {
    this.info = info;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    if(view == info.rightButton) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          info.rightButton.setBackgroundResource(2130837609);
          break;
        case MotionEvent.ACTION_UP:
          info.rightButton.setBackgroundResource(2130837608);
          // Steps forward and wraps: with 5 resource ids, index 3 becomes 4 and index 4 becomes 0.
          if(info.avatarIndex < ActLoad.resourceIds.length - 1) {
            info.avatarIndex ++;
          } else {
            info.avatarIndex = 0;
          }
          info.avatarView.setBackgroundResource(ActLoad.resourceIds[info.avatarIndex]);
          // Changing the avatar shows the buttons, so the change can be submitted or discarded.
          info.showButtons();
          break;
      }
    } else if(view == info.leftButton) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          info.leftButton.setBackgroundResource(2130837615);
          break;
        case MotionEvent.ACTION_UP:
          info.leftButton.setBackgroundResource(2130837614);
          // Steps backward and wraps: from 0 it goes to the last index, 4 when there are 5 ids.
          if(info.avatarIndex > 0) {
            info.avatarIndex --;
          } else {
            info.avatarIndex = ActLoad.resourceIds.length - 1;
          }
          info.avatarView.setBackgroundResource(ActLoad.resourceIds[info.avatarIndex]);
          info.showButtons();
          break;
      }
    } else if(view == info.startButton) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          info.startButton.setBackgroundResource(2130837619);
          break;
        case MotionEvent.ACTION_UP:
          info.startButton.setBackgroundResource(2130837618);
          String value = info.nameInput.getText().toString().trim();
          // The trimmed name must be 1 to 12 characters; a longer one is rejected before the other
          // checks run.
          if(value.length() > 12) {
            info.showToastMessage(LocalizedStrings.getNicknameTooLong());
            break;
          }
          if(value.length() > 0) {
            // A name may not start with a digit
            try {
              // Parsing succeeds only when the first character is a digit, so success means
              // rejection, and the exception path is the accepted case.
              Integer.parseInt(value.charAt(0) + "");
              info.showToastMessage(LocalizedStrings.getNicknameDigitStart());
              break;
            } catch(Exception notANumber) {
              // The new name and avatar index go into the shared ActLoad.musicData before the save
              // task is scheduled with no delay on a new Timer's thread.
              ActLoad.musicData.name = value;
              ActLoad.musicData.order = info.avatarIndex;
              info.timer = new Timer();
              info.timer.schedule(new MyInfoSaveTask(info), 0);
              info.showMessage(LocalizedStrings.getSubmittingChange());
              // The buttons are hidden while the change is being submitted.
              info.hideButtons();
            }
          } else {
            info.showToastMessage(LocalizedStrings.getNicknameEmpty());
          }
          break;
      }
    } else if(view == info.confirmButton) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          info.confirmButton.setBackgroundResource(2130837596);
          break;
        case MotionEvent.ACTION_UP:
          // Discards edits: the name field, avatar index and avatar image go back to the values
          // stored in musicData.
          info.confirmButton.setBackgroundResource(2130837595);
          info.hideButtons();
          info.nameInput.setText(ActLoad.musicData.getLabel());
          info.avatarIndex = ActLoad.musicData.order;
          info.avatarView.setBackgroundResource(ActLoad.resourceIds[ActLoad.musicData.order]);
          break;
      }
    } else if(view == info.backButton) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_DOWN:
          info.backButton.setBackgroundResource(2130837579);
          break;
        case MotionEvent.ACTION_UP:
          info.backButton.setBackgroundResource(2130837578);
          info.closeScreen();
          break;
      }
    } else if(view == info.tabInfoButton) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_UP:
          // Selecting the tab that is already current does nothing.
          if(info.currentTab != 0) {
            info.selectTab(0);
          }
          break;
      }
    } else if(view == info.tabRankButton) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_UP:
          if(info.currentTab != 1) {
            info.selectTab(1);
            // The rank list is fetched only the first time this tab opens; once items is non-null,
            // later visits reuse it.
            if(info.listAdapter.items == null) {
              info.timer = new Timer();
              info.timer.schedule(new MyInfoAdapterLoadTask(info), 0);
              info.showMessage(LocalizedStrings.getRetrievingList());
            }
          }
          break;
      }
    } else if(view == info.tabRecordButton) {
      switch(event.getAction()) {
        case MotionEvent.ACTION_UP:
          if(info.currentTab != 2) {
            info.selectTab(2);
          }
          break;
      }
    }
    return false;
  }
}
