package com.lantavik.musicstar.offline;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final ActSearch activity;

	SearchClickListener(ActSearch actSearch) {
		this.activity = actSearch;
	}

	public void onClick(View view) {
		// Only the back button is handled. Clicks from other views are ignored.
		if (view == this.activity.backButton)
			this.activity.finish();
	}
}
