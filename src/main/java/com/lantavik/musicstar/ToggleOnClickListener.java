/*
 * Mirror of the off listener: sets firstLaunch on and swaps the same two images the other way,
 * ignoring clicks when the flag is already on.
 */
package com.lantavik.musicstar;

import android.view.View;

class ToggleOnClickListener implements View.OnClickListener {
   final ActLoad owner;

   ToggleOnClickListener(ActLoad home) {
      this.owner = home;
   }

   public void onClick(View view) {
      if (!this.owner.firstLaunch) {
         this.owner.rightImage.setImageResource(2130837610);
         this.owner.leftImage.setImageResource(2130837611);
         this.owner.firstLaunch = true;
      }
   }
}
