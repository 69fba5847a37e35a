/*
 * Static front for ads and analytics, driven by the screens' lifecycle calls. Those calls keep
 * current pointing at the last screen created, started or resumed, and forward resume and pause to
 * MobclickAgent. onDestroy and exit remove and destroy that screen's banner. adRequestBanner
 * allows one AdView per screen in the banners map. banner_AP, banner_IM and banner_DEFAULT request
 * a banner on the current screen, and the first two first mark their banner_list entries as
 * loading. Full-screen and game ads share one interstitial path.
 */
package com.lantavik.lib;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.event.EventConstant;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.ads.InterstitialAd;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The screens' one entry to ads and analytics. It remembers the current screen, keeps one banner
 * per screen and holds the banner rotation state (banner_list, see EventConstant).
 */
public class SDK {
	/**
	 * Single calls on the list are synchronized, but iteration still needs a lock on the list
	 * itself, as startNetwork takes.
	 */
	public static List<Map<String, Object>> banner_list = Collections
			.synchronizedList(new ArrayList<Map<String, Object>>());

	/**
	 * Only the create, start, resume and init calls change it; pause, stop and destroy leave it
	 * pointing at the last such screen.
	 */
	private static Activity current;
	/**
	 * Guarded by its own lock; an entry stays until onDestroy or exit removes it.
	 */
	private static final Map<Activity, AdView> banners = new HashMap<Activity, AdView>();

	public static void onCreate(Activity activity) {
		current = activity;
	}

	public static void onStart(Activity activity) {
		current = activity;
	}

	public static void onResume(Activity activity) {
		current = activity;
		MobclickAgent.onResume(activity);
	}

	public static void onPause(Activity activity) {
		MobclickAgent.onPause(activity);
	}

	public static void onStop(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
		AdView banner;
		// The entry is removed under the lock, and the view is torn down outside it.
		synchronized (banners) {
			banner = banners.remove(activity);
		}
		if (banner != null) {
			banner.destroy();
			// Removing the view from its parent takes it out of the screen's layout.
			if (banner.getParent() != null) {
				((ViewGroup) banner.getParent()).removeView(banner);
			}
		}
	}

	/**
	 * Adds one banner of the configured AdMob unit to the screen at the given gravity and loads
	 * it. A screen that has one keeps it.
	 */
	public static void adRequestBanner(final Activity activity, final int gravity) {
		if (activity == null) {
			return;
		}
		// The view is built before the check, so when the screen already has a banner this new one
		// is dropped and never added.
		AdView banner = new AdView(activity, AdSize.BANNER, Constant.ID_ADMOB);
		synchronized (banners) {
			if (banners.containsKey(activity)) {
				return;
			}
			banners.put(activity, banner);
		}
		// addContentView lays the banner over the existing content, and the gravity places it in
		// the frame; CENTER_BOTTOM, for example, puts it at the bottom centre.
		activity.addContentView(banner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
		// The ad library loads the ad; this call does not wait for it.
		banner.loadAd(new AdRequest());
	}

	public static void showFullScreen(Activity activity) {
		showInterstitial(activity);
	}

	public static void showGameAd(Activity activity) {
		showInterstitial(activity);
	}

	private static void showInterstitial(Activity activity) {
		InterstitialAd ad = new InterstitialAd(activity, Constant.ID_ADMOB_FULLSCREEN);
		ad.loadAd(new AdRequest());
		// The ad is shown only if isReady reports it as loaded at this point; otherwise nothing is
		// shown.
		if (ad.isReady()) {
			ad.show();
		}
	}

	/**
	 * Shuts the SDK down for the screen: its banner goes.
	 */
	public static void exit(Activity activity) {
		onDestroy(activity);
	}

	/**
	 * Starts the SDK again for the screen: it is current and shows its banner.
	 */
	public static void init(Activity activity) {
		current = activity;
		adRequestBanner(activity, Constant.CENTER_BOTTOM);
	}

	public static void banner_AP() {
		startNetwork("AP");
	}

	public static void banner_IM() {
		startNetwork("IM");
	}

	/**
	 * Requests the default AdMob banner on the current screen.
	 */
	public static void banner_DEFAULT() {
		requestOnCurrent();
	}

	/**
	 * Marks the network's entry as loading and requests a banner on the current screen.
	 */
	private static void startNetwork(String name) {
		synchronized (banner_list) {
			for (Map<String, Object> entry : banner_list) {
				// Names match without regard to case, so an entry named "ap" matches "AP"; an
				// entry with no name never matches.
				if (name.equalsIgnoreCase((String) entry.get(EventConstant.NAME))) {
					// Every matching entry is marked, not only the first one.
					entry.put(EventConstant.STUTUS, EventConstant.BANNERSTUTUS_LOAD);
				}
			}
		}
		requestOnCurrent();
	}

	private static void requestOnCurrent() {
		// Copying current into a local makes the posted task use the screen that was current at
		// request time, even if current changes before the task runs.
		final Activity activity = current;
		if (activity != null) {
			// Views are added on the UI thread, so the request is posted there whatever thread the
			// caller is on.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					adRequestBanner(activity, Constant.CENTER_BOTTOM);
				}
			});
		}
	}
}
