/*
 * Starts BaseActivity with chosen base_params and install age and checks three things. The first
 * start records the install time and starts KenelService to fetch the ad data. The banner appears
 * only after the delay, when switched on and on a large screen. Pushes are counted up to the
 * policy count. Online parameters are cleared after each test.
 */
package com.lantavik.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.Gravity;

import com.airpush.android.Airpush;
import com.google.ads.AdView;
import com.lantavik.musicstar.ServiceRule;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * BaseActivity: the start of the ad data fetch, the banner's gating and the push policy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class BaseActivityTest {
	/**
	 * This is 172,800,000 ms, so an install this old is past the delay that the banner and push
	 * tests wait for.
	 */
	static final long TWO_DAYS = 2L * 24 * 60 * 60 * 1000;
	@Rule
	public ServiceRule service = new ServiceRule();

	@After
	public void clearParams() {
		AdApplicationTest.clearOnlineParams();
	}

	static BaseActivity screen(String baseParams, long installedAgo) {
		return start(baseParams, installedAgo).get();
	}

	/**
	 * An installedAgo of 0 leaves the install time unset, so the activity records a first start;
	 * setup runs create, start and resume.
	 */
	static ActivityController<BaseActivity> start(String baseParams, long installedAgo) {
		System.setProperty("umeng.base_params", baseParams);
		GameApplication app = (GameApplication) RuntimeEnvironment.getApplication();
		if (installedAgo > 0) {
			app.getSharedPreferences("install", 0).edit()
					.putLong("time", System.currentTimeMillis() - installedAgo).commit();
		}
		return Robolectric.buildActivity(BaseActivity.class).setup();
	}

	@Test
	public void theFirstStartRecordsTheInstallAndStartsTheFetchOfTheAdData() throws Exception {
		String files = service.server.baseUrl() + "files/";
		System.setProperty("umeng.en_server", "{\"url\":\"" + files + "notice.html\"}");
		BaseActivity screen = screen("", 0);
		assertTrue(screen.app.getInstallStore().getInstallTime() > 0);
		// Robolectric records the started service rather than running it, so the test runs
		// KenelService itself.
		Intent fetch = shadowOf(screen.app).getNextStartedService();
		assertEquals("FetchDataReceiver", fetch.getAction());
		assertEquals(KenelService.class.getName(), fetch.getComponent().getClassName());
		Robolectric.buildService(KenelService.class, fetch).create().startCommand(0, 1);
		File fetched = new File(GameApplication.fileDir, "notice.html");
		AdApplicationTest.waitFor(fetched::isFile);
		assertTrue(fetched.isFile());

		// With json_hour 1 and a fetch just done, no new service is started.
		screen("{\"json_hour\":\"1\"}", 0);
		assertNull("fetched within the hour", shadowOf(screen.app).getNextStartedService());
	}

	@Test
	public void theBannerShowsOnlyAfterTheDelayAndWhenSwitchedOnAndGoesWithTheScreen() {
		BaseActivity fresh = screen("", 0);
		fresh.adRequest(Gravity.BOTTOM, "key-1");
		// An install time just recorded is within the delay, so no banner is made.
		assertNull(fresh.googleAdmobView);

		ActivityController<BaseActivity> controller = start("", TWO_DAYS);
		BaseActivity old = controller.get();
		old.adRequest(Gravity.BOTTOM, "key-1");
		AdView window = old.googleAdmobView;
		assertNotNull(window.getParent());
		// Destroying the screen must take its banner out of the view tree.
		controller.pause().stop().destroy();
		assertNull(window.getParent());

		// The switch is read without case and with its spaces trimmed.
		BaseActivity off = screen("{\"banner_ad_switch\":\" OFF \"}", TWO_DAYS);
		off.adRequest(Gravity.BOTTOM, "key-1");
		assertNull(off.googleAdmobView);

		// ad_delay 0 lets a one-second-old install show the banner, here inside the given layout.
		BaseActivity configured = screen("{\"ad_delay\":\"0\",\"banner_ad_id\":\"id-9\",\"banner_ad_type\":\"admob\"}", 1000);
		configured.adRequest(new android.widget.LinearLayout(configured), "key-1");
		assertNotNull(configured.googleAdmobView.getParent());
	}

	@Test
	@Config(qualifiers = "w240dp-h320dp-mdpi")
	public void aSmallScreenGetsNoBanner() {
		BaseActivity small = screen("", TWO_DAYS);
		small.adRequest(Gravity.BOTTOM, "key-1");
		assertNull(small.googleAdmobView);
	}

	@Test
	public void pushesAreCountedUpToThePolicyCountAfterTheDelay() {
		// Pushes are counted in the default preferences under airpushExecuteCount.
		SharedPreferences counts = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		System.setProperty("umeng.push_ad_params", "{\"airpush_policy_count\":\"2\"}");
		BaseActivity fresh = screen("", 0);
		fresh.app.pushClassName = Airpush.class.getName();
		fresh.loadParams();
		assertEquals("the delay has not passed", 0, counts.getInt("airpushExecuteCount", 0));

		BaseActivity screen = screen("", TWO_DAYS);
		// A class name that cannot be loaded counts nothing.
		screen.app.pushClassName = "com.example.Missing";
		screen.loadParams();
		assertEquals("no such client", 0, counts.getInt("airpushExecuteCount", 0));

		screen.app.pushClassName = Airpush.class.getName();
		// airpush_count 0 switches pushes off.
		System.setProperty("umeng.push_ad_params", "{\"airpush_policy_count\":\"2\",\"airpush_count\":\"0\"}");
		screen.loadParams();
		assertEquals("switched off", 0, counts.getInt("airpushExecuteCount", 0));

		System.setProperty("umeng.push_ad_params", "{\"airpush_policy_count\":\"2\"}");
		// Three loads against a policy count of 2 count two pushes, and showDialog in firstTime is
		// expected to be false afterwards.
		for (int i = 0; i < 3; i++) {
			screen.loadParams();
		}
		assertEquals("two counted pushes, then the limit", 2, counts.getInt("airpushExecuteCount", 0));
		assertFalse(screen.getSharedPreferences("firstTime", 0).getBoolean("showDialog", true));
	}
}
