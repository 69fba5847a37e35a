/*
 * Umeng online-config callback that makes the application apply the ad config again whenever new
 * parameters arrive.
 */
package com.lantavik.lib;

import com.umeng.analytics.UmengOnlineConfigureListener;

import org.json.JSONObject;

/**
 * New online parameters change the ad settings.
 */
class OnlineConfigListener implements UmengOnlineConfigureListener {
	final AdApplication app;

	OnlineConfigListener(AdApplication app) {
		this.app = app;
	}

	public void onDataReceived(JSONObject data) {
		// The received JSON is not passed along, because applyAdConfig takes no arguments.
		app.applyAdConfig();
	}
}
