// Stand-in for the vivo ad SDK's reward video listener.
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.StandInAd;

public interface UnifiedVivoRewardVideoAdListener extends StandInAd.Listener {

    void onAdShow();

    void onAdClose();

    void onAdClick();

    void onAdReady();
}
