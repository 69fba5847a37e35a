/*
 * Drives SDK's static entry points from a bare Activity and checks the banner rotation that
 * ApBanner and ImBanner run. The rotation works through SDK.banner_list, a static list of maps
 * that hold each network's NAME and STUTUS. The list outlives each test, so it is cleared before
 * each one. Banners reach the screen's content view through posts to the main looper, which the
 * tests idle before they look.
 */
package com.lantavik.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.event.ApBanner;
import com.common.event.EventConstant;
import com.common.event.ImBanner;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * SDK as the screens call it, and the banner rotation that the custom events run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class SdkTest {
	Activity screen;

	@Before
	public void newScreen() {
		SDK.banner_list.clear();
		screen = Robolectric.buildActivity(Activity.class).setup().get();
	}

	static Object status(int i) {
		return SDK.banner_list.get(i).get(EventConstant.STUTUS);
	}

	static void entry(String name, int status) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(EventConstant.NAME, name);
		map.put(EventConstant.STUTUS, status);
		SDK.banner_list.add(map);
	}

	/**
	 * The banner that SDK added to the screen's content, null when it has none.
	 */
	public static AdView banner(Activity screen) {
		ViewGroup content = screen.findViewById(android.R.id.content);
		// Only direct children of content are searched.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof AdView) {
				return (AdView) content.getChildAt(i);
			}
		}
		return null;
	}

	@Test
	public void aScreenGetsOneBottomBannerThatGoesWithIt() {
		SDK.onCreate(screen);
		SDK.adRequestBanner(screen, Constant.CENTER_BOTTOM);
		AdView banner = banner(screen);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		SDK.adRequestBanner(screen, Constant.CENTER_BOTTOM);
		// A second request must not add a second view.
		assertEquals(1, ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount());
		// These calls are only required not to throw.
		SDK.showFullScreen(screen);
		SDK.showGameAd(screen);

		SDK.onDestroy(screen);
		assertNull(banner.getParent());
		assertNull(banner(screen));
	}

	@Test
	public void aCustomEventRecordsItsNetworkAndStartsItsBanner() {
		SDK.onResume(screen);
		// The request adds one entry in the loading state; the banner itself appears after the
		// looper runs.
		new ApBanner().requestBannerAd(null, screen, null, null, AdSize.BANNER, null, null);
		assertEquals(1, SDK.banner_list.size());
		assertEquals(EventConstant.BANNERSTUTUS_LOAD, status(0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(banner(screen));

		// a name matched without case replaces its entry in place
		entry("IM", EventConstant.BANNERSTUTUS_SUC);
		EventConstant.bannerManage("im");
		EventConstant.bannerManage("ap");
		// After both calls there are still two entries: ap first and back in the waiting state,
		// then im.
		assertEquals(2, SDK.banner_list.size());
		assertEquals("ap", SDK.banner_list.get(0).get(EventConstant.NAME));
		assertEquals(EventConstant.BANNERSTUTUS_PRE, status(0));
		assertEquals("im", SDK.banner_list.get(1).get(EventConstant.NAME));
	}

	@Test
	public void aFirstNetworkThatStaysLoadingHandsOverToTheSecondAfterSixSeconds() throws Exception {
		SDK.onResume(screen);
		entry("AP", EventConstant.BANNERSTUTUS_LOAD);
		new ImBanner().requestBannerAd(null, screen, null, null, AdSize.BANNER, null, null);
		assertEquals(EventConstant.BANNERSTUTUS_PRE, status(1));
		// After 4 seconds IM still waits; the loop then polls every 100 ms for up to 5 more
		// seconds, which covers the six-second handover.
		Thread.sleep(4000);
		assertEquals(EventConstant.BANNERSTUTUS_PRE, status(1));
		long end = System.currentTimeMillis() + 5000;
		while (!status(1).equals(EventConstant.BANNERSTUTUS_LOAD) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals(EventConstant.BANNERSTUTUS_LOAD, status(1));
	}

	@Test
	public void aFailedFirstNetworkFallsBackToTheSecondOrTheDefaultBanner() {
		SDK.onResume(screen);
		entry("AP", EventConstant.BANNERSTUTUS_FAIL);
		entry("IM", EventConstant.BANNERSTUTUS_PRE);
		// AP has failed, so IM is moved to loading.
		EventConstant.bannerAuto(screen);
		assertEquals(EventConstant.BANNERSTUTUS_LOAD, status(1));

		SDK.onDestroy(screen);
		// With IM removed only the failed AP is left, and the default banner is shown once the
		// looper runs.
		SDK.banner_list.remove(1);
		EventConstant.bannerAuto(screen);
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(banner(screen));
	}
}
