// Stand-in for the vivo ad SDK's reward video: shows its placeholder in a Dialog and completes the
// video once PLAY_MILLIS have passed on the main looper, unless the user closed it before.
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd extends StandInAd<UnifiedVivoRewardVideoAdListener> {

    public static final long PLAY_MILLIS = 15000;

    private MediaListener mMediaListener = null;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(activity, params, listener, "Reward video", Color.rgb(46, 125, 50));
    }

    public void setMediaListener(MediaListener listener) {
        mMediaListener = listener;
    }

    @Override
    protected void onReady() {
        mListener.onAdReady();
    }

    public void showAd(Activity activity) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final Runnable completion = new Runnable() {
            @Override
            public void run() {
                mMediaListener.onVideoCompletion();
            }
        };
        showDialog(activity, new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacks(completion);
                mListener.onAdClose();
            }
        });
        mListener.onAdShow();
        mMediaListener.onVideoStart();
        handler.postDelayed(completion, PLAY_MILLIS);
    }
}
