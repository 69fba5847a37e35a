package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;

class TopHandler extends Handler {
   final ActListTop owner;

   TopHandler(ActListTop actListTop) {
      this.owner = actListTop;
   }

   /**
    * msgPlaylists toggles the progress panel; msgSongs, msgAlbums and msgGenres load the list the
    * matching task filled; msgArtists shows title as a toast.
    */
   public void handleMessage(Message message) {
      if (message.what == ActListTop.msgPlaylists) {
         try {
			// Toggled rather than set, so each msgPlaylists flips the panel between shown and
			// GONE.
			if(this.owner.progressPanel.getVisibility() == 0)
				{
					 this.owner.progressPanel.setVisibility(8);
				}
				else
				{
					 this.owner.progressPanel.setVisibility(0);
				} 
         }
		 catch(Exception ignore)
		 {}
      } 
	  else {
         if (message.what == ActListTop.msgSongs) 
		 {
				 // A dismissed popup means the user left, so the fetched list is not applied.
				 if(!this.owner.popupDismissed){
                    this.owner.adapter.setItems(this.owner.songList);
                    this.owner.adapter.notifyDataSetChanged();
				 }
         }
		 else if (message.what == ActListTop.msgAlbums) {
				 if(!this.owner.popupDismissed){
					 this.owner.adapter.setItems(this.owner.albumList);
					 this.owner.adapter.notifyDataSetChanged();
				 }
			 }
         else {
			 if (message.what == ActListTop.msgGenres) {
				 if(!this.owner.popupDismissed){
                    this.owner.adapter.setItems(this.owner.genreList);
                    this.owner.adapter.notifyDataSetChanged();
				 }
			 }
             else {
                 if (message.what == ActListTop.msgArtists) 
				 {
                     this.owner.showToast(this.owner.title);
                 }
		     }	 
		   }
         // Every message except msgPlaylists closes the popup; an empty or null list then shows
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
