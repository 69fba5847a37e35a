/*
 * Runs the home screen. On create it finishes at once when ActLoad.musicData is null. Otherwise it
 * wires six option buttons and the notice marquee to one shared HomeTouchListener. It offers an
 * update dialog when ActLoad.latestVersion compares newer than the installed ActLoad.versionName.
 * It shows ActLoad.noticeText when that text is non-empty, and starts a 200 ms HomeRefreshTask
 * timer. The message panel is toggled by showMessage and hideMessage and closed by the back key,
 * which also cancels the dialog field. The static bitmaps and sound adapter are shared with
 * ActLoad, and finish releases them before ending the process.
 */
package com.lantavik.musicstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lantavik.lib.Constant;
import com.lantavik.lib.SDK;
import com.soldator.music.adapter.SoundEffects;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.net.Downloader;

import java.util.Timer;

public class ActHome extends Activity {

	/**
	 * Kept so the back key can cancel it and clear it while the message panel is open.
	 */
	Downloader dialog;

	boolean hasNotice;
	int noticeIndex;
	ImageButton optionButtonA, optionButtonB, optionButtonC, optionButtonD, optionButtonE, optionButtonF;
	/**
	 * Static and shared with ActLoad.releaseResources, which frees the same objects.
	 */
	public static Bitmap[] bitmaps;
	public static SoundEffects adapter;
	
	/**
	 * True between onResume and onPause.
	 */
	boolean resumed;
	
	public Handler handler = new HomeHandler(this);
	
	protected RelativeLayout panel;
	protected TextView messageView;
	/**
	 * Set alongside the panel's visibility, but onKeyDown checks the view's visibility directly
	 * rather than this flag.
	 */
	boolean messageShown = false;
	TextView noticeView;
	
	public View.OnTouchListener touchListener = new HomeTouchListener(this);
	
	/**
	 * Called by the back key when no message panel is showing. It calls SDK.exit and then SDK.init
	 * on this same activity.
	 */
	private void exitSdk() {
		SDK.exit(this);
		SDK.init(this);		
	}

	private void showDialog(String updateInfo) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(LocalizedStrings.getUpdateTip());

		builder.setMessage(updateInfo);

		// AlertDialog.show does not block, so onCreate keeps running while the dialog is open.
		builder.setPositiveButton(LocalizedStrings.getSureUpdate(), new HomeConfirmListener(this));

		builder.setNegativeButton(LocalizedStrings.getLaterOption(), new HomeCancelListener(this));

