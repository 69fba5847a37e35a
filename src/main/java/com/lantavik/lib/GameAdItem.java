/*
 * Copies the package name and locale filters out of an AdItem and pairs them with the path of the
 * downloaded icon.
 */
package com.lantavik.lib;

import com.lantavik.lib.model.AdItem;

/**
 * A game ad built from its config entry, with the icon file it shows.
 */
public class GameAdItem {
	public String packageName;
	public String iconFile;
	public String includeLocales;
	public String excludeLocales;

	public GameAdItem(AdItem item, String iconFile) {
		this.packageName = item.packageName;
		this.includeLocales = item.includeLocales;
		this.excludeLocales = item.excludeLocales;
		// iconFile is null when the entry has no icon or its download failed, as loadIcon returns.
		this.iconFile = iconFile;
	}
}
