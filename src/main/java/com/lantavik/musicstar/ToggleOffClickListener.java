/*
 * Turns the owner's firstLaunch flag off on click and swaps the two toggle images; when the flag
 * is already off the click does nothing.
 */
package com.lantavik.musicstar;

import android.view.View;

class ToggleOffClickListener implements View.OnClickListener {
   final ActLoad owner;

   ToggleOffClickListener(ActLoad home) {
      this.owner = home;
   }

   public void onClick(View view) {
      if (this.owner.firstLaunch) {
         this.owner.leftImage.setImageResource(2130837610);
         this.owner.rightImage.setImageResource(2130837611);
         this.owner.firstLaunch = false;
      }
   }
}