		builder.show();

	}
	/**
	 * Returns 1, -1 or 0. Segments compare as numbers, first to last: "1.2.10" against "1.2.9"
	 * gives 1, and "2.0" against "1.0.1" gives 1. When the shared segments are equal, a different
	 * segment count decides. A null argument or a non-numeric segment throws.
	 */
	public int compareVersion(String newVer, String oldVer) {
		// Stays 0 only when every segment and the segment count match, for example "1.2" against
		// "1.2".
		int result = 0;
		
		// The split pattern is "[.]" because a bare "." is a regex that matches every character.
		// Trace for "1.0" against "1.0.0": both shared segments are equal, then the length test 2
		// < 3 returns -1, so the longer string counts as newer.
		String[] verList1 = newVer.split("[.]");
		String[] verList2 = oldVer.split("[.]");
		
		for (int i = 0; i < Math.min(verList1.length, verList2.length); i++) {
			
			int seg1 = Integer.parseInt(verList1[i]);
			int seg2 = Integer.parseInt(verList2[i]);
			if (seg1 > seg2) {
				return 1;
			}
			if (seg1 < seg2) {
				return -1;
			}
		}
		if (verList1.length > verList2.length) {
			return 1;
		}
		if (verList1.length < verList2.length) {
			return -1;
		}
		return result;
	}
	private Timer refreshTimer;
	
	protected void hideMessage() {
		
		panel.setVisibility(View.GONE);
		messageShown = false;
	}
	
	protected void showMessage(String message) {
		
		panel.setVisibility(View.VISIBLE);
		messageView.setText(message);
		messageShown = true;
	}
	
    @Override
    public void finish() {
    	
    	super.finish();
    	
    	System.out.println("finish game");
    	
    	// Nulled after cancel. onDestroy also cancels the timer, and Timer.cancel has no effect
    	// when called a second time.
    	if (refreshTimer != null) {
    		refreshTimer.cancel();
    		refreshTimer = null;
    	}

    	if (adapter != null) {
			adapter.release();
			adapter = null;			
		}
    	
    	if (bitmaps != null) {
			for (int i = 0; i < bitmaps.length; i++) {
				// Entries may be null, so each one is checked before recycle. Every slot is
				// cleared either way.
				if (bitmaps[i] != null) {
					bitmaps[i].recycle();
				}
				bitmaps[i] = null;
			}
			bitmaps = null;
		}
    	
    	AppState.currentActivity = null;
    	
    	// Ends the whole process after cleanup, so any caller of finish does not get control back.
    	System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        
        // Because finish calls System.exit, the rest of onCreate never runs when there is no music
        // data.
        if (ActLoad.musicData == null) {
			finish();
		}
		
		AppState.currentActivity = this;
		
        optionButtonA = (ImageButton)findViewById(R.id.home_icon_1);
        optionButtonB = (ImageButton)findViewById(R.id.home_icon_2);
        optionButtonC = (ImageButton)findViewById(R.id.home_icon_3);
        optionButtonD = (ImageButton)findViewById(R.id.home_icon_4);
        optionButtonE = (ImageButton)findViewById(R.id.home_icon_5);
        optionButtonF = (ImageButton)findViewById(R.id.home_icon_6);

        panel = (RelativeLayout)findViewById(R.id.panel);
		messageView = (TextView)findViewById(R.id.message_view);
        
        panel.setVisibility(View.GONE);
        
        optionButtonA.setOnTouchListener(touchListener);
        optionButtonB.setOnTouchListener(touchListener);
        optionButtonC.setOnTouchListener(touchListener);
        optionButtonD.setOnTouchListener(touchListener);
        optionButtonE.setOnTouchListener(touchListener);
        optionButtonF.setOnTouchListener(touchListener);
        
        // Both static strings must be non-null and made of dot-separated numbers, or
        // compareVersion throws.
        if (compareVersion(ActLoad.latestVersion, ActLoad.versionName) > 0) {
        	showDialog(ActLoad.updateMessage);
        }
        
        noticeView = (TextView)findViewById(R.id.marquee);
        noticeView.setOnTouchListener(touchListener);
        
        // The notice shows only for non-null, non-empty text. noticeIndex then starts again from
        // 0.
        if (ActLoad.noticeText != null && ActLoad.noticeText.length() > 0) {
        	hasNotice = true;
        	findViewById(R.id.marquee_icon).setVisibility(View.VISIBLE);
        	noticeView.setText(ActLoad.noticeText);
        	noticeIndex = 0;
        } else {
        	hasNotice = false;
        	findViewById(R.id.marquee_icon).setVisibility(View.GONE);
        }
        
        // First tick after 200 ms, then every 200 ms. finish and onDestroy cancel the timer.
        if(refreshTimer == null) {
        	refreshTimer = new java.util.Timer();
        	refreshTimer.schedule(new HomeRefreshTask(this),200,200);
        }
        
		SDK.onCreate(this);
		SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
    }

    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    { 
    	boolean handled = false;
    	// Only the first press is handled here. Repeats from a held key, whose repeat count is
    	// above 0, fall through to super.
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) { 			
    		// The first back press closes the open panel and cancels the dialog. A back press with
    		// no panel showing calls exitSdk.
    		if (panel.getVisibility() == View.VISIBLE) {
    			hideMessage();
    			
    	        if (dialog != null) {
        			dialog.cancel();
        			dialog = null;
    			}
			} else {
				exitSdk();
			}
    		handled = true;
    	}
    	else {
    		handled = super.onKeyDown(keyCode, event);
    	}
    	return handled;
    } 
    
    @Override
    public void onPause() {
    	super.onPause();
    	resumed = false;
    	SDK.onPause(this);
    }
    
	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		// The timer is cancelled here but not nulled, unlike in finish.
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		super.onDestroy();
	}
    
    @Override
    public void onResume() {
        super.onResume();
        
        // Here too, finish exits the process, so the lines below run only when musicData is set.
        if (ActLoad.musicData == null) {
			finish();
		}
		resumed = true;
		AppState.currentActivity = this;
		
		SDK.onResume(this);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	SDK.onStart(this);
    }

}
