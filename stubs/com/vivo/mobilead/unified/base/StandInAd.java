// The part that the vivo ad SDK's stand-in ads share: no ad service here. An ad loads when the
// manager holds an app id and the ad has a position id; its view is a solid block in the kind's
// colour with the kind's name.
package com.vivo.mobilead.unified.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;

public abstract class StandInAd<L extends StandInAd.Listener> {

    /**
     * What every stand-in ad's listener takes: the reason an ad failed to load.
     */
    public interface Listener {

        void onAdFailed(VivoAdError error);
    }

    protected final TextView mView;
    private final AdParams mParams;
    protected final L mListener;

    protected StandInAd(Activity activity, AdParams params, L listener, String name, int color) {
        mParams = params;
        mListener = listener;
        mView = new TextView(activity);
        mView.setText(name);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(color);
        mView.setGravity(Gravity.CENTER);
        mView.setPadding(24, 24, 24, 24);
    }

    public void loadAd() {
        if (TextUtils.isEmpty(VivoAdManager.getInstance().getAppId())) {
            mListener.onAdFailed(new VivoAdError(1, "sdk not initialised"));
        } else if (TextUtils.isEmpty(mParams.getPositionId())) {
            mListener.onAdFailed(new VivoAdError(2, "empty position id"));
        } else {
            onReady();
        }
    }

    /**
     * The ad has loaded: hands it to the listener.
     */
    protected abstract void onReady();

    /**
     * Shows the view in a Dialog; the user closing it runs onClose.
     */
    protected void showDialog(Activity activity, final Runnable onClose) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onClose.run();
            }
        });
        dialog.show();
    }

    public void destroy() {
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
    }
}
