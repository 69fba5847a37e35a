/*
 * Keeps the app's in-memory ad catalogue and picks what to show from it: splash, game, banner and
 * network choices. Each item list is paired with a second list at the same positions:
 * splashConfigs with splashItems, gameAdItems with gameItems, and bannerPool with bannerItems.
 * Each pick* or get* method first prunes entries whose package is already installed, then drops
 * entries for other locales, then draws a weighted random index from the config list and reads the
 * paired list at that index. Settings come from online config params through MobclickAgent and are
 * written into static Constant fields. Downloads and icon loads run as tasks on one shared thread
 * pool.
 */
package com.lantavik.lib;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.lantavik.lib.config.parser.AdConfigParser;
import com.lantavik.lib.model.AdItem;
import com.lantavik.lib.model.BannerPackage;
import com.lantavik.lib.util.ParamParser;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AdApplication extends Application {

	/**
	 * Nothing in this class reads or writes this field or initTime.
	 */
	public static long launchTime = 0;
	public static long initTime = 0;
	/**
	 * Static, so it is shared by every instance. It starts at 0, and detectStoreType sets it once
	 * to 1, 2 or 3.
	 */
	private static int storeType = 0;
	protected AdManager adManager;

	/**
	 * Five worker threads shared by every task passed to execute. onTerminate shuts the pool down,
	 * and after that execute no longer accepts work.
	 */
	private ExecutorService executor = Executors.newFixedThreadPool(5);
	private boolean gameStarted = false;

	/**
	 * Config entries for game ads. They are paired by index with gameItems, so an index drawn from
	 * this list's weights is used to read gameItems.
	 */
	protected List gameAdItems = Collections.synchronizedList(new ArrayList());

	/**
	 * Splash config entries, paired by index with splashItems. Pruning in removeUninstalled mode 0
	 * removes from both lists together to keep them aligned.
	 */
	protected List splashConfigs = Collections.synchronizedList(new ArrayList());

	protected List extraItems = Collections.synchronizedList(new ArrayList());
	protected List gameItems = Collections.synchronizedList(new ArrayList());

	protected List splashItems = Collections.synchronizedList(new ArrayList());

	/**
	 * Weighted candidates that pickBannerList draws from. Each one is matched to a bannerItems
	 * entry by packageName.
	 */
	protected List bannerPool = Collections.synchronizedList(new ArrayList());

	public List bannerItems = Collections.synchronizedList(new ArrayList());

	protected List ngsConfigs = Collections.synchronizedList(new ArrayList());

	/**
	 * Unlike the lists above, this list and bannerPackages are plain, unsynchronized lists.
	 */
	private List bannerConfigs = new ArrayList();

	List bannerPackages = new ArrayList();

	/**
	 * Resets the shared Constant load and banner flags when the application object is constructed,
	 * before onCreate runs.
	 */
	public AdApplication() {
		Constant.isLoadComplete = false;
		Constant.isShowing_banner = false;
	}

	/**
	 * Counts every pair of entries that are equal after trimming, ignoring case. Duplicates count
	 * more than once: matchers {"a","A"} against ref {"a"} gives 2. Both arrays must be non-null.
	 */
	private int countMatches(String[] machers, String[] ref) {
		int c = 0;
		for (int i = 0; i < machers.length; i++) {
			String genericMatcher = machers[i].trim();
			for (int j = 0; j < ref.length; j++) {
				if (genericMatcher.equalsIgnoreCase(ref[j].trim())) {
					c++;
				}
			}
		}
		return c;
	}

	private void initItems() {
		boolean outdated = false;
		// adManager must already exist here, which is why onCreate creates it before calling this
		// method.
		String v = getAdManager().getVersion();
		// A manager version of "0.0", or a config version that differs, sets outdated and blocks
		// startGame. A missing config version counts as a match.
		if ("0.0".equals(v)) {
			outdated = true;
		} else {
			String vFromConfig = this.getVersionFromConfig();
			if ((vFromConfig != null) && !v.equals(vFromConfig)) {
				outdated = true;
			}
		}
		// gameStarted makes startGame run at most once until onCreate resets the flag.
		if (!outdated && getApplicationContext() instanceof GameApplication) {
			if (!gameStarted) {
				((GameApplication) getApplicationContext()).startGame();
				gameStarted = true;
			}
		}
		System.out.println("------------------------------intiItems compelete");
	}

	/**
	 * Draws a weighted game item while skipping any packageName found in pkgList. Both lists are
	 * filtered the same way, so the index drawn from applicableConf's weights is assumed to point
	 * at the same position in applicableItems.
	 */
	private GameAdItem selectGameItem(List pkgList) {
		List applicableConf = new ArrayList();
		for (AdItem item : (List<AdItem>) this.gameAdItems) {
			boolean jump = false;
			Iterator pkgIterator = pkgList.iterator();
			while (pkgIterator.hasNext()) {
				String pkg = (String) pkgIterator.next();
				if (item.packageName != null && item.packageName.equals(pkg)) {
					jump = true;
					break;
				}
			}
			if (jump == false) {
				applicableConf.add(item);
			}
		}
		List applicableItems = new ArrayList();
		for (GameAdItem item : (List<GameAdItem>) gameItems) {
			boolean jump = false;
			Iterator pkgIterator = pkgList.iterator();
			while (pkgIterator.hasNext()) {
				String pkg = (String) pkgIterator.next();
				if (item.packageName != null && item.packageName.equals(pkg)) {
					jump = true;
					break;
				}
			}
			if (jump == false)
				applicableItems.add(item);
		}
		System.out.println(getPackageName() + applicableItems);
		double total = 0.0;
		for (int i = 0; i < applicableConf.size(); i++) {
			total += ((AdItem) applicableConf.get(i)).weight;
		}
		// rand is in [0, total). With weights 1 and 3, total is 4. A rand of 2.5 gives a running
		// sum of 1, then 4, so index 1 is chosen.
		double rand = total * new Random().nextDouble();
		int index = -1;
		double running = 0.0;
		Iterator iter = applicableConf.iterator();
		while (iter.hasNext()) {
			index++;
			AdItem element = (AdItem) iter.next();
			running += element.weight;
			if (running >= rand) {
				break;
			}
		}
		GameAdItem item = null;
		// An empty applicableConf leaves index at -1, so the method returns null. An item named
		// "empty" is a deliberate "show nothing" slot and also gives null.
		if (index >= 0 && index < applicableItems.size()) {
			item = (GameAdItem) applicableItems.get(index);
			if ("empty".equals(item.packageName)) {
				return null;
			}

		}
		return item;
	}

	/**
	 * Refreshes Constant from config, then rebuilds gameItems and splashItems by queuing one load
	 * task per config entry, passing each entry's position i. It queues a config fetch only when
	 * Constant.url is set.
	 */
	private void loadAdResources() {
		applyAdConfig();

		gameItems.clear();
		int len = gameAdItems.size();
		for (int i = 0; i < len; i++) {
			AdItem item = (AdItem) gameAdItems.get(i);
			execute(new GameIconLoadTask(this, item, i));
		}

		splashItems.clear();
		len = splashConfigs.size();
		for (int i = 0; i < len; i++) {
			AdItem item = (AdItem) splashConfigs.get(i);
			execute(new SplashIconLoadTask(this, item, i));
		}

		if (!TextUtils.isEmpty(Constant.url)) {
			execute(new ConfigFetchTask(this));
		}
	}

	/**
	 * getPackageInfo succeeds only for installed packages, so each loop here removes entries whose
	 * package is installed and keeps the ones that throw NameNotFoundException. Mode 0 prunes the
	 * splash pair, mode 1 the game pair, and mode 2 the banner pair. Any other mode does nothing.
	 */
	private void removeUninstalled(int mode) {
		if (mode == 0) {
			synchronized (this.splashConfigs) {
				Iterator iterator = splashConfigs.iterator();
				while (iterator.hasNext()) {
					AdItem item = (AdItem) iterator.next();
					try {
						// A null packageName lands in the generic catch, so that entry is kept.
						getPackageManager().getPackageInfo(item.packageName, 0);
						iterator.remove();
					} catch (PackageManager.NameNotFoundException ex) {
					} catch (Exception e) {
					}
				}
			}
			synchronized (this.splashItems) {
				Iterator iterator = splashItems.iterator();
				while (iterator.hasNext()) {
					SplashAdItem splashItem = (SplashAdItem) iterator.next();
					try {
						getPackageManager().getPackageInfo(splashItem.packageName, 0);
						iterator.remove();
					} catch (PackageManager.NameNotFoundException ex) {
					} catch (Exception e) {
					}
				}
			}
			// drop splash entries for which one of the listed packages is installed
			{
				// Both locks are held while the two lists are walked in step, so that removing
				// entry k from one list also removes entry k from the other.
				synchronized (this.splashConfigs) {
					synchronized (this.splashItems) {

						Iterator iterIcon = splashItems.iterator();
						Iterator iterConfig = splashConfigs.iterator();
						while (iterIcon.hasNext() && iterConfig.hasNext()) {
							SplashAdItem splashItem = (SplashAdItem) iterIcon.next();
							iterConfig.next();
							if (splashItem.conflictPackages != null) {
								String[] arr = splashItem.conflictPackages;
								for (int i = 0; i < arr.length; i++) {
									if (!TextUtils.isEmpty(arr[i])) {
										try {
											// getInstallerPackageName throws
											// IllegalArgumentException when the package is not
											// installed. A normal return therefore means a
											// conflicting package is present, and the pair is
											// dropped.
											getPackageManager().getInstallerPackageName((arr[i]));
											iterIcon.remove();
											iterConfig.remove();
											break;
										} catch (IllegalArgumentException e) {
										}
									}
								}
							}
						}
					}
				}
			}
			return;
		}

		if (1 == mode) {
			synchronized (this.gameAdItems) {
				Iterator iterator = gameAdItems.iterator();
				while (iterator.hasNext()) {
					AdItem item = (AdItem) iterator.next();
					try {
						getPackageManager().getPackageInfo(item.packageName, 0);
						iterator.remove();
					} catch (PackageManager.NameNotFoundException ex) {
					} catch (Exception e) {
					}
				}
			}
			synchronized (this.gameItems) {
				Iterator iterator = gameItems.iterator();
				while (iterator.hasNext()) {
					GameAdItem item = (GameAdItem) iterator.next();
					try {
						getPackageManager().getPackageInfo(item.packageName, 0);
						iterator.remove();
					} catch (PackageManager.NameNotFoundException ex) {
					} catch (Exception e) {
					}
				}
			}

			return;
		}

		if (2 == mode) {
			synchronized (this.bannerPool) {
				Iterator iterator = bannerPool.iterator();
				while (iterator.hasNext()) {
					AdItem item = (AdItem) iterator.next();
					try {
						getPackageManager().getPackageInfo(item.packageName, 0);
						iterator.remove();
					} catch (PackageManager.NameNotFoundException ex) {
					} catch (Exception e) {
					}
				}
			}
			synchronized (this.bannerItems) {
				Iterator iterator = bannerItems.iterator();
				while (iterator.hasNext()) {
					BannerPackage item = (BannerPackage) iterator.next();
					try {
						getPackageManager().getPackageInfo(item.packageName, 0);
						iterator.remove();
					} catch (PackageManager.NameNotFoundException ex) {
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Tries the packages in a fixed order and stops at the first one found, because each later
	 * check needs storeType to still be 0. Once it is non-zero, later calls change nothing.
	 */
	public static void detectStoreType(Context context) {
		PackageManager pm = context.getPackageManager();
		if (storeType == 0) {
			try {
				if (pm.getApplicationInfo("com.android.vending", 0) != null) {
					storeType = 1;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		if (storeType == 0) {
			try {
				if (pm.getApplicationInfo("com.amazon.cloud9", 0) != null) {
					storeType = 3;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		if (storeType == 0) {
			try {
				if (pm.getApplicationInfo("com.amazon.email", 0) != null) {
					storeType = 3;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		if (storeType == 0) {
			try {
				if (pm.getApplicationInfo("com.bn.nook.shop", 0) != null) {
					storeType = 2;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		if (storeType == 0) {
			try {
				if (pm.getApplicationInfo("com.nook.connectivity.service", 0) != null) {
					storeType = 2;
				}
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
	}

	/**
	 * Reads "version" from the en_server params. Under the zh_CN default locale it switches to
	 * cn_server only when use_gp is exactly "true", "on" or "1". Returns null when the key is
	 * absent, and initItems treats null as a match.
	 */
	private String getVersionFromConfig() {
		Map map = ParamParser.toMap(MobclickAgent.getConfigParams(this, "en_server"));
		if (Locale.CHINA.equals(Locale.getDefault())) {
			Map temp = ParamParser.toMap(MobclickAgent.getConfigParams(this, "cn_server"));
			String on = (String) temp.get("use_gp");
			if ((on != null && ("true".equals(on) || "on".equals(on) || "1".equals(on)))) {
				map = temp;
			}

		}

		String v = null;
		if (map != null) {
			v = (String) map.get("version");
		}
		return v;

	}

	public static int getStoreType() {
		return storeType;
	}

	/**
	 * Removes installed packages from bannerPackages, then rotates through what remains by
	 * position. With 3 entries, position 4 picks index 1. Returns null when the list is empty.
	 */
	public AdItem getBannerPackage(int position) {
		AdItem app = null;

		if ((bannerPackages != null) && (bannerPackages.size() > 0)) {
			synchronized (this.bannerPackages) {
				Iterator iterator = bannerPackages.iterator();
				while (iterator.hasNext()) {
					AdItem item = (AdItem) iterator.next();
					try {
						getPackageManager().getPackageInfo(item.packageName, 0);
						iterator.remove();
					} catch (PackageManager.NameNotFoundException ex) {
					} catch (Exception e) {
					}
				}
			}
			if (bannerPackages.size() > 0) {
				// position must be non-negative, because a negative remainder would be an invalid
				// index. Installed packages have already been removed from the list.
				int i = position % this.bannerPackages.size();
				app = (AdItem) this.bannerPackages.get(i);
			}
		}
		System.out.println("banner package name:" + app);
		return app;
	}

	/**
	 * Prunes and locale-filters the game pair first, so selectGameItem works only on entries that
	 * are not installed and that suit this locale.
	 */
	public GameAdItem getGameItem(List pkgList) {
		GameAdItem gameItem = null;
		if ((gameAdItems != null) && (gameAdItems.size() > 0)) {
			removeUninstalled(1);
			filterGameItemsByLocale();
			gameItem = selectGameItem(pkgList);
		}
		return gameItem;
	}

	public void execute(Runnable command) {
		executor.execute(command);
	}

	/**
	 * Files are keyed by the hash of the text after the last '/'. For ".../a.png" that is
	 * "a.png".hashCode(). The download is skipped if that file already exists, so two URLs with
	 * the same last segment share one file.
	 */
	public void downloadImage(String url) {
		if (url == null || url.trim().length() == 0) {
			return;
		}

		String fileName = GameApplication.fileDir + File.separator + "img-" + url.hashCode();
		int idx = url.lastIndexOf('/');
		// When the only '/' is at index 0, or there is none, the hash of the whole URL is kept.
		if (idx > 0) {
			String fn = url.substring(idx + 1);
			fileName = GameApplication.fileDir + File.separator + "img-" + fn.hashCode();
		}

		File file = new File(fileName);
		if (!file.exists()) {
			execute(new ImageDownloadTask(this, fileName, url));
		}
	}

	/**
	 * Returns true only when getPackageInfo finds the package. A missing package throws, which
	 * leaves packageInfo null.
	 */
	public boolean isPlayStoreInstalled() {
		boolean valid = false;
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo("com.android.vending", 0);
		} catch (PackageManager.NameNotFoundException e) {

		}
		if (packageInfo != null) {
			valid = true;
		}
		return valid;
	}

	/**
	 * Apply Ad configurations
	 */
	public void applyAdConfig() {
		// Each key is applied independently. A key that is missing or fails to parse leaves that
		// Constant field at its previous value.
		Map appConfig = ParamParser.toMap(MobclickAgent.getConfigParams(this, "ad_ctrl"));
		if ((appConfig != null) && (appConfig.size() > 0)) {
			if (appConfig.get("ad_delay") != null) {
				String ad_delay = (String) appConfig.get("ad_delay");
				try {
					// The config value is in seconds, and the stored value is milliseconds: "5"
					// becomes 5000.
					Constant.ad_delay = Integer.parseInt(ad_delay) * 1000;
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			if (appConfig.get("banner_alpha") != null) {
				String banner_alpha = (String) appConfig.get("banner_alpha");
				try {
					Constant.banner_alpha = Float.parseFloat(banner_alpha);
				} catch (Exception e) {
				}
			}
			if (appConfig.get("push_icon_airpush") != null) {
				String push_icon_airpush = (String) appConfig.get("push_icon_airpush");
				try {
					// The match is exact and case-sensitive, so "ON" or "True" give false.
					Constant.push_icon_airpush = "1".equals(push_icon_airpush)
							|| "on".equals(push_icon_airpush)
							|| "true".equals(push_icon_airpush);
				} catch (Exception ex) {
				}
			}
			if (appConfig.get("push_count_airpush") != null) {
				String push_count_airpush = (String) appConfig.get("push_count_airpush");
				try {
					Constant.push_count_airpush = Integer.parseInt(push_count_airpush);
				} catch (Exception ex) {
				}
			}
			if (appConfig.get("push_policy_airpush") != null) {
				String push_policy_airpush = (String) appConfig.get("push_policy_airpush");
				try {
					Constant.push_policy_airpush = Integer.parseInt(push_policy_airpush);
				} catch (Exception ex) {
				}
			}
			if (appConfig.get("push_keep_ap") != null) {
				String push_keep_ap = (String) appConfig.get("push_keep_ap");
				try {
					Constant.push_keep_ap = Integer.parseInt(push_keep_ap);
				} catch (Exception ex) {
				}
			}
			if (appConfig.get("img_ad") != null) {
				String laucher_img_switch = (String) appConfig.get("img_ad");
				try {
					Constant.laucher_img_switch = "1".equals(laucher_img_switch)
							|| "on".equals(laucher_img_switch)
							|| "true".equals(laucher_img_switch);
				} catch (Exception ex) {
				}
			}
		}

		// An empty or missing ID leaves the current Constant ID unchanged, so a bad config cannot
		// blank out an ID.
		Map adIds = ParamParser.toMap(MobclickAgent.getConfigParams(this, "ad_ids"));
		if ((adIds != null) && (adIds.size() > 0)) {
			if (!TextUtils.isEmpty((CharSequence) adIds.get("admob"))) {
				Constant.ID_ADMOB = (String) adIds.get("admob");
			}
			if (!TextUtils.isEmpty((CharSequence) adIds.get("admob_full"))) {
				Constant.ID_ADMOB_FULLSCREEN = (String) adIds.get("admob_full");
			}
			if (!TextUtils.isEmpty((CharSequence) adIds.get("inmobi"))) {
				Constant.ID_INMOBI = (String) adIds.get("inmobi");
			}
			if (!TextUtils.isEmpty((CharSequence) adIds.get("inmobi_full"))) {
				Constant.ID_INMOBI_FULLSCREEN = (String) adIds.get("inmobi_full");
			}

			if (!TextUtils.isEmpty((CharSequence) adIds.get("appflood"))) {
				// A comma-separated value becomes an array without trimming. "a, b" yields "a" and
				// " b".
				Constant.ID_APPFLOOD = ((String) adIds.get("appflood")).split(",");
			}
		}
	}

	public void prefetch(String url) {
		execute(new FileFetchTask(this, url));
	}

	/**
	 * Returns the first splash item whose packageName equals the argument. Every item in
	 * splashItems must have a non-null packageName, or this call throws.
	 */
	public SplashAdItem findSplashByPackage(String packageName) {
		if ((splashItems != null) && (splashItems.size() > 0)) {
			Iterator iterator = splashItems.iterator();
			SplashAdItem splashAdItem;
			while (iterator.hasNext()) {
				splashAdItem = (SplashAdItem) iterator.next();
				if (splashAdItem.packageName.equals(packageName))
					return splashAdItem;
			}
		}
		return null;
	}

	public void checkUpdate() {
		System.out.println("------------------------------update");
		// Picks the en_server or cn_server map with the same rule as getVersionFromConfig.
		Map map = ParamParser.toMap(MobclickAgent.getConfigParams(this, "en_server"));
		if (Locale.CHINA.equals(Locale.getDefault())) {
			Map temp = ParamParser.toMap(MobclickAgent.getConfigParams(this, "cn_server"));
			String on = (String) temp.get("use_gp");
			if ((on != null && ("true".equals(on) || "on".equals(on) || "1".equals(on)))) {
				map = temp;
			}
		}
		if (map != null) {
			String url = (String) map.get("url");
			String zipUrl = (String) map.get("zip");
			String version = (String) map.get("version");
			boolean hasZip = false;
			// A "zip" URL takes priority and is downloaded together with its version. Without one,
			// "url" is fetched by a plain download task, and version is not used.
			if (!TextUtils.isEmpty(zipUrl)) {
				hasZip = true;
			} else {
				zipUrl = url;
			}
			if (!TextUtils.isEmpty(zipUrl)) {
				// 检查更新
				if (hasZip) {
					execute(new ZipDownloadTask(this, zipUrl, version));
				} else {
					execute(new PlainDownloadTask(this, zipUrl));
				}
			}
		}

	}

	/**
	 * Reads a file from the app's private files area. Lines are joined with no separator, so
	 * "a\nb" becomes "ab". A missing file gives "".
	 */
	public String readFileText(String fileName) {
		File file = getFileStreamPath(fileName);
		String ret = "";
		try {
			if (file != null) {
				Scanner in = new Scanner(file, "UTF-8");
				StringBuilder sb = new StringBuilder();
				while (in.hasNextLine()) {
					String line = in.nextLine();

					sb.append(line);
				}
				ret = sb.toString();
				in.close();
			}
		} catch (FileNotFoundException e) {

			ret = "";
		}
		return ret;
	}

	/**
	 * An item with includeLocales is kept only if one entry equals the default locale string, such
	 * as "en_US". Entries are compared ignoring case but without trimming. excludeLocales is
	 * checked only when includeLocales is empty. With include "en_US,de_DE" under fr_FR, the item
	 * is removed.
	 */
	public void filterSplashByLocale() {
		String loc = null;
		synchronized (this.splashConfigs) {
			for (Iterator iterator = splashConfigs.iterator(); iterator.hasNext();) {
				AdItem item = (AdItem) iterator.next();
				boolean offLocale = false;
				if (!TextUtils.isEmpty(item.includeLocales)) {
					String[] inc = item.includeLocales.split(",");
					loc = Locale.getDefault().toString();
					boolean unmatched = true;
					for (String incLoc : inc) {
						if (TextUtils.isEmpty(incLoc))
							continue;
						if (incLoc.equalsIgnoreCase(loc))
							unmatched = false;
					}
					if (unmatched)
						offLocale = true;
				} else {
					if (!TextUtils.isEmpty(item.excludeLocales)) {
						String[] exc = item.excludeLocales.split(",");
						loc = Locale.getDefault().toString();
						boolean matched = false;
						for (String excLoc : exc) {
							if (TextUtils.isEmpty(excLoc))
								continue;
							if (excLoc.equalsIgnoreCase(loc))
								matched = true;
						}
						if (matched)
							offLocale = true;
					}
				}
				if (offLocale)
					iterator.remove();
			}
		}

		// The same rule is applied to splashItems separately. The pair stays aligned only if each
		// config and its paired item carry the same locale lists.
		synchronized (this.splashItems) {
			for (Iterator iterator = splashItems.iterator(); iterator.hasNext();) {
				SplashAdItem item = (SplashAdItem) iterator.next();
				boolean offLocale = false;
				if (!TextUtils.isEmpty(item.includeLocales)) {
					String[] inc = item.includeLocales.split(",");
					loc = Locale.getDefault().toString();
					boolean unmatched = true;
					for (String incLoc : inc) {
						if (TextUtils.isEmpty(incLoc))
							continue;
						if (incLoc.equalsIgnoreCase(loc))
							unmatched = false;
					}
					if (unmatched)
						offLocale = true;
				} else {
					if (!TextUtils.isEmpty(item.excludeLocales)) {
						String[] exc = item.excludeLocales.split(",");
						loc = Locale.getDefault().toString();
						boolean matched = false;
						for (String excLoc : exc) {
							if (TextUtils.isEmpty(excLoc))
								continue;
							if (excLoc.equalsIgnoreCase(loc))
								matched = true;
						}
						if (matched)
							offLocale = true;
					}
				}
				if (offLocale) {
					iterator.remove();
				}
			}
		}
	}

	/**
	 * Applies the same include-before-exclude locale rule as filterSplashByLocale, first to
	 * gameAdItems and then to gameItems.
	 */
	public void filterGameItemsByLocale() {
		String loc = null;
		synchronized (this.gameAdItems) {
			for (Iterator iterator = gameAdItems.iterator(); iterator.hasNext();) {
				AdItem item = (AdItem) iterator.next();
				boolean offLocale = false;
				if (!TextUtils.isEmpty(item.includeLocales)) {
					String[] inc = item.includeLocales.split(",");
					loc = Locale.getDefault().toString();
					boolean unmatched = true;
					for (String incLoc : inc) {
						if (TextUtils.isEmpty(incLoc))
							continue;
						if (incLoc.equalsIgnoreCase(loc))
							unmatched = false;
					}

					if (unmatched)
						offLocale = true;

				} else {
					if (!TextUtils.isEmpty(item.excludeLocales)) {
						String[] exc = item.excludeLocales.split(",");
						loc = Locale.getDefault().toString();
						boolean matched = false;
						for (String excLoc : exc) {
							if (TextUtils.isEmpty(excLoc))
								continue;
							if (excLoc.equalsIgnoreCase(loc))
								matched = true;
						}

						if (matched)
							offLocale = true;

					}
				}
				if (offLocale)
					iterator.remove();
			}
		}
		synchronized (this.gameItems) {
			for (Iterator iterator = gameItems.iterator(); iterator.hasNext();) {
				GameAdItem item = (GameAdItem) iterator.next();
				boolean offLocale = false;
				if (!TextUtils.isEmpty(item.includeLocales)) {
					String[] inc = item.includeLocales.split(",");
					loc = Locale.getDefault().toString();
					boolean unmatched = true;
					for (String incLoc : inc) {
						if (TextUtils.isEmpty(incLoc))
							continue;
						if (incLoc.equalsIgnoreCase(loc))
							unmatched = false;
					}
					if (unmatched)
						offLocale = true;
				} else {
					if (!TextUtils.isEmpty(item.excludeLocales)) {
						String[] exc = item.excludeLocales.split(",");
						loc = Locale.getDefault().toString();
						boolean matched = false;
						for (String excLoc : exc) {
							if (TextUtils.isEmpty(excLoc))
								continue;
							if (excLoc.equalsIgnoreCase(loc))
								matched = true;
						}
						if (matched)
							offLocale = true;
					}
				}
				if (offLocale)
					iterator.remove();
			}
		}
	}

	/**
	 * Does nothing when Constant.TAG is null or empty. Otherwise it recalculates every splash
	 * weight from tag hits, copies hits onto the paired SplashAdItem, and sorts both lists.
	 */
	public void applyHitWeights() {
		if (Constant.TAG != null && Constant.TAG.length > 0) {

			int i;
			// The outer loop repeats the whole pass once per tag, and each pass sets weight to
			// baseWeight * (hits + 1), so repeats and later calls keep it. With one tag, weight 2
			// and hits 1, the weight becomes 4.
			for (i = 0; i < Constant.TAG.length; i++)
				for (int j = 0; j < splashConfigs.size(); j++) {
					AdItem item = (AdItem) splashConfigs.get(j);
					item.hits = countMatches(Constant.TAG, item.tags);
					System.out.println("------hit:====" + item.hits);
					if (j < splashItems.size())
						((SplashAdItem) splashItems.get(j)).hits = item.hits;
					// The first pass saves the original weight as baseWeight. A baseWeight of 0 is
					// read as "not yet saved", so an item whose weight really is 0 is saved again
					// each time, and its weight stays 0.
					if (item.baseWeight == 0)
						item.baseWeight = item.weight;
					item.weight = (item.hits + 1) * item.baseWeight;
				}
			// Each list is sorted with its own comparator. pickSplashItem's index pairing depends
			// on both sorts placing matching entries at the same positions.
			Collections.sort(splashConfigs, new GameItemComparator(this));
			Collections.sort(splashItems, new SplashItemComparator(this));
		}
	}

	/**
	 * Replaces ngsConfigs with the parsed "ngs_ctrl" list and returns the name of one entry drawn
	 * by weight. It falls back to "admob" when the list is empty or the drawn name is empty. It
	 * returns null only when the parser returns null.
	 */
	public String pickGameAdName() {
		AdConfigParser parser = new AdConfigParser();
		String picked = null;
		List list = parser.parseGameAdList(MobclickAgent.getConfigParams(this, "ngs_ctrl"));
		if (list != null) {
			ngsConfigs.clear();
			ngsConfigs.addAll(list);

			String name = "";
			if (ngsConfigs != null && ngsConfigs.size() > 0) {
				double total = 0.0;
				for (int i = 0; i < ngsConfigs.size(); i++) {
					total += ((AdItem) ngsConfigs.get(i)).weight;
				}
				double rand = total * new Random().nextDouble();
				double running = 0.0;
				Iterator iter = ngsConfigs.iterator();
				while (iter.hasNext()) {
					AdItem element = (AdItem) iter.next();
					running += element.weight;
					if (running >= rand) {
						name = element.name;
						break;
					}
				}
			}
			if (TextUtils.isEmpty(name)) {
				name = "admob";
			}
			picked = name;
			System.out.println("game ad name:" + picked);
		}
		return picked;
	}

	/**
	 * Works like pickGameAdName, but with "banner_ctrl" and bannerConfigs.
	 */
	public String pickBannerName() {
		AdConfigParser parser = new AdConfigParser();
		String picked = null;
		List list = parser.parseBannerList(MobclickAgent.getConfigParams(this, "banner_ctrl"));
		if (list != null) {
			bannerConfigs.clear();
			bannerConfigs.addAll(list);

			String name = "";
			if (bannerConfigs != null && bannerConfigs.size() > 0) {
				double total = 0.0;
				for (int i = 0; i < bannerConfigs.size(); i++) {
					total += ((AdItem) bannerConfigs.get(i)).weight;
				}
				double rand = total * new Random().nextDouble();
				double running = 0.0;
				Iterator iter = bannerConfigs.iterator();
				while (iter.hasNext()) {
					AdItem element = (AdItem) iter.next();
					running += element.weight;
					if (running >= rand) {
						name = element.name;
						break;
					}
				}
			}
			if (TextUtils.isEmpty(name)) {
				name = "admob";
			}
			picked = name;
			System.out.println("banner name:" + picked);
		}
		return picked;
	}

	/**
	 * The order matters. Installed packages are pruned and locale filtering is done first, and
	 * weights are recomputed afterwards so the draw sees only the surviving entries.
	 */
	public SplashAdItem pickSplashItem() {
		SplashAdItem splashItem = null;
		if ((splashConfigs != null) && (splashConfigs.size() > 0)) {

			removeUninstalled(0);
			filterSplashByLocale();

			applyHitWeights();

			int index = -1;
			double total = 0.0D;
			double running = 0.0D;

			for (int i = 0; i < splashConfigs.size(); i++) {
				total += ((AdItem) splashConfigs.get(i)).weight;
			}
			double rand = total * new Random().nextDouble();
			Iterator iter = splashConfigs.iterator();
			while (iter.hasNext()) {
				index++;
				AdItem element = (AdItem) iter.next();
				running += element.weight;
				if (running >= rand) {
					break;
				}
			}
			System.out.println("splash index:" + index + ",size:" + splashItems.size());
			// An index past the end of splashItems gives null. So does an item named "empty".
			if ((index >= 0) && (index < splashItems.size())) {
				splashItem = (SplashAdItem) splashItems.get(index);
				if ("empty".equals(splashItem.packageName))
					return null;
				if (splashItem.extras != null) {
					System.out.println(Arrays.toString(splashItem.extras));
				}
			}
		}
		return splashItem;
	}

	/**
	 * Like selectGameItem, but without excluding callers' packages. It draws over all remaining
	 * gameAdItems.
	 */
	public GameAdItem pickGameItem() {
		GameAdItem gameItem = null;
		if ((gameAdItems != null) && (gameAdItems.size() > 0)) {

			removeUninstalled(1);
			filterGameItemsByLocale();

			int index = -1;
			double total = 0.0;
			double running = 0.0;

			for (int i = 0; i < gameAdItems.size(); i++) {
				total += ((AdItem) gameAdItems.get(i)).weight;
			}
			double rand = total * new Random().nextDouble();
			Iterator iter = gameAdItems.iterator();
			while (iter.hasNext()) {
				index++;
				AdItem element = (AdItem) iter.next();
				running += element.weight;
				if (running >= rand) {
					break;
				}
			}
			if ((index >= 0) && (index < gameItems.size())) {
				gameItem = (GameAdItem) gameItems.get(index);
				if ("empty".equals(gameItem.packageName)) {
					gameItem = null;
				}
			}
		}
		return gameItem;
	}

	/**
	 * If the banner durations fit within 600, the live bannerItems list itself is returned.
	 * Otherwise banners are drawn by weight until their durations reach 600.
	 */
	public List pickBannerList() {
		List picked = null;
		if ((bannerItems != null) && (bannerItems.size() > 0)) {
			int time = 0;
			int maxTime = 600;

			removeUninstalled(2);

			Iterator iterator = bannerItems.iterator();
			// The loop stops as soon as the budget goes negative. For durations 300, 200 and 150,
			// maxTime goes 300, 100, -50, so the weighted path is used.
			while ((iterator.hasNext()) && (maxTime >= 0)) {
				BannerPackage banner = (BannerPackage) iterator.next();
				maxTime -= banner.duration;
			}
			if (maxTime < 0) {
				picked = new ArrayList();
				List copy = new ArrayList();
				for (AdItem element : (List<AdItem>) bannerPool) {
					copy.add(element);
				}

				// pick weighted banners until 600 is filled or the pool runs out
				while (time < 600 && !copy.isEmpty()) {

					double total = 0.0;
					for (int i = 0; i < copy.size(); i++) {
						total += ((AdItem) copy.get(i)).weight;
					}
					double rand = total * new Random().nextDouble();
					double running = 0.0;
					for (AdItem element : (List<AdItem>) copy) {
						running += element.weight;
						if (running >= rand) {
							for (BannerPackage bp : (List<BannerPackage>) bannerItems) {
								// A pool element with no matching bannerItems entry adds no time.
								// It is still removed from copy, so every pass shrinks copy.
								if (element.packageName.equals(bp.packageName)) {
									time += bp.duration;
									picked.add(bp);
									break;
								}
							}
							copy.remove(element);
							break;
						}
					}
				}
			} else {
				// This is the shared synchronized list, not a copy, so later pruning also changes
				// what the caller holds.
				picked = bannerItems;
			}
		}
		return picked;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// adManager must exist before initItems, which reads its version.
		adManager = new AdManager(getApplicationContext());
		detectStoreType(this);
		gameStarted = false;
		System.out.println("------------------------------Application oncreate");
		this.initItems();
		// The listener is registered after the first applyAdConfig call in initItems' flow. The
		// applyAdConfig call below then applies whatever config params are already available.
		MobclickAgent.setOnlineConfigureListener(new OnlineConfigListener(this));
		applyAdConfig();

	}

	@Override
	public void onTerminate() {
		super.onTerminate();

		try {
			// shutdown lets queued tasks finish but rejects new ones. Any exception it throws is
			// ignored.
			executor.shutdown();
		} catch (Exception e) {
		}
	}

	public AdManager getAdManager() {
		return adManager;
	}

}
