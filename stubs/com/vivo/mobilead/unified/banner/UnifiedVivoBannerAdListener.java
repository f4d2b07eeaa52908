// Stand-in for the vivo ad SDK's banner listener.
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.StandInAd;

public interface UnifiedVivoBannerAdListener extends StandInAd.Listener {

    void onAdShow();

    void onAdReady(View view);

    void onAdClick();

    void onAdClose();
}
