/*
 * Timer task that fetches the user's held songs on the timer's thread, using the index, level and
 * memo from ActLoad.musicData. When the reply has data and its first boolean is true, it parses a
 * SongInfo list and hands it to the adapter on the UI thread.
 */
package com.lantavik.musicstar;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.SongInfo;
import com.soldator.net.WebServiceClient;

import java.util.ArrayList;
import java.util.TimerTask;

class MyInfoAdapterLoadTask extends TimerTask {
  final ActMyInfo info;
  
  MyInfoAdapterLoadTask(ActMyInfo info) {
    this.info = info;
  }
  
  @Override
  public void run() {
    WebServiceClient response = ApiRequests.songsUserHoldRequest(ActLoad.musicData.index, ActLoad.musicData.level, ActLoad.musicData.memo);
    if(response.hasMore() && response.nextBoolean()) {
      final ArrayList items = SongInfo.readListFromCursor(response, null);
      info.runOnUiThread(new Runnable() {
        public void run() {
          info.listAdapter.setItems(items);
        }
      });
    }
    // Sent whether or not the request succeeded, so MyInfoHandler always hides the progress
    // message and refreshes the list.
    info.handler.sendEmptyMessage(2);
  }
}
