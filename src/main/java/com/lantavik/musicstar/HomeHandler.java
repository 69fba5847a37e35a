/*
 * Updates the ActHome screen from messages by reading and writing its fields directly. Code 1
 * advances the scrolling notice, code 2 shows download progress, and code 3 finishes a download by
 * saving and opening the data or by reporting its status. Codes 2 and 3 act only while home.dialog
 * is set, and code 3 always clears it.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.soldator.music.engine.LocalizedStrings;

import java.io.File;
import java.io.FileOutputStream;

class HomeHandler extends Handler {
  final ActHome home;
  
  HomeHandler(ActHome home) {
    this.home = home;
  }
  
  @Override
  public void handleMessage(Message message) {
    switch(message.what) {
      case 1:
        // Scroll the notice text by one character
        home.noticeIndex++;
        // Wraps to the start once the index reaches the length: with a 5-character notice the
        // index goes 1, 2, 3, 4 and then back to 0.
        if(home.noticeIndex >= ActLoad.noticeText.length()) {
          home.noticeIndex = 0;
        }
        home.noticeView.setText(ActLoad.noticeText.substring(home.noticeIndex));
        break;
      case 2:
        if(home.dialog != null) {
          home.messageView.setText(LocalizedStrings.getDownloadingUpdate() + home.dialog.getProgress() + " %");
        }
        break;
      case 3:
        if(home.dialog != null) {
          // Status 0 is the case that writes the data; 2 shows the interrupted toast, 1 the error
          // toast, and any other value shows nothing.
          if(home.dialog.getStatus() == 0) {
            // Save the downloaded update and hand it to the package installer
            File file = new File("/sdcard/super_music_en/update.apk");
            try (FileOutputStream stream = new FileOutputStream(file)) {
              stream.write(home.dialog.getData());
              stream.flush();
              Intent intent = new Intent("android.intent.action.VIEW");
              intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
              // The viewer is started only after the bytes are written and flushed; any exception
              // in the block shows the error toast instead.
              home.startActivity(intent);
            } catch(Exception exception) {
              exception.printStackTrace();
              Toast.makeText(home, LocalizedStrings.getDownloadError(), Toast.LENGTH_SHORT).show();
            }
          } else if(home.dialog.getStatus() == 2) {
            Toast.makeText(home, LocalizedStrings.getDownloadInterrupted(), Toast.LENGTH_SHORT).show();
          } else if(home.dialog.getStatus() == 1) {
            Toast.makeText(home, LocalizedStrings.getDownloadError(), Toast.LENGTH_SHORT).show();
          }
        }
        // Runs for every code 3 message, even one with no dialog, so the message is always hidden
        // and the dialog reference dropped.
        home.hideMessage();
        home.dialog = null;
        break;
      default:
        break;
    }
  }
}
