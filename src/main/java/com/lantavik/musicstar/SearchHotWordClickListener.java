package com.lantavik.musicstar;

import android.text.Html;
import android.view.View;

/**
 * Click listener shared by the back button and the hot-word views of ActSearch. Back finishes the
 * screen. A click on a hot word, once results are loaded, copies that word's text into the search
 * field.
 */
class SearchHotWordClickListener implements View.OnClickListener {
  final ActSearch search;
  
  SearchHotWordClickListener(ActSearch search) {
    this.search = search;
  }
  
  @Override
  public void onClick(View view) {
    if(view == search.backButton) {
      search.finish();
    } else if(ActSearch.searchResults != null) {
      for(int i = 0; i < search.resultViews.length; i++) {
        if(view == search.resultViews[i]) {
          // The view text is parsed as HTML, so markup in the word is rendered rather than shown
          // as raw tags.
          search.searchInput.setText(Html.fromHtml(search.resultViews[i].getText().toString()));
          return;
        }
      }
    }
  }
}
