package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;

class UsersFirstLoadTask extends TimerTask {
   final ActListUsers owner;

   UsersFirstLoadTask(ActListUsers actListUsers) {
      this.owner = actListUsers;
   }

   /**
    * Fetches user scores into userList and posts msgUsers. A server error or missing response puts
    * the text in keyword and posts msgOthers, shown as a toast.
    */
   public void run() {
       this.owner.ad = ApiRequests.userScoreRequest(ActLoad.musicData.index, 
                ActLoad.musicData.level, ActLoad.musicData.memo);
         if (this.owner.ad != null && this.owner.ad.hasMore())
		{
            if (this.owner.ad.nextBoolean()) {
               this.owner.userList = SongRecord.readRecords(this.owner.ad);
               this.owner.handler.sendEmptyMessage(ActListUsers.msgUsers);
            }
			else {
               this.owner.keyword = this.owner.ad.nextString();
               this.owner.handler.sendEmptyMessage(ActListUsers.msgOthers);
            }         
		}			 
		 else
		{	
            this.owner.keyword = LocalizedStrings.getNoNetworkReenter();
            this.owner.handler.sendEmptyMessage(ActListUsers.msgOthers);
		}
     
   }
}
