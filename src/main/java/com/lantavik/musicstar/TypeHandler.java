/*
 * Reads the song-type reply that TypeLoadTask left in the owner's response, whatever the message
 * code, then either fills the list or picks an error text.
 */
package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;

import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

class TypeHandler extends Handler {
   final ActListType owner;

   TypeHandler(ActListType actListType) {
      this.owner = actListType;
   }

   public void handleMessage(Message message) {
      String text = "";
      // A reply starts with a success flag; on success the rest is read as the song list, on
      // failure as an error string, and a missing or empty reply gives the no-network text.
      if (this.owner.response != null && this.owner.response.hasMore()) {
         // With the popup dismissed, a successful reply is left unread.
         if (this.owner.response.nextBoolean()) {
            if (!this.owner.popupDismissed) {
               this.owner.adapter.setItems(SongInfo.readListFromCursor(this.owner.response, "/sdcard/super_music_en/data"));
               this.owner.onTabOneSelected();
            }
         } else {
            text = this.owner.response.nextString();
         }
      } else {
         text = LocalizedStrings.getNoNetworkReenter();
      }
      // An empty list shows text, which stays empty after a successful reply.
      if (this.owner.adapter.items == null || this.owner.adapter.items.size() <= 0) {
         this.owner.showMessage(text);
      }
      else
	  {
		this.owner.hideMessage();
	  }  
      this.owner.hidePopup();
   }
}
