/*
 * Runs the launch screen. onCreate first makes sure the online and offline data folders exist on
 * /sdcard, and shows a toast and stops when they cannot be created. If a screen is already
 * registered in AppState, it forwards to the matching offline or online game or menu screen and
 * finishes. Otherwise it reads the installed versionName, binds the progress views and two
 * buttons, passes the screen size to ScreenLayout, and starts LoadAssetsTask and LoadUserInfoTask
 * at once on two timers. LoadHandler receives message codes 10 to 15. The static fields here, such
 * as musicData and the version and notice strings, are read later by ActHome.
 */
package com.lantavik.musicstar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lantavik.lib.Constant;
import com.lantavik.lib.SDK;
import com.soldator.music.adapter.LogLogger;
import com.soldator.music.engine.LocalizedStrings;
import com.soldator.music.engine.ScreenLayout;
import com.soldator.music.engine.SongRecord;

import java.io.File;
import java.util.Timer;

public class ActLoad extends Activity {

	public static SongRecord musicData;
	boolean firstLaunch = true;
	
	/**
	 * mkdir creates only one level, so the parent folder is made first. The method returns true
	 * once the parent exists, whether or not the data subfolder was created.
	 */
	private boolean ensureOfflineDir() {
		
		File opDir = new File("/sdcard/super_music_offline_en");
		if (!opDir.exists()) {
			opDir.mkdir();
		}
		if (opDir.exists()) {
			opDir = new File("/sdcard/super_music_offline_en/data");

			if (!opDir.exists()) {
				opDir.mkdir();
			}
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Returns false only when the top folder cannot be made. Otherwise the result comes from
	 * ensureOfflineDir.
	 */
	private boolean ensureDataDir() {
		
		File myDir = new File("/sdcard/super_music_en");
		if (!myDir.exists()) {
			myDir.mkdir();
		}
		if (myDir.exists()) {
			myDir = new File("/sdcard/super_music_en/data");

			if (!myDir.exists()) {
				myDir.mkdir();
			}
			return ensureOfflineDir();
		} else {
			return false;
		}
	}
	
	public static int[] resourceIds;
	TextView statusView, percentView;
	String pendingUpdate;

	public static String versionName, latestVersion;
	public static String updateUrl;
	public static String updateMessage;
	public static String noticeText;
	public static String extraText;
	boolean loaded, checked;
	private Timer progressTimer;
	private Timer loadTimer;
	
	ImageView leftImage, rightImage;
	private LinearLayout startButton, exitButton;
	
	public final int msgInit = 10;
	public final int msgDownload = 11;
	public final int msgUnpack = 12;
	public final int msgReady = 13;
	public final int msgOpenHome = 14;
	public final int msgRetry = 15;
	
	/**
	 * The DelayedMessageTask runs 2000 ms later on a new Timer that is not stored, so finish
	 * cannot cancel it.
	 */
	final void finishProgress() {
		statusView.setTextColor(Color.GREEN);
		new Timer().schedule(new DelayedMessageTask(this), 2000);
	}
	
	/**
	 * Finishes first, then frees ActHome's static sound adapter and bitmaps. A null bitmap entry
	 * throws inside the loop, the catch swallows the exception, and the later entries and the
	 * array reference stay as they were.
	 */
	final void releaseResources() {
		finish();
		try {
			if (ActHome.adapter != null) {
				ActHome.adapter.release();
				ActHome.adapter = null;
			}
			if (ActHome.bitmaps != null) {
				for (int i = 0; i < ActHome.bitmaps.length; i++) {
					ActHome.bitmaps[i].recycle();
				}
				ActHome.bitmaps = null;
			}
		} catch (Exception e) {
		}
	}
	
	private void showExitDialog() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(LocalizedStrings.getExitTip());

		builder.setMessage(LocalizedStrings.getConfirmExit());

		builder.setPositiveButton(LocalizedStrings.getOk(), new ConfirmClickListener(this));

		builder.setNegativeButton(LocalizedStrings.getCancel(), new CancelClickListener(this));

		builder.show();

	}
	
	public Handler handler = new LoadHandler(this);
	int retries = 0;
	public void requestOpenHome() {
		
		// The message is posted to the handler's thread, so callers on timer threads can use this
		// method.
		handler.sendEmptyMessage(msgOpenHome);
	}

    @Override
    public void finish() {
    	super.finish();
    	if (progressTimer != null) {
			progressTimer.cancel();
			progressTimer = null;
		}
    	if (loadTimer != null) {
			loadTimer.cancel();
			loadTimer = null;
		}
    	
    	// SDK.onDestroy runs both here and again in onDestroy.
    	SDK.onStop(this);
    	SDK.onDestroy(this);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load);
        
        if (!ensureDataDir()) {
			Toast toast = Toast.makeText(this, LocalizedStrings.getNoSdCard(), Toast.LENGTH_LONG);
			toast.show();
		} else {
		
			// A registered screen means the app's screens are still alive. AppState.paused selects
			// the offline package, and a non-null ActMain.activeGame selects the game screen over
			// the menu.
			if (AppState.currentActivity != null) {
				
				Intent i;
				if (AppState.paused) {
					if (ActMain.activeGame != null) {
						i = new Intent(this, com.lantavik.musicstar.offline.ActMain.class);
					} else {
						i = new Intent(this, com.lantavik.musicstar.offline.ActCategory.class);
					}
				} else {
					if (ActMain.activeGame != null) {
						i = new Intent(this, ActMain.class);
					} else {
						i = new Intent(this, ActHome.class);
					}
				}
				i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				finish();
				return;
			}
			try {
				// If the lookup fails, versionName keeps its earlier value, which is null on a
				// first run.
				versionName = getPackageManager().getPackageInfo(
							this.getPackageName(), 0).versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			checked = false;
			loaded = false;
			
			statusView = (TextView)this.findViewById(R.id.status_view);
			percentView = (TextView)this.findViewById(R.id.percent_view);
			rightImage = (ImageView)this.findViewById(R.id.icon_right);
			leftImage = (ImageView)this.findViewById(R.id.icon_left);
			exitButton = (LinearLayout)this.findViewById(R.id.button_exit);
			startButton = (LinearLayout)this.findViewById(R.id.button_start);
			
			exitButton.setOnClickListener(new ToggleOnClickListener(this));
			startButton.setOnClickListener(new ToggleOffClickListener(this));
			
			percentView.setText("0%");
			
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm); 
			
			ScreenLayout.setScreenSize(dm.widthPixels, dm.heightPixels);

			// The two tasks use separate timers, so both start at once on two threads rather than
			// one after the other.
			progressTimer = new java.util.Timer();
			progressTimer.schedule(new LoadAssetsTask(this), 0);
			
			loadTimer = new java.util.Timer();
			loadTimer.schedule(new LoadUserInfoTask(this), 0);
			
			LogLogger logger = new LogLogger("super music", versionName, "2013-3-21");
			logger.printLines();
			
			SDK.onCreate(this);
			SDK.adRequestBanner(this, Constant.CENTER_BOTTOM);
			SDK.showFullScreen(this);
		}
    }
    
	@Override
	protected void onDestroy() {
		SDK.onDestroy(this);
		super.onDestroy();
	}
    
    @Override 
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    { 
    	boolean handled = false;
    	if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
    		
    		// Without a pending update, back asks for confirmation. With one, it releases
    		// resources and finishes immediately.
    		if (pendingUpdate == null) {
				
				showExitDialog();
			} else {
				
				releaseResources();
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
		SDK.onPause(this);
		super.onPause();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        SDK.onResume(this);
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	SDK.onStart(this);
    }
}
