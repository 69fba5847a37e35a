package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;

/**
 * Handles the results that background tasks post for ActMyInfo: it always hides the progress
 * message first, then code 0 refreshes the info, code 2 redraws the list, and any other code shows
 * savedName as a toast.
 */
class MyInfoHandler extends Handler {
  final ActMyInfo info;
  
  MyInfoHandler(ActMyInfo info) {
    this.info = info;
  }
  
  @Override
  public void handleMessage(Message message) {
    info.hideMessage();
    if(message.what == 0) {
      info.refreshInfo();
    } else if(message.what == 2) {
      info.listAdapter.notifyDataSetChanged();
    } else {
      info.showToastMessage(info.savedName);
    }
  }
}
