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

   /**
    * On success the message text stays empty, so an empty result list shows a blank message line.
    */
   public void handleMessage(Message message) {
      String string;
      string = "";
      if (this.owner.ad != null && this.owner.ad.hasMore()) {
         // With the popup dismissed, a successful reply is left unread.
         if (this.owner.ad.nextBoolean()) {
            if (!this.owner.popupDismissed) {
               this.owner.adapter.setItems(SongInfo.readListFromCursor(this.owner.ad, "/sdcard/super_music_en/data"));
               this.owner.onTabOneSelected();
            }
         } else {
            String string2 = this.owner.ad.nextString();
            string = string2;
         }
      } else {
         String string3 = LocalizedStrings.getNoNetworkReenter();
         string = string3;
      }
      if (this.owner.adapter.items == null || this.owner.adapter.items.size() <= 0) {
         this.owner.showMessage(string);
      }
      else
	  {
		this.owner.hideMessage();
	  }  
      // The popup is hidden on every path.
      this.owner.hidePopup();
   }
}
