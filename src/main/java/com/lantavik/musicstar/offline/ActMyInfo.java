/*
 * Shows the offline info screen: a version label built from ActLoad.versionName and an HTML notice
 * from LocalizedStrings, with the account widgets hidden. startTimer shows a waiting panel and
 * schedules LoadInfoTask on a Timer. Back first hides that panel and cancels the Timer; a later
 * back leaves through exitScreen. Touches, clicks and messages are handled by
 * InfoButtonTouchListener, InfoClickListener and InfoHandler.
 */
package com.lantavik.musicstar.offline;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.musicstar.ActLoad;
import com.lantavik.musicstar.AppState;
import com.lantavik.musicstar.R;
import com.soldator.music.engine.LocalizedStrings;

import java.util.Timer;

/**
 * 离线版帮助界面
 */

public class ActMyInfo extends Activity {
	private final int currentState = 0;
	private TableLayout infoTable;
	private TextView versionText;
	private TextView contentText;

	private ImageButton closeButton;
	private Toast toast;
	protected RelativeLayout panel;
	protected TextView panelText;
	String pendingText;
	ImageButton backButton;
	View.OnTouchListener touchListener = new InfoButtonTouchListener(this);
	public Handler handler = new InfoHandler(this);
	private Timer timer;

	/**
	 * Cancels any pending LoadInfoTask before the screen finishes.
	 */
	final void exitScreen() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		finish();
	}
	
	/**
	 * Shows the switching text first, then runs LoadInfoTask at once on the Timer's thread. Every
	 * cancel in this class also nulls the field, because a cancelled Timer throws
	 * IllegalStateException if it is scheduled again; the null check here then creates a fresh
	 * one.
	 */
	final void startTimer(){
		showPanel(LocalizedStrings.getSwitchingOnline());
		if (timer == null) timer = new Timer();
		timer.schedule(new LoadInfoTask(this), 0);		
	}
	
	protected void hidePanel() {
		panel.setVisibility(View.GONE);
	}

	protected void showPanel(String text) {
		panel.setVisibility(View.VISIBLE);
		panelText.setText(text);
	}

	/**
	 * Reuses one Toast and updates its text, so rapid calls replace the visible message instead of
	 * stacking new toasts.
	 */
	protected void showToast(String label) {
		try {
			if (toast == null) {
				toast = Toast.makeText(this, label, Toast.LENGTH_SHORT);
			} else {
				toast.setText(label);
			}

			toast.show();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	

	@Override
	public void finish() {
		super.finish();
		// The Timer is cancelled and dropped here too, so leaving by any path discards scheduled
		// tasks.
		if(timer != null){
			timer.cancel();
		}
		timer = null;	
		AppState.currentActivity = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.offline_activity_actinfo);
		AppState.currentActivity = this;
		backButton = (ImageButton) findViewById(R.id.account_btn_back);
		panel = (RelativeLayout) findViewById(R.id.offline_panel_waiting);
		panelText = (TextView) findViewById(R.id.offline_text_waiting);
		infoTable = (TableLayout) findViewById(R.id.account_basic_info);
		contentText = (TextView) findViewById(R.id.account_no_account);
		closeButton = (ImageButton) findViewById(R.id.account_btn_close);
		closeButton.setBackgroundResource(R.drawable.offline_account_close);
		closeButton.setOnClickListener(new InfoClickListener(this));
		// The notice text and the info table stay visible, while the account block and its
		// new-account and forgot-password buttons are hidden.
		contentText.setVisibility(View.VISIBLE);
		infoTable.setVisibility(View.VISIBLE);
		
		((LinearLayout) findViewById(R.id.offline_my_account)).setVisibility(View.GONE);
		((ImageButton)findViewById(R.id.offline_btn_new_account)).setVisibility(View.GONE);
		((ImageButton)findViewById(R.id.offline_btn_forgot_password)).setVisibility(View.GONE);
		
		versionText = (TextView) findViewById(R.id.account_version);
		
		backButton.setOnTouchListener(touchListener);
		versionText.setText(LocalizedStrings.getSoftwareVersionLabel() + ActLoad.versionName);
		// Html.fromHtml turns the notice's markup into styled text for the TextView.
		contentText.setText(Html.fromHtml(LocalizedStrings.getOfflineNotice()));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// Back while the waiting panel is visible hides it and cancels the pending task
			// instead of leaving the screen.
			if (panel.getVisibility() == View.VISIBLE) {
				hidePanel();
				if (timer != null){
					timer.cancel();
					timer = null;
				}
			} else {
				exitScreen();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		AppState.currentActivity = this;
	}
}
