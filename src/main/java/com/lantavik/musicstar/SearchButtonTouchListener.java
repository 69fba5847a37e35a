package com.lantavik.musicstar;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.soldator.music.engine.LocalizedStrings;

/**
 * Touch listener for the ActSearch submit button: it swaps between pressed and normal backgrounds.
 * On release with a non-empty trimmed keyword it stores the keyword and starts ActListSearch;
 * otherwise it shows a toast asking for one.
 */
class SearchButtonTouchListener implements View.OnTouchListener {
  final ActSearch search;
  
  SearchButtonTouchListener(ActSearch search) {
    this.search = search;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    switch(event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        search.submitButton.setBackgroundResource(2130837712);
        break;
      case MotionEvent.ACTION_UP:
        search.submitButton.setBackgroundResource(2130837711);
        String value = search.searchInput.getText().toString().trim();
        if(value != null && value.length() > 0) {
          // The keyword goes through the static ActListSearch.keyword field, not the intent, so it
          // must be set before the activity starts.
          ActListSearch.keyword = value;
          Intent intent = new Intent(search, ActListSearch.class);
          intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
          search.startActivity(intent);
        } else {
          Toast.makeText(search, LocalizedStrings.getEnterKeyword(), Toast.LENGTH_SHORT).show();
        }
        break;
    }
  // Returning false leaves the event for other handlers.
  return false;
  }
}
