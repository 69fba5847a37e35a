/*
 * Shows the offline quick-search form: a keyword field, a search button handled by
 * SearchTouchListener, and a back button handled by SearchClickListener. The five result rows
 * start hidden. The screen registers itself as AppState.currentActivity in onCreate and onResume
 * and clears it in finish.
 */
package com.lantavik.musicstar.offline;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lantavik.musicstar.AppState;
import com.lantavik.musicstar.R;

/**
 * 离线版快速搜索界面
 */

public class ActSearch extends Activity {

	EditText keywordInput;
	ImageButton backButton;
	Button searchButton; 
	private TextView[] resultViews;
	
	private View.OnTouchListener touchListener = new SearchTouchListener(this);
	private View.OnClickListener clickListener = new SearchClickListener(this);
	
	@Override
	public void finish() {
		super.finish();
		// After this, no screen is registered until the next one's onCreate or onResume sets
		// itself.
		AppState.currentActivity = null;
	}
		
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offline_activity_search);
		AppState.currentActivity = this;	
		
		searchButton = (Button) findViewById(R.id.offline_search_now);
		backButton = (ImageButton) findViewById(R.id.control_btn_back);
		searchButton.setOnTouchListener(touchListener);
		backButton.setOnClickListener(clickListener);
		keywordInput =(EditText)findViewById(R.id.offline_search_input);

		resultViews = new TextView[5];
		resultViews[0] = (TextView) findViewById(R.id.offline_search_result1);
		resultViews[1] = (TextView) findViewById(R.id.offline_search_result2);
		resultViews[2] = (TextView) findViewById(R.id.offline_search_result3);
		resultViews[3] = (TextView) findViewById(R.id.offline_search_result4);
		resultViews[4] = (TextView) findViewById(R.id.offline_search_result5);
		// Each of the five result rows starts hidden.
		for (int i = 0; i < resultViews.length; i++) {
			resultViews[i].setVisibility(View.GONE);
		}

	}
	
	@Override
	public void onResume() {
		super.onResume();

		AppState.currentActivity = this;
	}
}
