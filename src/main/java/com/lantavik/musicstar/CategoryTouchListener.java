/*
 * Touch handler for the category screen. Pressing the back button swaps its background, and
 * releasing it closes this screen and opens the home activity. Pressing a category icon shows its
 * selected image. Releasing it restores the normal image, stores that category's name and label in
 * static fields of the list activity, and opens that activity.
 */
package com.lantavik.musicstar;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.soldator.music.engine.LocalizedStrings;

class CategoryTouchListener implements View.OnTouchListener {
	final ActCategory activity;

	CategoryTouchListener(ActCategory activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(v==activity.backButton){
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				activity.backButton.setBackgroundResource(2130837579);
				break;
			case MotionEvent.ACTION_UP:
				activity.backButton.setBackgroundResource(2130837578);
				activity.finish();
				Intent intent=new Intent(activity,ActHome.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
				break;
			}
		} else {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				for (int i = 0; i < activity.iconViews.length; i++){
					if (v == activity.iconViews[i]) {
						activity.iconViews[i].setImageResource(activity.selectedIcons[i]);
						break;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				for (int i = 0; i < activity.iconViews.length; i++){
					if (v == activity.iconViews[i]) {
						activity.iconViews[i].setImageResource(activity.normalIcons[i]);
						// The icon arrays, the localized category names and ActCategory.labels are
						// matched by position, so index i must be valid in all of them.
						ActListType.typeName=LocalizedStrings.getCategoryNames()[i];
						ActListType.typeId=ActCategory.labels[i];
						Intent intent=new Intent(activity, ActListType.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						activity.startActivity(intent);
						break;
					}
				}
				break;
			}
		}
		return false;
	}
}
