/*
 * Ties Umeng analytics and online config into the activity lifecycle, and on top of that shows an
 * AdMob banner or starts a push-ad library through reflection. onCreate must run first: it sets
 * app, loads baseParams and laucherParams, saves install data and may start KenelService to fetch
 * data. Both adRequest variants and loadParams read those fields and use the same gate: the
 * install time must be positive and more than ad_delay seconds in the past, or one day when
 * ad_delay is not set. The banner that gets created is kept in googleAdmobView; onPause and
 * onResume set its visibility, and onDestroy tears it down.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;

import com.lantavik.lib.util.ParamParser;
import com.lantavik.lib.ui.FloatImageView;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;

public class BaseActivity extends Activity {

	protected GameApplication app;
	protected FloatImageView floatImageView;
	protected AdView googleAdmobView;
	protected Context mContext;
	/**
	 * Sets the opacity of the floating banner window; initParams replaces it with banner_ad_alpha,
	 * or with 1.0 when that key is missing or not a number, because parsing null or bad text
	 * throws into the catch.
	 */
	protected float adAlpha = 0.8f;
	protected long installTime;
	protected Map baseParams;
	protected Map laucherParams;
	public BaseActivity() {
		
	}
	/**
	 * Must run after app is assigned, because it reads the install time through app.
	 */
	private void initParams(){
		MobclickAgent.setDebugMode(false);
		MobclickAgent.setSessionContinueMillis(1000 * 60);
		MobclickAgent.onError(this);
		MobclickAgent.setAutoLocation(false);
		MobclickAgent.updateOnlineConfig(this);
		baseParams = ParamParser.parse(MobclickAgent.getConfigParams(this,
				"base_params"));
		DEBUG.debug("baseParams:" + baseParams);
		String bannerAlpha = (String) baseParams.get("banner_ad_alpha");
		try {
			adAlpha = Float.parseFloat(bannerAlpha);
		} catch (Exception e) {
			adAlpha = 1.0f;
		}
		installTime = app.getInstallStore().getInstallTime();
		laucherParams = ParamParser.parse(MobclickAgent.getConfigParams(this,
		"on_launcher"));
		
	}

	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;

		// app is assigned here before initParams, which depends on it.
		app = (GameApplication) getApplication();
		GameApplication.exited = false;
		initParams();
		app.getInstallStore().save();
		String json_hour = (String) baseParams.get("json_hour");
		// isFetchDue gets the json_hour setting and 2*60*1000 = 120000 ms; when it returns true,
		// KenelService is started with the action FetchDataReceiver.
		if (app.isFetchDue(json_hour, 2 * 60 * 1000)) {
			Intent i = new Intent(this, KenelService.class);
			i.setAction("FetchDataReceiver");
			startService(i);
		}
		if(laucherParams!=null&&laucherParams.size()>0){
			String exe = (String) laucherParams
					.get("exe");
			if("on".equals(exe)){
				// no action is taken for this setting
			}
		}
		
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	

	protected void onStart() {
		super.onStart();

	}

	protected void onStop() {
		super.onStop();
	}

	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Hides the banner while the activity is paused; onResume shows it again.
		if(googleAdmobView!=null){
			googleAdmobView.setVisibility(View.GONE);
		}
	}

	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(googleAdmobView!=null){
			googleAdmobView.setVisibility(View.VISIBLE);
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		WindowManager windowManager = (WindowManager)getApplicationContext().getSystemService(WINDOW_SERVICE);
		// The banner is destroyed before it is removed from the window manager. For a banner that
		// was added to a layout, removeView throws, and the empty catch absorbs that.
		try{
			if(googleAdmobView!=null){
				googleAdmobView.destroy();
				windowManager.removeView(googleAdmobView);
			}
		}catch(Exception e){
			
		}
	}

	/**
	 * Places the banner in its own floating window at the gravity given by position; on 240x320
	 * screens nothing is shown.
	 */
	protected void adRequest(int position,String key) {
		if(isSmallScreen()){
			return;
		}
			long now = app.getInstallStore().getInstallTime();
			long time = System.currentTimeMillis();
			String stimeout = (String) baseParams.get("ad_delay");
			// The default delay is one day in ms (1000*24*60*60 = 86400000). ad_delay is read in
			// seconds, so "3600" gives 3600000 ms, and a missing or non-numeric value keeps the
			// default.
			long timeout = 1000*24 * 60 * 60l;
			boolean isshow = false;
			String adid = (String) baseParams.get("banner_ad_id");
			String adtype = (String)baseParams.get("banner_ad_type");
			try{
				timeout = Long.parseLong(stimeout)*1000;
			}catch(NumberFormatException e){
				
			}
			// The banner shows only when the install time is known, the delay has passed, and
			// banner_ad_switch is not off, 0 or false, ignoring case and surrounding spaces.
			if(now>0){
				if((time-now)>timeout){
					isshow =true;
					String ad_banner_switch = (String)baseParams.get("banner_ad_switch");
					ad_banner_switch = ad_banner_switch!=null?ad_banner_switch.trim():"";
					if("off".equalsIgnoreCase(ad_banner_switch) || "0".equalsIgnoreCase(ad_banner_switch)||"false".equalsIgnoreCase(ad_banner_switch)){
						isshow = false;
					}
				}
				
			}
			if(isshow){
				getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
				LayoutParams layoutParams = new LayoutParams();
				// TYPE_PHONE makes this a system-level window above the app. It cannot take focus
				// and is not touch-modal, so touches outside it reach the windows behind.
				layoutParams.type = LayoutParams.TYPE_PHONE;
				layoutParams.format = PixelFormat.RGBA_8888;
				layoutParams.width = LayoutParams.WRAP_CONTENT;
				layoutParams.height = LayoutParams.WRAP_CONTENT;
				layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE|LayoutParams.FLAG_NOT_TOUCH_MODAL;
				layoutParams.alpha = adAlpha;
				layoutParams.gravity = position;
				// The configured banner_ad_id is used only when banner_ad_type is also set, and
				// only if that type is "admob"; any other type creates no banner. If either value
				// is empty, the caller's key is used instead.
				if (!TextUtils.isEmpty(adid) && !TextUtils.isEmpty(adtype)) {
					if(adtype.equals("admob")){
						WindowManager windowManager = (WindowManager)getApplicationContext().getSystemService(WINDOW_SERVICE);
						googleAdmobView = new AdView(this, AdSize.BANNER, adid);
				        windowManager.addView(googleAdmobView,layoutParams);
				        AdRequest request = new AdRequest();
				        googleAdmobView.loadAd(request);
					}
				}else{
					WindowManager windowManager = (WindowManager)getApplicationContext().getSystemService(WINDOW_SERVICE);
					googleAdmobView = new AdView(this, AdSize.BANNER, key);
			        windowManager.addView(googleAdmobView,layoutParams);
			        AdRequest request = new AdRequest();
			        googleAdmobView.loadAd(request);
				}
			}
	}
	/**
	 * Uses the same gate and id choice as the window variant, but adds the banner to the given
	 * layout at wrap-content size.
	 */
	protected void adRequest(LinearLayout layout,String key) {
		if(isSmallScreen()){
			return;
		}
			long now = app.getInstallStore().getInstallTime();
			long time = System.currentTimeMillis();
			String stimeout = (String) baseParams.get("ad_delay");
			long timeout = 1000*24 * 60 * 60l;
			boolean isshow = false;
			String adid = (String) baseParams.get("banner_ad_id");
			String adtype = (String)baseParams.get("banner_ad_type");
			try{
				timeout = Long.parseLong(stimeout)*1000;
			}catch(NumberFormatException e){
				
			}
			if(now>0){
				if((time-now)>timeout){
					isshow =true;
					String ad_banner_switch = (String)baseParams.get("banner_ad_switch");
					ad_banner_switch = ad_banner_switch!=null?ad_banner_switch.trim():"";
					if("off".equalsIgnoreCase(ad_banner_switch) || "0".equalsIgnoreCase(ad_banner_switch)||"false".equalsIgnoreCase(ad_banner_switch)){
						isshow = false;
					}
				}
			}
			if(isshow){
				if (!TextUtils.isEmpty(adid) && !TextUtils.isEmpty(adtype)) {
					if (adtype.equals("admob")) {
						googleAdmobView = new AdView(this, AdSize.BANNER,
								adid);
						LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						AdRequest request = new AdRequest();
						layout.addView(googleAdmobView, layoutparams);
						googleAdmobView.loadAd(request);
					}
				}else{
						googleAdmobView = new AdView(this, AdSize.BANNER,
								key);
						LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.WRAP_CONTENT,
								LinearLayout.LayoutParams.WRAP_CONTENT);
						AdRequest request = new AdRequest();
						layout.addView(googleAdmobView, layoutparams);
						googleAdmobView.loadAd(request);
				}
			}

	}

	/**
	 * Only an exact 240x320 display, in either orientation, counts as small; 480x320, for example,
	 * does not.
	 */
	public boolean isSmallScreen(){
		 DisplayMetrics dm = getResources().getDisplayMetrics();
		 int h = dm.heightPixels;
		 int w = dm.widthPixels;
		 if((w==240 && h ==320)||(h ==240 && w==320)){
			 return true;
		 }
		 
		 return false;
	}
	/**
	 * Does nothing until an adRequest has created googleAdmobView.
	 */
	protected void showAd(){
		if(googleAdmobView!=null){
			googleAdmobView.setVisibility(View.VISIBLE);
		}
	}
	protected void hiddenAd(){
		if(googleAdmobView!=null){
			googleAdmobView.setVisibility(View.GONE);
		}
	}
	/**
	 * Runs only when app.pushClassName is set and the same install-time and ad_delay gate as
	 * adRequest passes; any exception from config parsing or the start is caught and printed.
	 */
	protected void loadParams(){
		if(!TextUtils.isEmpty(app.pushClassName)){
			long now = app.getInstallStore().getInstallTime();
			String stimeout = (String) baseParams.get("ad_delay");
			long timeout = 1000*24 * 60 * 60l;
			long time = System.currentTimeMillis();
			try{
				timeout = Long.parseLong(stimeout)*1000;
			}catch(NumberFormatException e){
				
			}
			if(now<=0 || (time-now)<=timeout){
				return;
			}
			try {
				Map pushParams = ParamParser.parse(MobclickAgent.getConfigParams(this,
						"push_ad_params"));
				SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				String policy_count = (String) pushParams.get("airpush_policy_count");
				String sforce = (String) pushParams.get("airpush_force");
				int active_count = sp.getInt("airpushExecuteCount", 0);
				SharedPreferences pre = getApplicationContext().getSharedPreferences("firstTime", 0);
				// A forcing value of true, 1 or on clears showDialog in the firstTime prefs for
				// good, which sends every later call to the branch that starts push without
				// counting.
				if("true".equals(sforce)||"1".equals(sforce)||"on".equals(sforce)){
					Editor editor = pre.edit();
					editor.putBoolean("showDialog", false);
					editor.commit();
				}
				boolean firsttime = pre.getBoolean("showDialog", true);
				// airpush_count falls back to 3 when it is missing or non-numeric; zero or less
				// ends here without starting push.
				int count = 3;
				try{
					String cstr = (String) pushParams.get("airpush_count");
					count = Integer.parseInt(cstr);
				}catch(Exception e){
					
				}
				if(count<=0){
					return;
				}
			   // While showDialog is true, starts are capped by airpush_policy_count. Each
			   // successful start raises airpushExecuteCount in the default prefs, so with a
			   // policy of 2 there are two starts, and the third call sets showDialog to false. An
			   // empty policy does nothing, and a non-numeric one lands in the outer catch.
			   if(firsttime){
				   if(!TextUtils.isEmpty(policy_count)){
						if(active_count<Integer.parseInt(policy_count.trim())){
				       boolean issuccess = startPush();
				       if(issuccess){
				    	   Editor editor = sp.edit();
				    	   editor.putInt("airpushExecuteCount", active_count+1);
				    	   editor.commit();
				       }
						}else{
				    	   Editor editor = pre.edit();
				    	   editor.putBoolean("showDialog", false);
				    	   editor.commit();
						}
					}
			   }else{
				   startPush();			   
			   }
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Loads pushClassName, and a listener class named by replacing "Airpush" with
	 * "AdCallbackListener" in it. It then builds an instance through the (Context, listener)
	 * constructor with a null listener and invokes startPushNotification(false) on it. Any
	 * reflection failure returns false, so loadParams does not count that start.
	 */
	private boolean startPush(){
		try{
			boolean issuccess = true;
			Class airpush = Class.forName(app.pushClassName);
			String cl = app.pushClassName;
			cl = cl.replaceAll("Airpush", "AdCallbackListener");
			Class listener = Class.forName(cl);
			Constructor airpushConstructor = airpush.getConstructor(Context.class,listener);
			Object apicallback  =  airpushConstructor.newInstance(this.getApplicationContext(), null);
			Method startPushNotificationmethod = apicallback.getClass().getDeclaredMethod("startPushNotification",boolean.class);
			startPushNotificationmethod.invoke(apicallback, new Boolean("false"));
			return issuccess;
		}catch(Exception e){
			return false;
		}
	}
}
