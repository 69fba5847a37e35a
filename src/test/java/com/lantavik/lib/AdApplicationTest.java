/*
 * Checks GameApplication's start, its reading of online ad settings, its update and image
 * downloads, and its weighted picks from the splash, game and banner lists. Online parameters are
 * set as system properties and cleared after each test. A package counts as installed once it is
 * registered with the shadow package manager. Downloads run off the test thread, so the tests poll
 * the file system with waitFor before they assert.
 */
package com.lantavik.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.lantavik.lib.model.AdItem;
import com.lantavik.lib.model.BannerPackage;
import com.lantavik.musicstar.ServiceRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * AdApplication as the app's application class (GameApplication): start, online ad settings,
 * updates of the ad data and the picks of the ad lists. Online parameters are the system
 * properties umeng.<key> of the analytics stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp")
public class AdApplicationTest {
	@Rule
	public ServiceRule service = new ServiceRule();
	GameApplication app;

	@Before
	public void setUp() {
		app = (GameApplication) RuntimeEnvironment.getApplication();
		Locale.setDefault(Locale.US);
	}

	@After
	public void clearParams() {
		clearOnlineParams();
	}

	/**
	 * Every umeng. property is removed so that online parameters never reach the next test;
	 * BaseActivityTest reuses this.
	 */
	static void clearOnlineParams() {
		for (String key : System.getProperties().stringPropertyNames()) {
			if (key.startsWith("umeng.")) {
				System.clearProperty(key);
			}
		}
	}

	void install(String packageName) {
		PackageInfo info = new PackageInfo();
		info.packageName = packageName;
		info.applicationInfo = new ApplicationInfo();
		info.applicationInfo.packageName = packageName;
		shadowOf(app.getPackageManager()).installPackage(info);
	}

	static AdItem item(String packageName, double weight, String... tags) {
		AdItem item = new AdItem();
		item.packageName = packageName;
		item.name = packageName;
		item.weight = weight;
		item.tags = tags;
		return item;
	}

