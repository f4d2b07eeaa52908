// Stand-in for the vivo ad SDK's splash ad: hands its placeholder view to the listener, then
// times out once COUNTDOWN_MILLIS have passed on the main looper.
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoSplashAd extends StandInAd<UnifiedVivoSplashAdListener> {

    public static final long COUNTDOWN_MILLIS = 5000;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams params) {
        super(activity, params, listener, "Splash", Color.rgb(55, 71, 79));
    }

    @Override
    protected void onReady() {
        mListener.onAdReady(mView);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mListener.onAdTimeOver();
            }
        }, COUNTDOWN_MILLIS);
    }
}
