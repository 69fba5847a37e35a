/*
 * Touch handler for the home screen's six menu buttons and its notice view. Each button shows a
 * pressed image on ACTION_DOWN. On ACTION_UP it restores its normal image and starts one activity:
 * the top list, categories, users, favorites, my info or search. The notice view opens
 * ActLoad.extraText as a URI when that text is non-empty.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

class HomeTouchListener implements View.OnTouchListener {
	final ActHome home;

	HomeTouchListener(ActHome home) {
		this.home = home;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Only the ACTION_UP branches assign this.
		Intent intent;
		if (v == home.optionButtonA) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				home.optionButtonA.setImageResource(R.drawable.st_top_on);
				break;
			case MotionEvent.ACTION_UP:
				home.optionButtonA.setImageResource(R.drawable.st_top);
				intent = new Intent(home, ActListTop.class);
				// FLAG_ACTIVITY_SINGLE_TOP reuses the target activity if it is already on top of
				// the task instead of stacking a second copy; every button branch uses it.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				home.startActivity(intent);
				break;
			}
		} else if (v == home.optionButtonB) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				home.optionButtonB.setImageResource(R.drawable.st_catalog_on);
				break;
			case MotionEvent.ACTION_UP:
				home.optionButtonB.setImageResource(R.drawable.st_catalog);
				intent = new Intent(home, ActCategory.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				home.startActivity(intent);
				break;
			}
		} else if (v == home.optionButtonC) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				home.optionButtonC.setImageResource(R.drawable.st_mates_on);
				break;
			case MotionEvent.ACTION_UP:
				home.optionButtonC.setImageResource(R.drawable.st_mates);
				intent = new Intent(home, ActListUsers.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				home.startActivity(intent);
				break;
			}
		} else if (v == home.optionButtonD) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				home.optionButtonD.setImageResource(R.drawable.st_collect_on);
				break;
			case MotionEvent.ACTION_UP:
				home.optionButtonD.setImageResource(R.drawable.st_collect);
				intent = new Intent(home, ActListFavorite.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				home.startActivity(intent);
				break;
			}
		} else if (v == home.optionButtonE) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				home.optionButtonE.setImageResource(R.drawable.st_exit_on);
				break;
			case MotionEvent.ACTION_UP:
				home.optionButtonE.setImageResource(R.drawable.st_exit);
				// The button drawn with the st_exit images opens ActMyInfo.
				intent = new Intent(home, ActMyInfo.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				home.startActivity(intent);
				break;
			}
		} else if (v == home.optionButtonF) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				home.optionButtonF.setImageResource(R.drawable.st_search_on);
				break;
			case MotionEvent.ACTION_UP:
				home.optionButtonF.setImageResource(R.drawable.st_search);
				intent = new Intent(home, ActSearch.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				home.startActivity(intent);
				break;
			}
		} else if (v == home.noticeView) {
			switch (event.getAction()) {
			// Only ACTION_UP is handled, so the notice view never shows a pressed image.
			case MotionEvent.ACTION_UP:
				// A null or empty extraText makes the tap do nothing. Any other text is parsed as
				// a URI and passed to whatever app handles ACTION_VIEW for it.
				if (ActLoad.extraText != null && ActLoad.extraText.length() > 0) {
					Uri uri = Uri.parse(ActLoad.extraText);
					intent = new Intent(Intent.ACTION_VIEW, uri);
					home.startActivity(intent);
				}
				break;
			}
		}
		// Returns false for every view and action, so each view keeps its default touch handling.
		return false;
	}
}
