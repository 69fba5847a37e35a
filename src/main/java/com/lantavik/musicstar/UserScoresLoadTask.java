/*
 * Timer task that requests the user scores for ActLoad.musicData and passes the outcome to
 * ActListUsers through its handler. The reply is read in order: a success flag first, then either
 * the records or an error text. The owner's fields are set on the timer thread before the message
 * is sent, so the handler finds them ready.
 */
package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;

class UserScoresLoadTask extends TimerTask {
   final ActListUsers owner;

   UserScoresLoadTask(ActListUsers actListUsers) {
      this.owner = actListUsers;
   }

   /**
    * Fetches user scores into userList and posts msgUsers. A server error or missing response puts
    * the text in errorText and posts msgError, shown as a toast.
    */
   public void run() {
       // The reply is kept on the owner and replaces any earlier one.
       this.owner.response = ApiRequests.userScoreRequest(ActLoad.musicData.index, 
                ActLoad.musicData.level, ActLoad.musicData.memo);
         // hasMore catches an empty reply as well as a missing one.
         if (this.owner.response != null && this.owner.response.hasMore())
		{
            if (this.owner.response.nextBoolean()) {
               // The records are read from the rest of the reply after the flag.
               this.owner.userList = SongRecord.readRecords(this.owner.response);
               this.owner.handler.sendEmptyMessage(ActListUsers.msgUsers);
            }
			else {
               this.owner.errorText = this.owner.response.nextString();
               this.owner.handler.sendEmptyMessage(ActListUsers.msgError);
            }         
		}			 
		 else
		{	
            // Without a usable reply, errorText gets a fixed localized text.
            this.owner.errorText = LocalizedStrings.getNoNetworkReenter();
            this.owner.handler.sendEmptyMessage(ActListUsers.msgError);
		}
     
   }
}
