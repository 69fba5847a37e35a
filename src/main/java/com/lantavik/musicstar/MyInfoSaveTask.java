/*
 * Timer task that sends the profile fields of ActLoad.musicData to the server and then posts
 * message 3 to the ActMyInfo handler in every case. savedName carries the outcome text, which is
 * either the server's message or a network error.
 */
package com.lantavik.musicstar;

import com.soldator.music.adapter.ApiRequests;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.SongRecord;
import com.soldator.net.WebServiceClient;

import java.util.TimerTask;

class MyInfoSaveTask extends TimerTask {
  final ActMyInfo info;
  
  MyInfoSaveTask(ActMyInfo info) {
    this.info = info;
  }
  
  @Override
  public void run() {
	SongRecord config = ActLoad.musicData;
    WebServiceClient checkResponse = ApiRequests.setMyInfoRequest(config.index, config.level, config.memo, config.name, config.alias, config.folder, config.label, config.order);
    if(checkResponse == null || !checkResponse.hasMore()) {
    	info.savedName = LocalizedStrings.getNetworkError();
    } else {
      if(checkResponse.nextBoolean()) {
        // saveInfo runs only on success, and before the server's text is read.
        info.saveInfo();
        info.savedName = checkResponse.nextString();
      } else {
        info.savedName = checkResponse.nextString();
      }
    }
    // Posted on every path, after savedName has been set.
    info.handler.sendEmptyMessage(3);
  }
}
