// Stand-in for the crash SDK's native part: no crash service here, so the custom info is written
// to the log under this class's tag.
package com.uc.crashsdk.export;

import android.os.Bundle;
import android.util.Log;

public class CrashApi {

    private static CrashApi mInstance = null;

    public static synchronized CrashApi getInstance() {
        if (mInstance == null) {
            mInstance = new CrashApi();
        }
        return mInstance;
    }

    public void updateCustomInfo(Bundle info) {
        Log.i("CrashApi", "updateCustomInfo " + info);
    }
}
