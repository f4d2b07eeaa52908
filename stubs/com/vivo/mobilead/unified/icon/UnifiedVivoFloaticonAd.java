// Stand-in for the vivo ad SDK's floating icon: puts its placeholder on the activity's content at
// x, y; destroy() takes it off.
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.StandInAd;

public class UnifiedVivoFloaticonAd extends StandInAd<UnifiedVivoFloaticonListener> {

    public UnifiedVivoFloaticonAd(Activity activity, AdParams params, UnifiedVivoFloaticonListener listener) {
        super(activity, params, listener, "Icon", Color.rgb(191, 54, 12));
    }

    @Override
    protected void onReady() {
        mListener.onAdReady();
    }

    public void showAd(Activity activity, int x, int y) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = x;
        params.topMargin = y;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mView, params);
        mListener.onAdShow();
    }
}
