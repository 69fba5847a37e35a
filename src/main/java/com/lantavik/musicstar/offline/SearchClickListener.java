package com.lantavik.musicstar.offline;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final ActSearch activity;

	SearchClickListener(ActSearch paramActSearch) {
		this.activity = paramActSearch;
	}

	public void onClick(View paramView) {
		// Only the back button is handled. Clicks from other views are ignored.
		if (paramView == this.activity.backButton)
			this.activity.finish();
	}
}
