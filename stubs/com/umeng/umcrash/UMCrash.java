// Stand-in for the Umeng crash SDK: no crash service here, so each custom log is written to the
// log under this class's tag, with the registered callback's text.
package com.umeng.umcrash;

import android.util.Log;

public class UMCrash {

    private static final String TAG = "UMCrash";
    private static UMCrashCallback mCallback = null;

    public static void registerUMCrashCallback(UMCrashCallback callback) {
        mCallback = callback;
    }

    public static void generateCustomLog(String body, String type) {
        Log.i(TAG, "generateCustomLog " + type + " " + body + " "
                + (mCallback == null ? "" : mCallback.onCallback()));
    }
}
