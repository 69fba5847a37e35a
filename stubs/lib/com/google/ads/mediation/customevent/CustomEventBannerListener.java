/*
 * Stand-in for AdMob's old custom-event banner listener (an ad service that cannot be had here).
 */
package com.google.ads.mediation.customevent;

public interface CustomEventBannerListener {
}
