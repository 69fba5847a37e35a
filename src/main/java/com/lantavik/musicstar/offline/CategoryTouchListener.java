/*
 * Routes touches on ActCategory's buttons and icons. On ACTION_UP it sets the static field the
 * target screen reads, then starts that screen. Favorite and recent both open ActListFavorite and
 * are told apart by favoriteMode. An icon opens ActListType with the matching category name.
 */
package com.lantavik.musicstar.offline;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.soldator.music.engine.LocalizedStrings;

class CategoryTouchListener implements View.OnTouchListener {

	/**
	 * <code>owner</code>代表本类拥有者
	 */
	final ActCategory owner;

	CategoryTouchListener(final ActCategory activity) {
		owner = activity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Views are matched by identity against the owner's fields, so ActCategory.onCreate must
		// assign them before any touch arrives.
		if (view == owner.favoriteButton) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					ActListFavorite.favoriteMode = true;
					Intent intent = new Intent(owner, ActListFavorite.class);
					owner.startActivity(intent);
					break;
				}				
		} else if (view == owner.searchButton) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					
					Intent intent1 = new Intent(owner, ActSearch.class);
					owner.startActivity(intent1);	
					break;
				}
		} else if (view == owner.recentButton) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					ActListFavorite.favoriteMode = false;
					Intent intent = new Intent(owner, ActListFavorite.class);
					owner.startActivity(intent);
					break;
				}
		}  
		 else if (view == owner.infoButton) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
					ActListFavorite.favoriteMode = false;
					Intent intent = new Intent(owner, ActMyInfo.class);
					owner.startActivity(intent);
								break;
					}
			}  		
		else {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					// 点击放开效果
					for (int i = 0; i < owner.iconViews.length; i++) {
						if (view == owner.iconViews[i]) {
							ActListType.categoryName = LocalizedStrings.getCategoryNames()[i];

							Intent intent = new Intent(owner, ActListType.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
							owner.startActivity(intent);
							break;
						}
					}
					break;
				}
			}

		// Returning false leaves the event unconsumed, so the view's own onTouchEvent also handles
		// it.
		return false;
	}
}
