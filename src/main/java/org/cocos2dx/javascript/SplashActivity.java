/*
 * Shows a splash ad as a screen of its own: the only content is a FrameLayout that receives the
 * ad's view. Each way the ad can end goes through finishWith, which sends the result back to the
 * script under the launching Intent's callback name and then closes the activity.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

/**
 * Shows the splash ad for the "adId" extra. When the ad ends it reports "1" to the script under the
 * "callback" extra, or "0" when it fails, and finishes.
 */
public class SplashActivity extends Activity {

    private String TAG = "nn SplashActivity";
    private FrameLayout mContainer;
    private String mCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContainer = new FrameLayout(this);
        setContentView(mContainer);
        // Read before loadAd because finishWith needs it, and a load failure may reach onAdFailed
        // while loadAd is still running, as the empty ad id test shows.
        mCallback = getIntent().getStringExtra("callback");

        // A missing or empty adId extra gives an ad with no position id, which fails to load and
        // so reports 0.
        AdParams params = new AdParams.Builder(getIntent().getStringExtra("adId")).build();
        new UnifiedVivoSplashAd(this, new UnifiedVivoSplashAdListener() {
            @Override
            public void onAdReady(View view) {
                mContainer.addView(view);
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                Log.i(TAG, "splash failed: " + error.getCode() + "  " + error.getMsg());
                finishWith("0");
            }

            // A skip counts as a normal end, the same as the countdown running out, so both report
            // 1.
            @Override
            public void onAdSkip() {
                finishWith("1");
            }

            @Override
            public void onAdTimeOver() {
                finishWith("1");
            }
        }, params).loadAd();
    }

    /**
     * Reports before finish(), so the script hears the result even though the activity is going
     * away.
     */
    private void finishWith(String data) {
        AdsUtil.getInstance().responseChannel(data, mCallback);
        finish();
    }
}
