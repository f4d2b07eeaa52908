// Stand-in for the vivo ad SDK's interstitial listener.
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.StandInAd;

public interface UnifiedVivoInterstitialAdListener extends StandInAd.Listener {

    void onAdReady();

    void onAdClick();

    void onAdShow();

    void onAdClose();
}
