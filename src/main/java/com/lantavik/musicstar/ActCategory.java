/*
 * Shows a grid of nine category icons, each with a text label, and a back button. onCreate looks
 * up nine label views and nine icon views by id and fills each label from the localized category
 * names. It then routes touches on every icon and on the back button to one shared
 * CategoryTouchListener built with this activity. The screen registers itself as
 * AppState.currentActivity when it is created and resumed, and clears that entry when it finishes.
 * The two icon arrays hold nine drawables each, in the same slot order.
 */
package com.lantavik.musicstar;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldator.music.engine.LocalizedStrings;

public class ActCategory extends Activity {

	/**
	 * Static, so it is read once when the class loads. onCreate reads indexes 0 to 8, so it throws
	 * ArrayIndexOutOfBoundsException if fewer than nine names come back.
	 */
	final static String[] labels = LocalizedStrings.getCategoryNames();
	private TextView[] labelViews;
	int[] normalIcons = new int[] {
		R.drawable.ic_category_1, R.drawable.ic_category_3, R.drawable.ic_category_5,
		R.drawable.ic_category_a, R.drawable.ic_category_7, R.drawable.ic_category_9,
		R.drawable.ic_category_b, R.drawable.ic_category_2, R.drawable.ic_category_4 };
	int[] selectedIcons = new int[] {
		R.drawable.ic_category_1_on, R.drawable.ic_category_3_on, R.drawable.ic_category_5_on,
		R.drawable.ic_category_a_on, R.drawable.ic_category_7_on, R.drawable.ic_category_9_on,
		R.drawable.ic_category_b_on, R.drawable.ic_category_2_on, R.drawable.ic_category_4_on };
	ImageView[] iconViews;
	ImageButton backButton;
	/**
	 * One listener serves all ten views. It receives this activity while the fields are being
	 * initialised, before onCreate has found any views.
	 */
	private View.OnTouchListener touchListener = new CategoryTouchListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.act_category);
		
		AppState.currentActivity = this;
		
		backButton = (ImageButton)findViewById(R.id.back_button);
		
		labelViews = new TextView[9];
		labelViews[0] = (TextView)findViewById(R.id.ticon_1);
		labelViews[1] = (TextView)findViewById(R.id.ticon_2);
		labelViews[2] = (TextView)findViewById(R.id.ticon_3);
		labelViews[3] = (TextView)findViewById(R.id.ticon_4);
		labelViews[4] = (TextView)findViewById(R.id.ticon_5);
		labelViews[5] = (TextView)findViewById(R.id.ticon_6);
		labelViews[6] = (TextView)findViewById(R.id.ticon_7);
		labelViews[7] = (TextView)findViewById(R.id.ticon_8);
		labelViews[8] = (TextView)findViewById(R.id.ticon_9);
		
		iconViews = new ImageView[9];
		iconViews[0] = (ImageView)findViewById(R.id.icon_1);
		iconViews[1] = (ImageView)findViewById(R.id.icon_2);
		iconViews[2] = (ImageView)findViewById(R.id.icon_3);
		iconViews[3] = (ImageView)findViewById(R.id.icon_4);
		iconViews[4] = (ImageView)findViewById(R.id.icon_5);
		iconViews[5] = (ImageView)findViewById(R.id.icon_6);
		iconViews[6] = (ImageView)findViewById(R.id.icon_7);
		iconViews[7] = (ImageView)findViewById(R.id.icon_8);
		iconViews[8] = (ImageView)findViewById(R.id.icon_9);
		
		// The bound is iconViews.length, which is 9. labelViews has the same length, so one index
		// serves both arrays.
		for (int i = 0; i < iconViews.length; i++) {
			labelViews[i].setText(labels[i]);
			iconViews[i].setOnTouchListener(touchListener);
		}
		
		backButton.setOnTouchListener(touchListener);
	}
	
	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so other code no longer finds this screen as the current one.
		AppState.currentActivity = null;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Registers again on resume, because another screen may have replaced the shared pointer
		// while this one was in the background.
		AppState.currentActivity = this;
	}

}
