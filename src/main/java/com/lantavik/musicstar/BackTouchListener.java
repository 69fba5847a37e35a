/*
 * Swaps the back button's background between the owner's two stored back images and, on release,
 * asks the owner to leave through onExitRequested.
 */
package com.lantavik.musicstar;

import android.view.MotionEvent;
import android.view.View;

class BackTouchListener implements View.OnTouchListener {
   final MusicBaseActivity owner;

   BackTouchListener(MusicBaseActivity musicBaseActivity) {
       this.owner = musicBaseActivity;
   }

   public boolean onTouch(View view, MotionEvent motionEvent) {
       switch (motionEvent.getAction()) {
           case MotionEvent.ACTION_DOWN: {
               this.owner.backButton.setBackgroundResource(this.owner.backIconRes);
               break;
           }
           case MotionEvent.ACTION_UP: {
               this.owner.backButton.setBackgroundResource(this.owner.backIconPressedRes);
               this.owner.onExitRequested();
               break;
           }
       }
       // The event is left unconsumed, and a cancelled gesture gets neither the second image nor
       // the exit call.
       return false;
   }
}
