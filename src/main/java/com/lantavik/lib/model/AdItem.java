/*
 * Plain holder for one ad list entry, shared by the game and splash item builders.
 */
package com.lantavik.lib.model;

/**
 * One entry of an online ad list. weight is the entry's share of the weighted draw; hits counts
 * its tags that match Constant.TAG, and baseWeight keeps the weight from before they were applied.
 */
public class AdItem {
	public String name;
	public String packageName;
	public String icon;
	public double weight;
	public double baseWeight;
	public int hits;
	/**
	 * Starts as an empty array, so reading tags finds no entries rather than null.
	 */
	public String[] tags = new String[0];
	public String includeLocales;
	public String excludeLocales;
	/**
	 * Left null unless something sets it.
	 */
	public String[] conflictPackages;
}
