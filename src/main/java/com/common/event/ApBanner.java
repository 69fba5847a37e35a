/*
 * Acts as an AdMob custom-event banner in mediation: each banner request only passes the tag "AP"
 * and the activity to EventConstant.bannerEvent, and the listener, size and server parameters go
 * unused.
 */
package com.common.event;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class ApBanner implements CustomEventBanner {

    public void destroy() {

    }

    public void requestBannerAd(CustomEventBannerListener listener, Activity activity,
            String label, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest,
            Object customEventExtra) {
        EventConstant.bannerEvent(activity, "AP");
    }

}
