package com.lantavik.musicstar;

import java.util.TimerTask;

/**
 * Timer task that calls loadRecord on the timer's thread, then sends code 0 so MyInfoHandler hides
 * the message and refreshes the info.
 */
class MyInfoRefreshTask extends TimerTask {
  final ActMyInfo info;
  
  MyInfoRefreshTask(ActMyInfo info) {
    this.info = info;
  }
  
  @Override
  public void run() {
    info.loadRecord();
    info.handler.sendEmptyMessage(0);
  }
}
