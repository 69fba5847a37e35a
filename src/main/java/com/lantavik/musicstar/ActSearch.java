/*
 * Search screen that shows five clickable hint words from the static searchResults array, which
 * keeps its contents between instances. If the array is already filled, the hints appear at once;
 * otherwise SearchHotWordLoadTask is scheduled with no delay. The hint views and the back button
 * share one click listener, and the submit button uses a touch listener.
 */
package com.lantavik.musicstar;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Random;
import java.util.Timer;

public class ActSearch extends Activity {
	Button submitButton;
	ImageButton backButton;
	EditText searchInput;
	TextView[] resultViews;

	static String[] searchResults;

	public Handler handler = new SearchHandler(this);

	private View.OnTouchListener touchListener = new SearchButtonTouchListener(this);

	private View.OnClickListener clickListener = new SearchHotWordClickListener(this);

	/**
	 * 填充提示词结果项
	 *
	 * @return true将显示到项上
	 */
	final boolean fillResults() {
		boolean result = false;
		// Returns true whenever the array exists, even if every entry in it is null.
		if (searchResults != null) {
			result = true;
			Random random = new Random();
			for (int i = 0; i < resultViews.length; i++) {
				// View i shows one entry of the pair searchResults[2i] or [2i+1], chosen at
				// random, so the array needs at least ten entries. For example, view 2 shows entry
				// 4 or 5.
				int randChoice = random.nextInt(2);
				//随机成对显示到几个项上
				if (searchResults[i * 2 + randChoice] != null) {
					//生成下划线状态的文本
					String displayHtml = "<u>" + searchResults[i * 2 + randChoice] + "</u>";
					resultViews[i].setText(Html.fromHtml(displayHtml));
				} else {
					// A null entry leaves its view empty instead of showing underlined text.
					resultViews[i].setText("");
				}
			}
		} else {
			//全部清空
			for (int i = 0; i < resultViews.length; i++) {
				resultViews[i].setText("");
			}
		}
		return result;
	}

	@Override
	public void finish() {
		super.finish();
		AppState.currentActivity = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//搜索乐曲界面
		setContentView(R.layout.search);

		AppState.currentActivity = this;

		submitButton = (Button) findViewById(R.id.submitButton);
		backButton = (ImageButton) findViewById(R.id.backButton);
		resultViews = new TextView[5];
		//取得搜索结果项对象数组
		resultViews[0] = (TextView) findViewById(R.id.searchResult1);
		resultViews[1] = (TextView) findViewById(R.id.searchResult2);
		resultViews[2] = (TextView) findViewById(R.id.searchResult3);
		resultViews[3] = (TextView) findViewById(R.id.searchResult4);
		resultViews[4] = (TextView) findViewById(R.id.searchResult5);

		//为显示的五个项添加点击侦听器
		for (int i = 0; i < resultViews.length; i++) {
			resultViews[i].setOnClickListener(clickListener);
		}
		//为按钮添加触摸侦听器
		submitButton.setOnTouchListener(touchListener);
		//为返回键添加点击侦听器
		backButton.setOnClickListener(clickListener);

		searchInput = (EditText) findViewById(R.id.searchInput);
		//填充
		if (!fillResults()) {
			// A loader is scheduled only when no cached results exist. It runs on the Timer's
			// thread straight away.
			Timer timer = new Timer();
			timer.schedule(new SearchHotWordLoadTask(this), 0);
		}
	}

	/**重新回到此Activity时*/
	@Override
	public void onResume() {
		super.onResume();
		AppState.currentActivity = this;
	}
}
