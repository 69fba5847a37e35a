package com.lantavik.musicstar;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.net.WebServiceClient;

import java.util.TimerTask;

/**
 * Timer task that fetches hot search keys and fills the static ActSearch.searchResults. It
 * notifies the handler only when the reply has data and its first boolean is true; otherwise it
 * returns without a message.
 */
class SearchHotWordLoadTask extends TimerTask {
  final ActSearch search;
  
  SearchHotWordLoadTask(ActSearch search) {
    this.search = search;
  }
  
  @Override
  public void run() {
    WebServiceClient response = ApiRequests.hotKeysRequest();
    if(response != null && response.hasMore()) {
      if(response.nextBoolean()) {
        // A new 10-slot array is made on each successful run; strings are stored in order, and
        // unused slots stay null.
        ActSearch.searchResults = new String[10];
        int i = 0;
        while(response.hasMore()) {
          ActSearch.searchResults[i] = response.nextString();
          i++;
        }
      } else {
        return;
      }
      search.handler.sendEmptyMessage(0);
    } else {
      return;
    }
  }
}
