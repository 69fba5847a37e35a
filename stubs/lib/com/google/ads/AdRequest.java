/*
 * Stand-in for AdMob's old com.google.ads.AdRequest (an ad service that cannot be had here).
 */
package com.google.ads;

public class AdRequest {
}
