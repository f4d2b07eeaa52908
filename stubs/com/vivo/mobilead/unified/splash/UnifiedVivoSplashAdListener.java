// Stand-in for the vivo ad SDK's splash listener.
package com.vivo.mobilead.unified.splash;

import android.view.View;

import com.vivo.mobilead.unified.base.StandInAd;

public interface UnifiedVivoSplashAdListener extends StandInAd.Listener {

    void onAdReady(View view);

    void onAdSkip();

    void onAdTimeOver();
}
