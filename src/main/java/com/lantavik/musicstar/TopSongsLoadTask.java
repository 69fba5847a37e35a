/*
 * Timer task that requests the top songs for ActLoad.musicData and passes the outcome to
 * ActListTop through its handler. The reply is read in order: a success flag first, then either
 * the song list or an error text. The owner's fields are set on the timer thread before the
 * message is sent, so the handler finds them ready.
 */
package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

class TopSongsLoadTask extends TimerTask {
   final ActListTop owner;

   TopSongsLoadTask(ActListTop actListTop) {
      this.owner = actListTop;
   }

  
   /**
    * Fetches top songs into topList and posts msgTopSongs. A server error or missing response puts
    * the text in title and posts msgError, shown as a toast.
    */
   public void run() {
       // The reply is kept on the owner and replaces any earlier one.
       this.owner.response = ApiRequests.songsTopRequest(ActLoad.musicData.index, 
                ActLoad.musicData.level, ActLoad.musicData.memo);
         // hasMore catches an empty reply as well as a missing one.
         if (this.owner.response != null && this.owner.response.hasMore())
		{
            if (this.owner.response.nextBoolean()) {
               // The list is read from the rest of the reply after the flag.
               this.owner.topList = SongInfo.readListFromCursor(this.owner.response, "/sdcard/super_music_en/data");
               this.owner.handler.sendEmptyMessage(ActListTop.msgTopSongs);
            } 
		    else {
               this.owner.title = this.owner.response.nextString();
               this.owner.handler.sendEmptyMessage(ActListTop.msgError);
            }		
		}			 
		 else
		{	
            // Without a usable reply, title gets a fixed localized text.
            this.owner.title = LocalizedStrings.getNoNetworkReenter();
            this.owner.handler.sendEmptyMessage(ActListTop.msgError);
		}
   }
}
