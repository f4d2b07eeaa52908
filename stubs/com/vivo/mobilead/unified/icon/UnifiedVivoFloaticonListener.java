// Stand-in for the vivo ad SDK's floating icon listener.
package com.vivo.mobilead.unified.icon;

import com.vivo.mobilead.unified.base.StandInAd;

public interface UnifiedVivoFloaticonListener extends StandInAd.Listener {

    void onAdReady();

    void onAdClick();

    void onAdClose();

    void onAdShow();
}
