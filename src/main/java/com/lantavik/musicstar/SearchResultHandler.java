/*
 * Handler that reads the search reply that ActListSearch stored in response, and updates the
 * screen from it on the UI thread.
 */
package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

class SearchResultHandler extends Handler {
   final ActListSearch owner;

   SearchResultHandler(ActListSearch actListSearch) {
      this.owner = actListSearch;
   }

   /**
    * Runs on the UI thread after SearchTask. Results replace the list only while the popup is
    * open; errors or no response show a message. The popup is hidden in every case.
    */
   public void handleMessage(Message message) {
      if (this.owner.response != null && this.owner.response.hasMore()) {
         // The first value is the success flag; everything after it depends on that value.
         if (this.owner.response.nextBoolean()) {
            // If the popup was dismissed before the reply arrived, successful results are dropped
            // and the list keeps its old items.
            if (!this.owner.popupDismissed) {
               this.owner.hideMessage();
               this.owner.adapter.setItems(SongInfo.readListFromCursor(this.owner.response, "/sdcard/super_music_en/data"));
               this.owner.adapter.notifyDataSetChanged();
            }
         } else {
            this.owner.showMessage(this.owner.response.nextString());
         }
      } else {
         // A missing or empty reply shows a fixed localized text.
         this.owner.showMessage(LocalizedStrings.getNoNetworkSearch());
      }
      // Reached on every path, whatever the reply held.
      this.owner.hidePopup();
   }
}
