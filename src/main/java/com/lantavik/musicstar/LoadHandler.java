/*
 * Turns numbered progress messages from the loading screen into status text, a percent display
 * and, at the end, a move to the next screen. Codes 0x0b, 0x0c and 0x0d set fixed status texts,
 * 0x0e counts retries, and 0x0a chooses between ActHome and the offline path from the owner's
 * loaded, checked, firstLaunch and pendingUpdate fields. Code 0x0f opens the offline ActCategory.
 * The two exits set AppState.paused opposite ways: false when going to ActHome, true when going
 * offline.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.lantavik.musicstar.offline.ActCategory;
import com.soldator.music.engine.LocalizedStrings;

class LoadHandler extends Handler {
   final ActLoad owner;

   LoadHandler(ActLoad actLoad) {
      this.owner = actLoad;
   }

   public void handleMessage(Message message) {
      switch (message.what) {
         case 0x0b: {
            this.owner.statusView.setText(LocalizedStrings.getLoadingVoice());
            break;
         }
         // When loaded is false, or when checked is false while firstLaunch is true, the message
         // falls through to the final return and changes nothing.
         case 0x0a: {
            // Loaded with firstLaunch off: the going-offline text shows, and finishProgress opens
            // the offline category two seconds later.
            if (this.owner.loaded && !this.owner.firstLaunch) {
               this.owner.statusView.setText((CharSequence)LocalizedStrings.getEnteringOffline());
               this.owner.finishProgress();
               return;
            }
            if (this.owner.loaded && this.owner.checked) {
               try {
                  // With no pending update it goes straight to ActHome; with one, its text is
                  // shown in red (-65536 is 0xFFFF0000) and the offline category opens two seconds
                  // later.
                  if (this.owner.pendingUpdate == null) {
                     Intent intent = new Intent(this.owner, ActHome.class);
                     intent.setFlags(0x20000000);
                     this.owner.startActivity(intent);
                     this.owner.finish();
                     AppState.paused = false;
                     return;
                  }
                  this.owner.statusView.setText((CharSequence)(this.owner.pendingUpdate + "  " + LocalizedStrings.getEnteringOffline()));
                  this.owner.finishProgress();
                  this.owner.statusView.setTextColor(-65536);
               }
               catch (Exception exception) {}
               return;
            }
            return;
         }
         case 0x0c: {
            this.owner.statusView.setText(LocalizedStrings.getLoadingImages());
            this.owner.percentView.setText((CharSequence)"90%");
            break;
         }
         case 0x0d: {
            this.owner.statusView.setText(LocalizedStrings.getCheckingNetwork());
            this.owner.percentView.setText((CharSequence)"99%");
            break;
         }
         case 0x0e: {
            // Each 0x0e adds one to retries and shows the count as a percent, so a count of 3
            // becomes 4 and displays "4%".
            this.owner.retries = this.owner.retries + 1;
            this.owner.percentView.setText((CharSequence)(this.owner.retries + "%"));
            break;
         }
         case 0x0f: {
            Intent intent = new Intent(this.owner, ActCategory.class);
            intent.setFlags(0x20000000);
            this.owner.startActivity(intent);
            this.owner.finish();
            AppState.paused = true;
            break;
         }
      }
   }

}
