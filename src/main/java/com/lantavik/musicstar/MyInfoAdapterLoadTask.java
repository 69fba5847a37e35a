package com.lantavik.musicstar;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.SongInfo;
import com.soldator.net.WebServiceClient;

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
      info.listAdapter.setItems(SongInfo.readListFromCursor(response, null));
    }
    info.handler.sendEmptyMessage(2);
  }
}
