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

public abstract class StandInAd {

    protected final AdParams mParams;
    protected final TextView mView;

    protected StandInAd(Activity activity, AdParams params, String name, int color) {
        mParams = params;
        mView = new TextView(activity);
        mView.setText(name);
        mView.setTextColor(Color.WHITE);
        mView.setBackgroundColor(color);
        mView.setGravity(Gravity.CENTER);
        mView.setPadding(24, 24, 24, 24);
    }

    /**
     * The reason the ad cannot load, or null when it can.
     */
    protected VivoAdError loadError() {
        if (TextUtils.isEmpty(VivoAdManager.getInstance().getAppId())) {
            return new VivoAdError(1, "sdk not initialised");
        }
        if (TextUtils.isEmpty(mParams.getPositionId())) {
            return new VivoAdError(2, "empty position id");
        }
        return null;
    }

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
