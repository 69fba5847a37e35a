/*
 * Turns a JSON array string into a list of AdItem with the name, package and weight filled in. The
 * game ad list and the banner list use the same format and the same parsing, and all other AdItem
 * fields keep their defaults.
 */
package com.lantavik.lib.config.parser;

import com.lantavik.lib.model.AdItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the ad lists of the online parameters: a JSON array of objects with a name and a weight.
 * A missing or bad string gives null.
 */
public class AdConfigParser {

	public List parseGameAdList(String json) {
		return parseList(json);
	}

	public List parseBannerList(String json) {
		return parseList(json);
	}

	private List parseList(String json) {
		// Null, empty or whitespace-only input gives null rather than an empty list.
		if (json == null || json.trim().length() == 0) {
			return null;
		}
		try {
			JSONArray array = new JSONArray(json);
			List<AdItem> list = new ArrayList<AdItem>();
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				AdItem item = new AdItem();
				// A missing name gives "", a missing package gives null, and a missing or
				// non-numeric weight gives 1.0.
				item.name = o.optString("name");
				item.packageName = o.optString("package", null);
				item.weight = o.optDouble("weight", 1.0);
				list.add(item);
			}
			return list;
		} catch (Exception e) {
			return null;
		}
	}
}
