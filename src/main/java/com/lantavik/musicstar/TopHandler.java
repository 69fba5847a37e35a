package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class TopHandler extends Handler {
   final ActListTop owner;

   TopHandler(ActListTop actListTop) {
      this.owner = actListTop;
   }

   /**
    * msgTogglePanel toggles the progress panel; msgTopSongs, msgHotSongs and msgNewSongs load the
    * list the matching task filled; msgError shows title as a toast.
    */
   public void handleMessage(Message message) {
      if (message.what == ActListTop.msgTogglePanel) {
         try {
			// Toggled rather than set, so each msgTogglePanel flips the panel between shown and
			// GONE.
			if(this.owner.progressPanel.getVisibility() == View.VISIBLE)
				{
					 this.owner.progressPanel.setVisibility(View.GONE);
				}
				else
				{
					 this.owner.progressPanel.setVisibility(View.VISIBLE);
				} 
         }
		 catch(Exception ignore)
		 {}
      } 
	  else {
         if (message.what == ActListTop.msgTopSongs) 
		 {
				 // A dismissed popup means the user left, so the fetched list is not applied.
				 if(!this.owner.popupDismissed){
                    this.owner.adapter.setItems(this.owner.topList);
                    this.owner.adapter.notifyDataSetChanged();
				 }
         }
		 else if (message.what == ActListTop.msgHotSongs) {
				 if(!this.owner.popupDismissed){
					 this.owner.adapter.setItems(this.owner.hotList);
					 this.owner.adapter.notifyDataSetChanged();
				 }
			 }
         else {
			 if (message.what == ActListTop.msgNewSongs) {
				 if(!this.owner.popupDismissed){
                    this.owner.adapter.setItems(this.owner.newList);
                    this.owner.adapter.notifyDataSetChanged();
				 }
			 }
             else {
                 if (message.what == ActListTop.msgError) 
				 {
                     this.owner.showToast(this.owner.title);
                 }
		     }	 
		   }
         // Every message except msgTogglePanel closes the popup; an empty or null list then shows
         // title as the message line.
         this.owner.hidePopup();
        
         if (this.owner.adapter.items == null || this.owner.adapter.items.size() <= 0) {
               this.owner.showMessage(this.owner.title);
         }
		 else
		 {
               this.owner.hideMessage();
		 }	  
	  }
   }
}
