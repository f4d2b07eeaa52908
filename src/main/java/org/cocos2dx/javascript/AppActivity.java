package org.cocos2dx.javascript;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The game's activity. The script reaches the utils through the static entry points below, which
 * the engine's reflection bridge calls.
 */
public class AppActivity extends Cocos2dxActivity {

    public static AppActivity activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Runs on the UI thread, so AdsUtil's Handler binds to the main looper.
        UmengUtil.getInstance().init(this);
        AdsUtil.getInstance().init(this, mFrameLayout);
    }

    /**
     * Asks for READ_PHONE_STATE; the ad SDK is initialised once the answer comes, granted or not.
     */
    public void requestPermission() {
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            AdsUtil.getInstance().doInitSDK();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AdsUtil.getInstance().doInitSDK();
    }

    /**
     * Ads make views and toasts, so the call runs on the UI thread; this waits for its result.
     */
    public static String adsDoMethod(final String method, final String param, final String callback) {
        FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
            @Override
            public String call() {
                return AdsUtil.getInstance().doMethod(method, param, callback);
            }
        });
        activity.runOnUiThread(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String umengDoMethod(String method, String param) {
        return UmengUtil.getInstance().doMethod(method, param);
    }

    public static String systemDoMethod(String method) {
        return SystemUtil.getInstance().doMethod(method);
    }
}
