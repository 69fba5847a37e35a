package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

class TopFirstLoadTask extends TimerTask {
   final ActListTop owner;

   TopFirstLoadTask(ActListTop actListTop) {
      this.owner = actListTop;
   }

  
   /**
    * Fetches hot songs into albumList and posts msgAlbums. A server error or missing response puts
    * the text in title and posts msgArtists, shown as a toast.
    */
   public void run() {
       this.owner.ad = ApiRequests.songsHotRequest(ActLoad.musicData.index, 
                ActLoad.musicData.level, ActLoad.musicData.memo);
         if (this.owner.ad != null && this.owner.ad.hasMore())
		{
            if (this.owner.ad.nextBoolean()) {
               this.owner.albumList = SongInfo.readListFromCursor(this.owner.ad, "/sdcard/super_music_en/data");
               this.owner.handler.sendEmptyMessage(ActListTop.msgAlbums);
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
