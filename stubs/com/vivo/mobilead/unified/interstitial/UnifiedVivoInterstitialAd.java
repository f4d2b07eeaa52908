// Stand-in for the vivo ad SDK's interstitial ad: shows its placeholder in a Dialog.
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.graphics.Color;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

/**
 * showAd shows the placeholder in a Dialog, reporting show at once and close on dismiss.
 */
public class UnifiedVivoInterstitialAd extends StandInAd<UnifiedVivoInterstitialAdListener> {

    private final Activity mActivity;

    public UnifiedVivoInterstitialAd(Activity activity, UnifiedVivoInterstitialAdListener listener, AdParams params) {
        super(activity, params, listener, "Interstitial", Color.rgb(106, 27, 154));
        mActivity = activity;
    }

    @Override
    protected void onReady() {
        mListener.onAdReady();
    }

    public void showAd() {
        showDialog(mActivity, new Runnable() {
            @Override
            public void run() {
                mListener.onAdClose();
            }
        });
        mListener.onAdShow();
    }
}
