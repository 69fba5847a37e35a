package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

class TopThirdLoadTask extends TimerTask {
   final ActListTop owner;

   TopThirdLoadTask(ActListTop actListTop) {
      this.owner = actListTop;
   }

  
   /**
    * Fetches top songs into songList and posts msgSongs. A server error or missing response puts
    * the text in title and posts msgArtists, shown as a toast.
    */
   public void run() {
       this.owner.ad = ApiRequests.songsTopRequest(ActLoad.musicData.index, 
                ActLoad.musicData.level, ActLoad.musicData.memo);
         if (this.owner.ad != null && this.owner.ad.hasMore())
		{
            if (this.owner.ad.nextBoolean()) {
               this.owner.songList = SongInfo.readListFromCursor(this.owner.ad, "/sdcard/super_music_en/data");
               this.owner.handler.sendEmptyMessage(ActListTop.msgSongs);
            } 
		    else {
               this.owner.title = this.owner.ad.nextString();
               this.owner.handler.sendEmptyMessage(ActListTop.msgArtists);
            }		
		}			 
		 else
		{	
            this.owner.title = LocalizedStrings.getNoNetworkReenter();
            this.owner.handler.sendEmptyMessage(ActListTop.msgArtists);
		}
   }
}
