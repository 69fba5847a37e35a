/*
 * Pairs a package name with a display duration for the banner rotation.
 */
package com.lantavik.lib.model;

/**
 * A banner of the rotation: the package it promotes and how long it stays, in seconds.
 */
public class BannerPackage {
	public String packageName;
	public int duration;

	public BannerPackage(String packageName, int duration) {
		this.packageName = packageName;
		this.duration = duration;
	}
}
