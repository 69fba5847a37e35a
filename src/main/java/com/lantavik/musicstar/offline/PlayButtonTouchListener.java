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
    // Release triggers the same onBackKey as the hardware back key.
    switch (motionEvent.getAction())
    {
    case MotionEvent.ACTION_DOWN:
    	activity.playButton.setBackgroundResource(activity.pressedResId);
    	break;
    case MotionEvent.ACTION_UP:
    	activity.playButton.setBackgroundResource(activity.releasedResId);
    	activity.onBackKey();
    	break;
    default:
    	break;
    }
    return false;
  }
}