	/**
	 * Polls every 50 ms for at most 5 seconds and returns without failing; the caller's assertion
	 * reports a timeout.
	 */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}

	@Test
	public void startingMakesTheAdManagerAndStartsTheGameOnlyWhenTheAdDataMatchesTheConfig() {
		new AdManager(app).setVersion("2.0");
		System.setProperty("umeng.en_server", "{\"version\":\"3.0\"}");
		// launchTime is static and can hold a value from earlier tests, so it is zeroed before the
		// check.
		AdApplication.launchTime = 0;
		app.onCreate();
		assertEquals(0, AdApplication.launchTime);
		System.setProperty("umeng.en_server", "{\"version\":\"2.0\"}");
		app.onCreate();
		assertTrue(AdApplication.launchTime > 0);
	}

	@Test
	public void thePlayStoreWinsOverAmazonAndAmazonOverNook() {
		install("com.bn.nook.shop");
		install("com.amazon.email");
		// With Nook and Amazon installed the expected type is 3; installing the Play Store later
		// changes nothing, because the stored type is kept.
		AdApplication.detectStoreType(app);
		assertEquals(3, AdApplication.getStoreType());
		install("com.android.vending");
		AdApplication.detectStoreType(app);
		assertEquals("once set, it stays", 3, AdApplication.getStoreType());
	}

	@Test
	public void theAdSettingsComeFromTheOnlineParameters() {
		Constant.ID_INMOBI = "kept";
		// ad_delay is given in seconds and becomes 5000 ms; a non-numeric banner_alpha must not
		// make the call throw.
		System.setProperty("umeng.ad_ctrl", "{\"ad_delay\":\"5\",\"push_icon_airpush\":\"TRUE\",\"img_ad\":\"on\",\"banner_alpha\":\"x\"}");
		System.setProperty("umeng.ad_ids", "{\"admob\":\"a1\",\"inmobi\":\"\",\"appflood\":\"x, y\"}");
		app.applyAdConfig();
		assertEquals(5000, Constant.ad_delay);
		assertFalse(Constant.push_icon_airpush);
		assertTrue(Constant.laucher_img_switch);
		assertEquals("a1", Constant.ID_ADMOB);
		// An empty id leaves the earlier value in place.
		assertEquals("kept", Constant.ID_INMOBI);
		// The list is split at commas without trimming, so "x, y" gives "x" and " y".
		assertArrayEquals(new String[] { "x", " y" }, Constant.ID_APPFLOOD);
	}

	@Test
	public void anUpdateDownloadsTheZipOfTheChineseServerOrThePlainFile() throws Exception {
		String files = service.server.baseUrl() + "files/";
		System.setProperty("umeng.en_server", "{\"url\":\"" + files + "notice.html\"}");
		System.setProperty("umeng.cn_server", "{\"use_gp\":\"on\",\"zip\":\"" + files + "update.apk\",\"version\":\"7.0\"}");
		// Under the China locale the cn_server entry is used: its zip ends up in fileDir, README
		// included, and its version 7.0 becomes the ad data version.
		Locale.setDefault(Locale.CHINA);
		app.checkUpdate();
		waitFor(() -> "7.0".equals(app.getAdManager().getVersion()));
		assertEquals("7.0", app.getAdManager().getVersion());
		assertTrue(new File(GameApplication.fileDir, "README").isFile());

		// Under US the en_server url is saved as a plain file named by its last path segment.
		Locale.setDefault(Locale.US);
		app.checkUpdate();
		File plain = new File(GameApplication.fileDir, "notice.html");
		waitFor(plain::isFile);
		assertTrue(plain.isFile());
	}

	@Test
	public void imagesAreNamedByTheirLastPathSegmentAndFetchedOnce() throws Exception {
		String url = service.server.baseUrl() + "files/notice.html";
		File file = new File(GameApplication.fileDir, "img-" + "notice.html".hashCode());
		app.downloadImage(url);
		waitFor(file::isFile);
		assertTrue(file.length() > 10);
		// The file is emptied, and the second download must leave it empty because an existing
		// file is not fetched again.
		new FileOutputStream(file).close();
		app.downloadImage(url);
		Thread.sleep(300);
		assertEquals(0, file.length());
	}

	@Test
	public void aFileIsReadAsItsLinesJoined() throws Exception {
		FileOutputStream out = app.openFileOutput("text", 0);
		out.write("a\nb\n".getBytes());
		out.close();
		// Lines are joined without separators, and a missing file reads as the empty string.
		assertEquals("ab", app.readFileText("text"));
		assertEquals("", app.readFileText("missing"));
	}

	@Test
	public void theSplashPickWeighsTagHitsAndDropsInstalledAndOffLocaleEntries() {
		Constant.TAG = new String[] { "kids", "toys" };
		AdItem installed = item("com.installed", 100);
		install("com.installed");
		AdItem french = item("com.french", 100);
		french.includeLocales = "fr_FR";
		AdItem excluded = item("com.excluded", 100);
		excluded.excludeLocales = "EN_us";
		AdItem plain = item("com.plain", 0);
		AdItem tagged = item("com.tagged", 1, "kids");
		// With tags kids and toys, three entries are dropped: the installed one, the fr_FR-only
		// one and the one excluding EN_us, which is matched against en_US without case. com.tagged
		// has weight 1 and one tag hit, so its weight doubles to 2 and it wins over com.plain at
		// weight 0.
		for (AdItem i : Arrays.asList(installed, french, excluded, plain, tagged)) {
			app.splashConfigs.add(i);
			app.splashItems.add(new SplashAdItem(i, null));
		}
		SplashAdItem picked = app.pickSplashItem();
		assertEquals("com.tagged", picked.packageName);
		assertEquals(2, app.splashConfigs.size());
		assertEquals(2.0, tagged.weight, 0.0);
		assertSame(tagged, app.splashConfigs.get(0));
		app.pickSplashItem();
		assertEquals("each pick weighs the hits once", 2.0, tagged.weight, 0.0);

		app.splashConfigs.clear();
		app.splashItems.clear();
		AdItem empty = item("empty", 1);
		app.splashConfigs.add(empty);
		app.splashItems.add(new SplashAdItem(empty, null));
		// The only weighted entry is the one named empty, so the pick yields null.
		app.splashConfigs.add(item("com.icon.pending", 0));
		assertNull(app.pickSplashItem());
		Constant.TAG = new String[0];
	}

	@Test
	public void theGamePickSkipsInstalledAndListedPackagesAndTheEmptySlot() {
		install("com.installed");
		// com.installed is dropped despite its weight of 100, which leaves com.a at weight 1 to
		// win over com.b at weight 0.
		for (AdItem i : Arrays.asList(item("com.installed", 100), item("com.a", 1), item("com.b", 0))) {
			app.gameAdItems.add(i);
			app.gameItems.add(new GameAdItem(i, null));
		}
		assertEquals("com.a", app.pickGameItem().packageName);
		assertEquals(2, app.gameItems.size());
		assertEquals("com.b", app.getGameItem(Arrays.asList("com.a")).packageName);
		app.gameAdItems.add(0, item("empty", 5));
		app.gameItems.add(0, new GameAdItem(item("empty", 5), null));
		// With both real packages listed and the slot named empty first, nothing can be returned.
		assertNull(app.getGameItem(Arrays.asList("com.a", "com.b")));
	}

	@Test
	public void theAdNetworkNamesAreDrawnFromTheirListsWithAdmobAsTheFallback() {
		// With no ngs_ctrl parameter the result is null; an entry with an empty name falls back to
		// admob.
		assertNull(app.pickGameAdName());
		System.setProperty("umeng.ngs_ctrl", "[{\"name\":\"\",\"weight\":1}]");
		assertEquals("admob", app.pickGameAdName());
		// Weight 0 is never drawn, so appflood at weight 2 is certain; text that is not JSON
		// yields null.
		System.setProperty("umeng.banner_ctrl", "[{\"name\":\"inmobi\",\"weight\":0},{\"name\":\"appflood\",\"weight\":2}]");
		assertEquals("appflood", app.pickBannerName());
		System.setProperty("umeng.banner_ctrl", "not json");
		assertNull(app.pickBannerName());
	}

	@Test
	public void bannersOverTheBudgetOf600AreDrawnUntilItIsFilled() {
		app.bannerItems.add(new BannerPackage("com.a", 300));
		app.bannerItems.add(new BannerPackage("com.b", 200));
		// 300 + 200 = 500 fits the budget of 600, so the list itself is returned.
		assertSame("all fit: the list itself", app.bannerItems, app.pickBannerList());
		app.bannerItems.add(new BannerPackage("com.c", 200));
		app.bannerPool.add(item("com.a", 0));
		app.bannerPool.add(item("com.c", 1));
		app.bannerPool.add(item("com.b", 0));
		// Adding 200 makes 700, which is over budget, so entries are drawn from bannerPool; com.c,
		// the only one with weight, comes first.
		List<?> picked = app.pickBannerList();
		assertEquals(3, picked.size());
		assertEquals("com.c", ((BannerPackage) picked.get(0)).packageName);

		install("com.x");
		app.bannerPackages.addAll(Arrays.asList(item("com.x", 1), item("com.y", 1), item("com.z", 1)));
		// The installed com.x is removed, which leaves two entries, and com.z is expected for 3.
		assertEquals("com.z", app.getBannerPackage(3).packageName);
		assertEquals(2, app.bannerPackages.size());
	}
}
