package com.lantavik.musicstar;

import android.content.Intent;
import android.view.View;

import com.soldator.music.engine.LocalizedStrings;
import com.lantavik.musicstar.offline.ActCategory;

/**
 * Click handler that leaves the ActMyInfo screen for the offline ActCategory screen: it sets
 * AppState.paused, finishes this activity, shows the switched-offline toast and starts ActCategory
 * as a single-top activity.
 */
class MyInfoOpenCategoryListener implements View.OnClickListener {
  final ActMyInfo info;
  
  MyInfoOpenCategoryListener(ActMyInfo info) {
    this.info = info;
  }
  
  @Override
  public void onClick(View view) {
    AppState.paused = true;
    info.finish();
    info.showToastMessage(LocalizedStrings.getSwitchedOffline());
    Intent intent = new Intent(info, ActCategory.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    info.startActivity(intent);
  }
}
