// Stand-in for the vivo ad SDK's banner ad: hands its placeholder view to the listener.
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoBannerAd extends StandInAd<UnifiedVivoBannerAdListener> {

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(activity, params, listener, "Banner", Color.rgb(21, 101, 192));
    }

    @Override
    protected void onReady() {
        mListener.onAdReady(mView);
        mListener.onAdShow();
    }
}
