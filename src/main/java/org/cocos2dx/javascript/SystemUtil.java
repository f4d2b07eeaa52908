/*
 * Answers device queries from the script layer by mapping a method name to a string: language, OS
 * release, model, brand, package name or device ID. Names with no match return an empty string.
 * The package name and device ID read the static AppActivity.activity, which must be set before
 * those calls.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class SystemUtil {

    public static SystemUtil mInstance = null;

    public static synchronized SystemUtil getInstance() {
        if (SystemUtil.mInstance == null) {
            SystemUtil.mInstance = new SystemUtil();
        }
        return SystemUtil.mInstance;
    }


    /**
     * Each case returns immediately, so no break statements are needed; unmatched names fall
     * through to the empty string.
     */
    public String doMethod(String method) {

        switch (method) {
            case "getSystemLanguage": {
                return getSystemLanguage();
            }
            case "getSystemVersion": {
                return getSystemVersion();
            }
            case "getSystemModel": {
                return getSystemModel();
            }
            case "getDeviceBrand": {
                return getDeviceBrand();
            }
            case "getPackageName": {
                return getPackageName();
            }
            case "getIMEI": {
                return getIMEI();
            }
        }
        return "";
    }

    private String getSystemLanguage(){
        // Gives the language code of the default locale, such as "en", without the region part.
        return Locale.getDefault().getLanguage();
    }

    private String getSystemVersion(){
        return android.os.Build.VERSION.RELEASE;
    }
    private String getSystemModel(){
        return android.os.Build.MODEL;
    }
    private String getDeviceBrand(){
        return  android.os.Build.BRAND;
    }
    private String getPackageName(){
        return AppActivity.activity.getPackageName();
    }
    private String getIMEI(){

        // The cast result may be null, which the branch below handles.
        TelephonyManager tm = (TelephonyManager)AppActivity.activity.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns an empty string when no telephony service is available or the device id may
        // not be read.
        if (tm != null) {
            try {
                return tm.getDeviceId();
            } catch (SecurityException e) {
                return "";
            }
        } else {
            return "";
        }

    }
}
