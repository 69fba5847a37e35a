/*
 * Puts either the user list or the held-song list into the owner's single ListView by swapping its
 * adapter, or toasts an error, and then closes the popup. Once the user has dismissed the popup,
 * closing the popup is the only thing a message does.
 */
package com.lantavik.musicstar;

import android.os.Handler;
import android.os.Message;

import com.soldator.music.engine.LocalizedStrings;

class UsersHandler extends Handler {
   final ActListUsers owner;

   UsersHandler(ActListUsers actListUsers) {
      this.owner = actListUsers;
   }

   public void handleMessage(Message message) {
      if(!this.owner.popupDismissed)
      {
      if (message.what == ActListUsers.msgUsers) {
                    this.owner.adapter.setItems(this.owner.userList);
                    // The adapter is set again on each message because a msgHeldSongs message may
                    // have left the other adapter on the list view.
                    this.owner.listView.setAdapter(this.owner.adapter);
                    this.owner.adapter.notifyDataSetChanged();   
					// A null or empty list is treated as a lost connection and shows the
					// no-network text.
					if (this.owner.adapter.items == null || this.owner.adapter.items.size() <= 0) {
					this.owner.showMessage(LocalizedStrings.getNoNetworkReenter());
		             }
					else
					{
					this.owner.hideMessage();
					}	
      }
       else {
              if (message.what == ActListUsers.msgHeldSongs) {
                    this.owner.userAdapter.setItems(this.owner.heldSongList);
                    this.owner.listView.setAdapter(this.owner.userAdapter);
                    this.owner.userAdapter.notifyDataSetChanged();				
					if (this.owner.userAdapter.items == null || this.owner.userAdapter.items.size() <= 0) {
					this.owner.showMessage(LocalizedStrings.getNoNetworkReenter());
		             }
					else
					{
					this.owner.hideMessage();
					}	
              }
			  else {
                if (message.what == ActListUsers.msgError) {
                   // For msgError the load task has put the error text in errorText.
                   this.owner.showToast(this.owner.errorText);
                }
			 }		
      }	 
	  }
	  
      // Runs for every message, including those skipped because the popup was dismissed.
      this.owner.hidePopup();
   }
}
