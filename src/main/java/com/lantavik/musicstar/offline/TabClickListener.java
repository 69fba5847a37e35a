package com.lantavik.musicstar.offline;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final OfflineBaseActivity activity;

	TabClickListener(OfflineBaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * A tap on the tab already selected is ignored, so a subclass callback runs only on a real
	 * change. The highlight is updated before the callback.
	 */
	public void onClick(View view) {
		if (view == this.activity.tabButton0) {
			if (this.activity.selectedIndex != 0) {
				this.activity.selectTab(0);
				this.activity.onFirstTabSelected();
			}
		} else if (view == this.activity.tabButton1) {
			if (this.activity.selectedIndex != 1) {
				this.activity.selectTab(1);
				this.activity.onSecondTabSelected();
			}
		} else if (view == this.activity.tabButton2) {
			if (this.activity.selectedIndex != 2) {
				this.activity.selectTab(2);
				this.activity.onThirdTabSelected();
			}
		}
	}
}
