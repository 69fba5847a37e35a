/*
 * Fetches songs of the owner's type on the timer's background thread, stores the reply in
 * response, then posts msgList so that TypeHandler reads the reply afterwards.
 */
package com.lantavik.musicstar;

import java.util.TimerTask;

import com.soldator.music.adapter.ApiRequests;

class TypeLoadTask extends TimerTask {
   final ActListType owner;

   TypeLoadTask(ActListType actListType) {
      this.owner = actListType;
   }

   public void run() {
              this.owner.response = ApiRequests.songsTypeRequest(ActLoad.musicData.index, 
                        ActLoad.musicData.level, ActListType.typeName, ActLoad.musicData.memo);
              this.owner.handler.sendEmptyMessage(ActListType.msgList);
   }
}
