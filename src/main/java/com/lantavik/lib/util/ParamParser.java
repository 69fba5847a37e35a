/*
 * Converts a JSON object string into a map from its keys to string values, using org.json.
 */
package com.lantavik.lib.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Reads an online parameter: a JSON object whose values are kept as strings. A missing or bad
 * string gives an empty map.
 */
public class ParamParser {

	public static Map parse(String json) {
		Map<String, String> map = new HashMap<String, String>();
		if (json == null || json.trim().length() == 0) {
			return map;
		}
		try {
			JSONObject o = new JSONObject(json);
			Iterator<String> keys = o.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, o.getString(key));
			}
		} catch (Exception e) {
			// Any failure empties the map, so a half-read object is never returned.
			map.clear();
		}
		return map;
	}

	/**
	 * Gives the same result as parse.
	 */
	public static Map toMap(String json) {
		return parse(json);
	}
}
