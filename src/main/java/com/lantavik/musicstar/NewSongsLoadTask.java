package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongInfo;

class TopSecondLoadTask extends TimerTask {
   final ActListTop owner;

   TopSecondLoadTask(ActListTop actListTop) {
      this.owner = actListTop;
   }

  
   /**
    * Fetches new songs into genreList and posts msgGenres. A server error or missing response puts
    * the text in title and posts msgArtists, which TopHandler shows as a toast.
    */
   public void run() {
       this.owner.ad = ApiRequests.songsNewRequest(ActLoad.musicData.index, 
                ActLoad.musicData.level, ActLoad.musicData.memo);
         if (this.owner.ad != null && this.owner.ad.hasMore())
		{
            if (this.owner.ad.nextBoolean()) {
               this.owner.genreList = SongInfo.readListFromCursor(this.owner.ad, "/sdcard/super_music_en/data");
               this.owner.handler.sendEmptyMessage(ActListTop.msgGenres);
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
