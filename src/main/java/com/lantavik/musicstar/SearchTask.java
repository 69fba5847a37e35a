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
    * SearchResultHandler, which only inspects response.
    */
   public void run() {
      this.owner.response = ApiRequests.searchSongRequest(ActLoad.musicData.index,
            ActLoad.musicData.level, ActLoad.musicData.memo, ActListSearch.keyword);
      this.owner.handler.sendEmptyMessage(ActListSearch.pageIndex);

   }
}
