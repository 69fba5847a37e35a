/*
 * Gives the action button press feedback by swapping its background on touch down and up, and on
 * release shows the owner's ControlHelp overlay; touches on any other view are ignored.
 */
package com.lantavik.musicstar;

import android.view.MotionEvent;
import android.view.View;

class ActionTouchListener implements View.OnTouchListener {
   final MusicBaseActivity owner;

   ActionTouchListener(MusicBaseActivity musicBaseActivity) {
       this.owner = musicBaseActivity;
   }

   public boolean onTouch(View view, MotionEvent motionEvent) {
       if (view == this.owner.actionButton) {
           switch (motionEvent.getAction()) {
               case MotionEvent.ACTION_DOWN: {
                   this.owner.actionButton.setBackgroundResource(0x7f020067);
                   break;
               }
               case MotionEvent.ACTION_UP: {
                   this.owner.actionButton.setBackgroundResource(0x7f020066);
                   this.owner.controlHelp.show();
                   break;
               }
           }
       }
       // Returning false leaves the event unconsumed, so the button's own touch handling still
       // runs.
       return false;
   }
}
