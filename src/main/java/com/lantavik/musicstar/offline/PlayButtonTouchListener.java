package com.lantavik.musicstar.offline;

import android.view.MotionEvent;
import android.view.View;

class PlayButtonTouchListener
  implements View.OnTouchListener
{
  final OfflineBaseActivity activity;

  PlayButtonTouchListener(OfflineBaseActivity activity)
  {
    this.activity = activity;
  }

  public boolean onTouch(View view, MotionEvent motionEvent)
  {
    // Codes 0 and 1 are ACTION_DOWN and ACTION_UP. Release triggers the same onBackKey as the
    // hardware back key.
    switch (motionEvent.getAction())
    {
    case 0:
    	activity.playButton.setBackgroundResource(activity.pressedResId);
    	break;
    case 1:
    	activity.playButton.setBackgroundResource(activity.releasedResId);
    	activity.onBackKey();
    	break;
    default:
    	break;
    }
    return false;
  }
}
