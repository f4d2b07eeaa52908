// Stand-in for the vivo ad SDK's manager: no ad service here; it keeps the app id that the
// stand-in ads need before they load.
package com.vivo.mobilead.manager;

import android.app.Application;

public class VivoAdManager {

    private static VivoAdManager mInstance = null;
    private String mAppId = null;

    public static synchronized VivoAdManager getInstance() {
        if (mInstance == null) {
            mInstance = new VivoAdManager();
        }
        return mInstance;
    }

    public void init(Application application, String appId) {
        mAppId = appId;
    }

    public String getAppId() {
        return mAppId;
    }
}
