/*
 * Timer task run while loading. It creates the shared sound effects and decodes the game bitmaps
 * from the app assets into a 40-slot shared array. It also fills the twelve drawable ids, loads
 * the music data, and posts messages 11, 12 and 13 to the activity handler as it goes. An
 * exception, such as a missing asset when opening a file, stops the work at that point and stores
 * a load-failure message in pendingUpdate. loaded is then set and message 10 posted, whether or
 * not loading failed.
 */
package com.lantavik.musicstar;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.soldator.data.MusicData;
import com.soldator.music.adapter.SoundEffects;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.ScreenLayout;

import java.util.TimerTask;

class LoadAssetsTask extends TimerTask {
	final ActLoad loadActivity;

	LoadAssetsTask(ActLoad loadActivity) {
		super();
		this.loadActivity = loadActivity;
	}

	@Override
	public void run() {
		loadActivity.handler.sendEmptyMessage(11);
		ActHome.adapter = new SoundEffects(loadActivity);
		loadActivity.handler.sendEmptyMessage(12);
		AssetManager s = loadActivity.getAssets();
		try {
			String g = ScreenLayout.getImageDir();
			// Slot layout: 0-5 come from the main image folder and 6-15 are single images from the
			// compact folder. Then come 16-21 for levels, 22 for the level warning, 23-26 for
			// numbers, 27-38 for objects from the base folder, and 39 for the small image, so
			// every index 0..39 is filled.
			ActHome.bitmaps = new Bitmap[40];
			Bitmap[] b = ActHome.bitmaps;
			b[0] = BitmapFactory.decodeStream(s.open(g + "piano.png"));
			b[1] = BitmapFactory.decodeStream(s.open(g + "key1_6.png"));
			b[2] = BitmapFactory.decodeStream(s.open(g + "key3_8_10.png"));
			b[3] = BitmapFactory.decodeStream(s.open(g + "key5_12.png"));
			b[4] = BitmapFactory.decodeStream(s.open(g + "key_black.png"));
			b[5] = BitmapFactory.decodeStream(s.open(g + "title.jpg"));
			String c = ScreenLayout.getCompactImageDir();
			b[6] = BitmapFactory.decodeStream(s.open(c + "right1.png"));
			b[7] = BitmapFactory.decodeStream(s.open(c + "right2.png"));
			b[8] = BitmapFactory.decodeStream(s.open(c + "right3.png"));
			b[9] = BitmapFactory.decodeStream(s.open(c + "error.png"));
			b[10] = BitmapFactory.decodeStream(s.open(c + "no.png"));
			b[11] = BitmapFactory.decodeStream(s.open(c + "bright1.png"));
			b[12] = BitmapFactory.decodeStream(s.open(c + "bright2.png"));
			b[13] = BitmapFactory.decodeStream(s.open(c + "bright3.png"));
			b[14] = BitmapFactory.decodeStream(s.open(c + "close0.png"));
			b[15] = BitmapFactory.decodeStream(s.open(c + "gold_small.png"));

			for (int n = 0; n < 6; n++) {
				// level1 to level6 go to slots 16 to 21.
				b[n + 16] = BitmapFactory.decodeStream(s.open(c + "level" + (n + 1) + ".png"));
			}
			b[22] = BitmapFactory.decodeStream(s.open(c + "level_warn.png"));

			for (int n = 0; n < 4; n++) {
				// The files are num_2 to num_5, so slot 23 holds num_2 and slot 26 holds num_5.
				b[n + 23] = BitmapFactory.decodeStream(s.open(c + "num_" + (n + 2) + ".png"));
			}
			b[39] = BitmapFactory.decodeStream(s.open(c + "right3_small.png"));

			String d = ScreenLayout.getBaseImageDir();
			for (int n = 0; n < 12; n++) {
				// object_1 to object_12 go to slots 27 to 38; slot 39 was filled above.
				b[n + 27] = BitmapFactory.decodeStream(s.open(d + "object_"	+ (n + 1) + ".png"));
			}

			ActLoad.resourceIds = new int[12];
			ActLoad.resourceIds[0] = 2130837566;
			ActLoad.resourceIds[1] = 2130837567;
			ActLoad.resourceIds[2] = 2130837568;
			ActLoad.resourceIds[3] = 2130837569;
			ActLoad.resourceIds[4] = 2130837570;
			ActLoad.resourceIds[5] = 2130837571;
			ActLoad.resourceIds[6] = 2130837572;
			ActLoad.resourceIds[7] = 2130837573;
			ActLoad.resourceIds[8] = 2130837574;
			ActLoad.resourceIds[9] = 2130837575;
			ActLoad.resourceIds[10] = 2130837576;
			ActLoad.resourceIds[11] = 2130837577;
			MusicData.load(loadActivity);
			loadActivity.handler.sendEmptyMessage(13);
		} catch (Exception e) {
			e.printStackTrace();
			loadActivity.pendingUpdate = LocalizedStrings.getResourceLoadFailed();
		}
		// Set outside the try, so the activity learns that loading ended even after a failure.
		loadActivity.loaded = true;
		loadActivity.handler.sendEmptyMessage(10);
	}
}
