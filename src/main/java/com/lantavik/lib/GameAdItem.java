package com.lantavik.lib;

import com.lantavik.lib.model.AdItem;

/**
 * A game ad built from its config entry, with the icon file it shows.
 */
public class GameAdItem {
	public String packageName;
	public String name;
	public String url;
	public String iconFile;
	public String includeLocales;
	public String excludeLocales;
	public int hits;

	public GameAdItem(AdItem item, String iconFile) {
		this.packageName = item.packageName;
		this.name = item.name;
		this.url = item.url;
		this.includeLocales = item.includeLocales;
		this.excludeLocales = item.excludeLocales;
		this.iconFile = iconFile;
	}

	@Override
	public String toString() {
		return name + ":" + packageName;
	}
}
