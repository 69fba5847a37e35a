package com.lantavik.musicstar.offline;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.lantavik.musicstar.R;
import com.soldator.music.engine.LocalizedStrings;

class SearchTouchListener implements View.OnTouchListener {
	final ActSearch activity;

	SearchTouchListener(ActSearch actSearch) {
		this.activity = actSearch;
	}

	public boolean onTouch(View view, MotionEvent motionEvent) {
		switch (motionEvent.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.activity.searchButton.setBackgroundResource(R.drawable.search1);
			break;
		case MotionEvent.ACTION_UP:
			this.activity.searchButton.setBackgroundResource(R.drawable.search0);
			// The input is trimmed, so whitespace alone counts as empty and shows a toast instead
			// of opening results.
			String keyword = this.activity.keywordInput.getText().toString().trim();

			if ((keyword != null) && (keyword.length() > 0)) {
				// The keyword is passed through a static field set before launch. SINGLE_TOP
				// reuses a results screen already on top.
				ActListSearch.searchKeyword = keyword;

				Intent intent = new Intent(this.activity,
						ActListSearch.class);

				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				this.activity.startActivity(intent);
			} else {
				Toast.makeText(this.activity,
						LocalizedStrings.getEnterKeyword(),
						Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}

		return false;
	}
}
