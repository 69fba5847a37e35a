package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;

class  UsersSecondLoadTask extends TimerTask {
   final ActListUsers owner;

   UsersSecondLoadTask(ActListUsers actListUsers) {
      this.owner = actListUsers;
   }

   /**
    * Fetches held new songs into followList and posts msgFollowers. A server error or missing
    * response puts the text in keyword and posts msgOthers, shown as a toast.
    */
   public void run() {
       this.owner.ad = ApiRequests.songsNewHoldRequest(ActLoad.musicData.index, 
                ActLoad.musicData.level,ActLoad.musicData.memo);
         if (this.owner.ad != null && this.owner.ad.hasMore())
		{
            if (this.owner.ad.nextBoolean()) {
               this.owner.followList = SongRecord.readSongInfos(this.owner.ad);
               this.owner.handler.sendEmptyMessage(ActListUsers.msgFollowers);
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
