/*
 * Holds the fields of an AdItem that a splash ad needs, together with the downloaded icon path and
 * a hit count.
 */
package com.lantavik.lib;

import com.lantavik.lib.model.AdItem;

/**
 * A splash ad built from its config entry. It is dropped when one of conflictPackages is
 * installed; extras are the entry's tags.
 */
public class SplashAdItem {
	public String packageName;
	public String iconFile;
	public String includeLocales;
	public String excludeLocales;
	public String[] conflictPackages;
	public String[] extras;
	/**
	 * hits is not copied from the entry; it starts at 0 until it is set.
	 */
	public int hits;

	public SplashAdItem(AdItem item, String iconFile) {
		this.packageName = item.packageName;
		this.includeLocales = item.includeLocales;
		this.excludeLocales = item.excludeLocales;
		this.conflictPackages = item.conflictPackages;
		// The arrays are shared with the entry rather than copied, so a change to one array shows
		// in both objects.
		this.extras = item.tags;
		this.iconFile = iconFile;
	}
}
