package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;

/**
 * Fills the ActSearch results on the handler's looper whenever any message arrives; an exception
 * from fillResults is discarded.
 */
class SearchHandler extends Handler {
    final ActSearch search;
    
    SearchHandler(ActSearch search) {
        this.search = search;
    }
    
    @Override
    public void handleMessage(Message message) {
      try {
        search.fillResults();
      } catch(Exception ignored) {}
    }
}
