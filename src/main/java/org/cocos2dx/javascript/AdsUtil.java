/*
 * Bridges calls from the game's JavaScript layer to the ad SDK's banner, interstitial, rewarded
 * video, floating icon and splash ads. A script-side caller passes a method name, a parameter
 * (usually an ad ID) and a callback name to doMethod, which stores the callback and dispatches to
 * a show or hide routine. Results go back asynchronously through responseChannel, which evaluates
 * a JavaScript call on the GL thread. init must run first, because every ad routine uses the
 * stored activity and the bottom banner container it builds. Banner and icon requests made while
 * an interstitial is on screen are parked and replayed when it closes.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloaticonListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;
import com.vivo.mobilead.util.VOpenLog;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class AdsUtil {

    public static AdsUtil mInstance = null;

    /**
     * Static, so every routine reads the activity stored by init; it stays null until init runs.
     */
    static AppActivity mActivity;
    private String TAG = "nn AdsUtil";

    private String appID = "";
    private String mCallback = "";
    private UnifiedVivoBannerAd mBannerAd = null;
    private UnifiedVivoInterstitialAd mInterstitialAd = null;
    private UnifiedVivoRewardVideoAd mVideoAd = null;

    /**
     * mLayout is the host layout from init; mLayoutBottom is the container created inside it that
     * holds banner views.
     */
    private static FrameLayout mLayout;
    private static FrameLayout mLayoutBottom;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the singleton, so
     * delayed work posted here runs on that thread.
     */
    private Handler handler = new Handler();

    UnifiedVivoFloaticonAd unifiedVivoFloaticonAd = null;
    private int iconPosX = 0;
    private int iconPosY = 500;
    /**
     * isShowInterstitial blocks banner and icon display while an interstitial is open;
     * isNeedBanner records that a banner request arrived during that time and must be replayed on
     * close.
     */
    private boolean isShowBanner = false;
    private boolean isShowInterstitial = false;
    private boolean isNeedBanner = false;
    /**
     * Ad IDs saved by showBannerAD and showIconAd when they are deferred, used later by the
     * interstitial close handler.
     */
    private String bannerAdID = "";
    private String iconAdID = "";

    private int width = 0;
    private int height = 0;

    /**
     * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
     * build two.
     */
    public static synchronized AdsUtil getInstance() {
        if (AdsUtil.mInstance == null) {
            AdsUtil.mInstance = new AdsUtil();
        }
        return AdsUtil.mInstance;
    }

    public void init(AppActivity activity, FrameLayout layout) {
        mActivity = activity;
        mLayout = layout;



        // Screen size in pixels is read once here; only height is used later, to place the
        // floating icon.
        WindowManager wm = (WindowManager) mActivity.getBaseContext()
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        width = outMetrics.widthPixels;
        height = outMetrics.heightPixels;
        Log.d("nn", "nn width = " + width);
        Log.d("nn", "nn height = " + height);


        // A full-width container pinned to the bottom of the host layout, sized to its content, so
        // a loaded banner view appears along the screen's bottom edge.
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomParams.gravity = Gravity.BOTTOM;
        bottomParams.bottomMargin = 0;
        mLayoutBottom = new FrameLayout(activity);
        mLayoutBottom.setLayoutParams(bottomParams);
        mLayout.addView(mLayoutBottom);
    }

    /**
     * Always returns an empty string; unknown method names do nothing apart from overwriting the
     * stored callback.
     */
    public String doMethod(String method, String param, String callback) {

        // Overwritten on every call, so an ad result is delivered to whichever callback the most
        // recent call stored, even if that call was for a different ad.
        mCallback = callback;

        switch (method) {
            case "initSDK":
                initSDK(param);
                break;
            case "showFetchSplashAD": {
                showFetchSplashAD(param);
                break;
            }
            case "showBannerAD": {
                showBannerAD(param);
                break;
            }
            case "hideBannerAD": {
                // Clearing both flags first means a banner that was deferred behind an
                // interstitial will not be restored when the interstitial closes.
                isNeedBanner = false;
                isShowBanner = false;
                hideBannerAD(param);
                break;
            }
            case "showInterstitialAd": {
                showInterstitialAd(param);
                break;
            }
            case "showVideoAd": {
                showVideoAd(param);
                break;
            }
            case "showIconAd": {
                showIconAd(param);
                break;
            }
            case "hideIconAd": {
                hideIconAd();
                break;
            }
            case "setIconAdPosX": {
                setIconAdPosX(param);
                break;
            }
            case "setIconAdPosY": {
                setIconAdPosY(param);
                break;
            }
        }
        return "";
    }

    /**
     * Only stores the app ID and asks the activity for permissions; the SDK itself is initialised
     * later in doInitSDK, which reads this stored ID.
     */
    private void initSDK(String appID) {
        this.appID = appID;
        mActivity.requestPermission();
    }

    /**
     * Must run after initSDK, otherwise appID still holds its initial value.
     */
    public void doInitSDK() {
        //初始化sdk
        VivoAdManager.getInstance().init(mActivity.getApplication(), appID);
        //是否打开log 线上版本默认关闭
        VOpenLog.setEnableLog(false);
    }

    /**
     * The splash ad runs in its own activity, which receives the ad ID and the current callback
     * name as intent extras.
     */
    private void showFetchSplashAD(String adId) {
        Log.i(TAG, "nn =============================showFetchSplashAD:" + adId);
        Intent intent = new Intent();
        intent.setClass(mActivity, SplashActivity.class);
        intent.putExtra("adId", adId);
        intent.putExtra("callback", mCallback);
        mActivity.startActivity(intent);

    }

    private void showBannerAD(String bannerAdID) {

        // While an interstitial is showing, the request is remembered instead of loaded, and the
        // interstitial's close handler replays it.
        if (isShowInterstitial) {
            this.bannerAdID = bannerAdID;
            isNeedBanner = true;
            return;
        }

        // Destroys any existing banner first, so at most one banner instance and one banner view
        // exist at a time.
        hideBannerAD(bannerAdID);
        AdParams.Builder builder = new AdParams.Builder(bannerAdID);
        // The SDK is asked to rotate the banner's creative every 30 seconds.
        builder.setRefreshIntervalSeconds(30);
        mBannerAd = new UnifiedVivoBannerAd(mActivity, builder.build(), new UnifiedVivoBannerAdListener() {
            @Override
            public void onAdShow() {
                Log.i(TAG, "Banner广告展示了");
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i(TAG, "Banner广告加载失败：" + vivoAdError.getCode() + "  " + vivoAdError.getMsg());
            }

            @Override
            public void onAdReady(View view) {
                // The load may finish after an interstitial has opened; in that case the view is
                // not attached.
                if (!isShowInterstitial){
                    mLayoutBottom.addView(view);
                    Log.i(TAG, "Banner广告准备好了");
                    isShowBanner = true;
                }
            }

            @Override
            public void onAdClick() {
                Log.i(TAG, "Banner广告被点击了");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG, "Banner广告关闭了");
            }
        });
        mBannerAd.loadAd();
    }

    /**
     * Destroying the ad and clearing the container both happen only when a banner exists; the ID
     * argument is not used.
     */
    private void hideBannerAD(String adId) {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            mBannerAd = null;
            mLayoutBottom.removeAllViews();
        }
    }

    private void showInterstitialAd(String adId) {
        Log.i(TAG, "=============================showInterstitialAd:" + adId);

        AdParams.Builder builder = new AdParams.Builder(adId);
        mInterstitialAd = new UnifiedVivoInterstitialAd(mActivity, new UnifiedVivoInterstitialAdListener() {

            /**
             * 广告加载完毕，可以展示
             */
            @Override
            public void onAdReady() {
                Log.i(TAG, "插屏广告加载成功");
                // Display is delayed by 100 ms, and the blocking flag is set only at that moment,
                // so banner or icon requests arriving during the delay still load normally.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isShowInterstitial = true;
                        mInterstitialAd.showAd();
                    }
                },100);
            }

            /**
             * 广告点击
             */
            @Override
            public void onAdClick() {
                Log.i(TAG, "插屏广告被点击了");
            }

            /**
             * 广告展示成功
             */
            @Override
            public void onAdShow() {
                Log.i(TAG, "插屏广告展示成功");
            }

            /**
             * 广告关闭
             */
            @Override
            public void onAdClose() {
                // Reports "1" to the script side, then, if a banner was deferred, shows it and the
                // icon using the IDs saved during the interstitial.
                isShowInterstitial = false;
                Log.i(TAG, "插屏广告被关闭了");
                responseChannel("1", mCallback);

                if (isNeedBanner){

                    isNeedBanner = false;
                    showBannerAD(bannerAdID);
                    showIconAd(iconAdID);

                }
            }

            /**
             * 广告加载异常，开发者根据返回码，给用户提示，安排其他逻辑等
             * @param error 错误码，错误描述
             */
            @Override
            public void onAdFailed(VivoAdError error) {
                Log.i(TAG, "插屏广告加载失败:" + error.getCode() + "  " + error.getMsg());
                showTip("插屏广告加载失败:" + error.getCode() + "  " + error.getMsg());
                // A load failure shows a toast and reports "0" on the same callback a successful
                // close would use.
                responseChannel("0", mCallback);
            }
        },builder.build());

        mInterstitialAd.loadAd();
    }

    private void showVideoAd(String adId) {

        // A one-element array lets the anonymous listeners below change the reward state, which a
        // captured local boolean could not.
        final boolean[] rewarded = {false};

        AdParams.Builder builder = new AdParams.Builder(adId);
        mVideoAd = new UnifiedVivoRewardVideoAd(mActivity, builder.build(), new UnifiedVivoRewardVideoAdListener() {
            @Override
            public void onAdShow() {

                Log.i(TAG, "激励视频广告显示成功");
            }

            @Override
            public void onAdFailed(VivoAdError error) {

                Log.v(TAG, "激励视频请求失败:" + error.getCode() + "  " + error.getMsg());
                showTip("激励视频请求失败:" + error.getCode() + "  " + error.getMsg());
                responseChannel("0", mCallback);
            }

            @Override
            public void onAdClose() {

                Log.i(TAG, "激励视频广告被用户关闭");
                // The reward is granted only if onVideoCompletion fired before close; closing
                // mid-video reports "0".
                String reward = rewarded[0] ? "1" : "0";
                responseChannel(reward, mCallback);
            }

            @Override
            public void onAdClick() {

                Log.i(TAG, "激励视频广告被点击了");
            }

            @Override
            public void onAdReady() {

                Log.v(TAG, "激励视频请求成功");

                //广告请求成功处理示例
                mVideoAd.showAd(mActivity);

            }
        });

        // This listener tracks playback; only completion affects the reported result.
        mVideoAd.setMediaListener(new MediaListener() {
            @Override
            public void onVideoStart() {

                Log.i(TAG, "激励视频开始播放");
            }

            @Override
            public void onVideoPause() {

                Log.i(TAG, "激励视频播放暂停");
            }

            @Override
            public void onVideoPlay() {

                Log.i(TAG, "激励视频播放进行中");
            }

            @Override
            public void onVideoError(VivoAdError error) {
                Log.i(TAG, "激励视频播放失败:" + error.toString());
            }

            @Override
            public void onVideoCompletion() {

                Log.i(TAG, "激励视频播放完成");
                rewarded[0] = true;
            }
        });

        mVideoAd.loadAd();
    }

    private void showIconAd(String iconAdID) {

        // A request made during an interstitial is only stored here; it is replayed only if a
        // banner was also deferred, because the close handler checks isNeedBanner.
        if (isShowInterstitial) {
            this.iconAdID = iconAdID;
            return;
        }

        Log.i(TAG, "nn showIconAd = " + iconAdID);

        // Any earlier icon ad is destroyed before a new one is loaded, keeping at most one.
        hideIconAd();
        AdParams adParams = new AdParams.Builder(iconAdID).build();
        unifiedVivoFloaticonAd = new UnifiedVivoFloaticonAd(mActivity, adParams, new UnifiedVivoFloaticonListener() {
            @Override
            public void onAdReady() {
                Log.i(TAG,"nn iconAd onAdReady");
                // The vertical position is two fifths of the screen height, for example 1920 px
                // gives 1920 * 2 / 5 = 768; the horizontal position is iconPosX, which starts at
                // 0.
                unifiedVivoFloaticonAd.showAd(mActivity, iconPosX, height * 2 / 5);
            }

            @Override
            public void onAdClick() {
                Log.i(TAG,"nn iconAd onAdClick");
            }

            @Override
            public void onAdClose() {
                Log.i(TAG,"nn iconAd onAdClose");
                // Closing or failing releases the ad object, so the next showIconAd builds a fresh
                // one.
                hideIconAd();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.i(TAG,"onAdFailed:"+vivoAdError.toString());
                hideIconAd();
            }

            @Override
            public void onAdShow() {
                Log.i(TAG,"nn iconAd onAdShow");
            }
        });
        unifiedVivoFloaticonAd.loadAd();
    }
    private void hideIconAd() {
        Log.i(TAG, "=============================hideIconAd:");
        if (unifiedVivoFloaticonAd != null) {
            unifiedVivoFloaticonAd.destroy();
            unifiedVivoFloaticonAd = null;
        }
    }

    private void setIconAdPosX(String x) {
        Log.i(TAG, "=============================IconAdPosX = " + x);
    }

    private void setIconAdPosY(String y) {
        Log.i(TAG, "=============================setIconAdPosY = " + y);
    }

    /**
     * Posts to the GL thread because Cocos2dxJavascriptJavaBridge.evalString must run where the
     * JavaScript engine lives.
     */
    void responseChannel(String data, String callback) {

        mActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // For callback "cb1" and data "1" this produces window.responseChannel("cb1",
                // "1");. Both values are inserted verbatim, so they must not contain double quotes
                // or backslashes.
                String jsCallStr = String.format("window.responseChannel(\"%s\", \"%s\");", callback, data);
                Log.d(TAG, "responseChannel:" + jsCallStr);
                Cocos2dxJavascriptJavaBridge.evalString(jsCallStr);
            }
        });
    }

    private void showTip(String tip) {
        Toast.makeText(mActivity, tip, Toast.LENGTH_SHORT).show();
    }
}
