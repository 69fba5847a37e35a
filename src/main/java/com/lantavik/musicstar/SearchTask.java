package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;

class SearchTask extends TimerTask {
   final ActListSearch owner;

   SearchTask(ActListSearch actListSearch) {
      this.owner = actListSearch;
   }

   /**
    * Runs the search request off the UI thread. The posted code pageIndex is not read by
    * SearchHandler2, which only inspects ad.
    */
   public void run() {
      ActListSearch actListSearch = this.owner;
      final int s = ActLoad.musicData.index;
      final int s2 = ActLoad.musicData.level;
      final String s3 = ActLoad.musicData.memo;
      final String s4 = ActListSearch.keyword;
      actListSearch.ad = ApiRequests.searchSongRequest(s, s2, s3, s4);
      this.owner.handler.sendEmptyMessage(ActListSearch.pageIndex);

   }
}
