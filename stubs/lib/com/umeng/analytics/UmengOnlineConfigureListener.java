/*
 * Stand-in for umeng's online-parameter listener (an analytics service that cannot be had here).
 */
package com.umeng.analytics;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {

	void onDataReceived(JSONObject data);
}
