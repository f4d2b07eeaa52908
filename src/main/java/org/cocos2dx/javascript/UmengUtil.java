/*
 * Routes analytics and crash-reporting commands from the script layer to the Umeng SDK via
 * UMConfigure, MobclickAgent, UMGameAgent and UMCrash. init must store the activity first, because
 * every SDK call passes it as the context. doMethod dispatches by name and always returns an empty
 * string. The expected order is preInitSDK, then initSDK, then initGameAgent, with onResumeGame
 * and onPauseGame paired around the game's foreground time.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.util.Log;

import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.umcrash.UMCrash;
import com.umeng.umcrash.UMCrashCallback;

public class UmengUtil {

    public static UmengUtil mInstance = null;
    private AppActivity mActivity = null;
    private String TAG = "AdsUtil";

    public static synchronized UmengUtil getInstance() {
        if (UmengUtil.mInstance == null) {
            UmengUtil.mInstance = new UmengUtil();
        }
        return UmengUtil.mInstance;
    }

    /**
     * Nothing else sets mActivity, so calls before this one pass a null context to the SDK.
     */
    public void init(AppActivity activity) {
        mActivity = activity;
    }

    public String doMethod(String method, String param) {

        switch (method) {
            case "preInitSDK": {
                preInitSDK();
                break;
            }
            case "initSDK": {
                initSDK();
                break;
            }
            case "signOff": {
                signOff();
                break;
            }
            case "onTestEvent": {
                onTestEvent(param);
                break;
            }
            case "generateCustomLog": {
                generateCustomLog(param);
                break;
            }
            case "initGameAgent": {
                initGameAgent();
                break;
            }
            case "onResumeGame": {
                onResumeGame();
                break;
            }
            case "onPauseGame": {
                onPauseGame();
                break;
            }

        }
        return "";
    }

    private void preInitSDK() {

        Log.d(TAG, "nn 预初始化友盟");
        UMConfigure.setLogEnabled(false);
        // Pre-initialisation takes the same app key and channel as initSDK; page views are then
        // collected automatically.
        UMConfigure.preInit(mActivity, "YOUR_UMENG_APPKEY", "native_vivo");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }

    private void initSDK() {

        Log.d(TAG, "nn 初始化友盟");
        // The device type is phone, and the last argument is passed as an empty push secret.
        UMConfigure.init(mActivity, "YOUR_UMENG_APPKEY", "native_vivo", UMConfigure.DEVICE_TYPE_PHONE, "");

        //java捕获出错信息
        Bundle bundle = new Bundle();
        bundle.putBoolean("mCallNativeDefaultHandler", true);
        CrashApi.getInstance().updateCustomInfo(bundle);
        UMCrash.registerUMCrashCallback(new UMCrashCallback() {
            @Override
            public String onCallback() {
                return "umeng Register Crash";
            }
        });
    }

    private void initGameAgent() {

        Log.d(TAG, "nn 初始化游戏统计");
        UMGameAgent.init(mActivity);
    }

    private void onResumeGame() {

        Log.d(TAG, "nn 游戏统计继续");
        // onResumeGame and onPauseGame should bracket each foreground period so the game
        // statistics measure play time correctly.
        UMGameAgent.onResume(mActivity);
    }

    private void onPauseGame() {
        Log.d(TAG, "nn 游戏统计暂停");
        UMGameAgent.onPause(mActivity);
    }

    private void signOff() {
        Log.d(TAG, "nn 退出登录");
        MobclickAgent.onProfileSignOff();
    }

    private void onTestEvent(String param) {
        Log.d(TAG, "nn onTestEvent");
        // Sends an event with the fixed ID "onTestEvent", using the script-side parameter as its
        // label.
        MobclickAgent.onEvent(mActivity, "onTestEvent", param);
    }

    private void generateCustomLog(String param) {

        // Records the parameter as a custom log entry of type "UmengException" without throwing
        // anything.
        UMCrash.generateCustomLog(param, "UmengException");
    }
}
