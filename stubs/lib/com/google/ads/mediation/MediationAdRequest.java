/*
 * Stand-in for AdMob's old com.google.ads.mediation.MediationAdRequest (an ad service that cannot
 * be had here).
 */
package com.google.ads.mediation;

public class MediationAdRequest {
}
