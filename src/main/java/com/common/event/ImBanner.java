/*
 * Acts as a second AdMob custom-event banner: a request only registers the tag "IM" with
 * EventConstant.bannerEvent, so whether IM or AP is tried first depends on which tag reached the
 * shared queue first.
 */
package com.common.event;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

public class ImBanner implements CustomEventBanner {

    @Override
    public void destroy() {

    }

    @Override
    public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity,
            String label, String serverParameter, AdSize adSize, MediationAdRequest mediationAdRequest,
            Object customEventExtra) {
        EventConstant.bannerEvent(activity, "IM");
    }

}
