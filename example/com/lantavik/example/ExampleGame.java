/*
 * A sample game screen built on BaseActivity. Once the base class has created the screen, it picks
 * the Airpush client for push and asks for a bottom-centred banner labelled example-banner. It
 * then reports on standard output whether a banner view exists and loads the parameters.
 */
package com.lantavik.example;

import android.os.Bundle;
import android.view.Gravity;

import com.airpush.android.Airpush;
import com.lantavik.lib.BaseActivity;

/**
 * A game's screen on the ad library. BaseActivity records the install and starts the fetch of the
 * ad data when one is due; the screen names its push client, asks for the banner and runs the
 * push policy, and prints whether the banner shows.
 */
public class ExampleGame extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app.pushClassName = Airpush.class.getName();
		adRequest(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, "example-banner");
		// googleAdmobView is read right after adRequest, so this line reports whether that request
		// left a banner view in place.
		System.out.println("example: banner " + (googleAdmobView != null ? "shown" : "not shown"));
		loadParams();
	}
}
