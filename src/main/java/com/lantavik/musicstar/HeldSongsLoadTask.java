/*
 * Timer task that requests the held new songs for ActLoad.musicData and passes the outcome to
 * ActListUsers through its handler. The reply is read in order: a success flag first, then either
 * the song data or an error text. The owner's fields are written on the timer thread before the
 * message is sent, so the handler finds them already set.
 */
package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;

class  HeldSongsLoadTask extends TimerTask {
   final ActListUsers owner;

   HeldSongsLoadTask(ActListUsers actListUsers) {
      this.owner = actListUsers;
   }

   /**
    * Fetches held new songs into heldSongList and posts msgHeldSongs. A server error or missing
    * response puts the text in errorText and posts msgError, shown as a toast.
    */
   public void run() {
       // The reply is kept on the owner and replaces any earlier one.
       this.owner.response = ApiRequests.songsNewHoldRequest(ActLoad.musicData.index, 
                ActLoad.musicData.level,ActLoad.musicData.memo);
         // hasMore catches an empty reply as well as a missing one.
         if (this.owner.response != null && this.owner.response.hasMore())
		{
            // The first value is the success flag; everything after it depends on that value.
            if (this.owner.response.nextBoolean()) {
               this.owner.heldSongList = SongRecord.readSongInfos(this.owner.response);
               this.owner.handler.sendEmptyMessage(ActListUsers.msgHeldSongs);
            }
			else {
               this.owner.errorText = this.owner.response.nextString();
               this.owner.handler.sendEmptyMessage(ActListUsers.msgError);
            }          
		}			 
		 else
		{	
            // A missing or empty reply gets a fixed localized text instead of server text.
            this.owner.errorText = LocalizedStrings.getNoNetworkReenter();
            this.owner.handler.sendEmptyMessage(ActListUsers.msgError);
		}
     
   }
}
