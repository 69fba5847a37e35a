/*
 * Maps clicks on the three tab buttons to selectTab and then the matching subclass callback. A
 * click on the tab that is already currentTab does nothing, so each callback runs only when the
 * tab actually changes.
 */
package com.lantavik.musicstar;

import android.view.View;

class TabClickListener implements View.OnClickListener {
   final MusicBaseActivity owner;

   TabClickListener(MusicBaseActivity musicBaseActivity) {
       this.owner = musicBaseActivity;
   }

   public void onClick(View view) {
       if (view == this.owner.tabOneButton) {
           if (this.owner.currentTab != 0) {
               owner.selectTab(0);
               owner.onTabOneSelected();
           }
       } else if (view == this.owner.tabTwoButton) {
           if (this.owner.currentTab != 1) {
               owner.selectTab(1);
               owner.onTabTwoSelected();
           }
       } else if (view == this.owner.tabThreeButton && this.owner.currentTab != 2) {
           owner.selectTab(2);
           owner.onTabThreeSelected();
       }
   }
}
