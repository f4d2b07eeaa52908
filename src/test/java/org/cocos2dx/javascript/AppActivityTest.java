/*
 * Drives AppActivity's static entry points through Robolectric and checks what they leave behind:
 * views under the content view, started intents, dialogs, toasts and log lines. setUp clears the
 * utils' singletons and the ad manager's app id, because those are static and would otherwise
 * carry state from one test to the next. Ad results are read from the bridge's log tag, and SDK
 * calls are read from the tags the SDK classes log under. Main-looper time moves only when a test
 * calls idle, so delayed work such as the interstitial's wait runs only on demand.
 */
package org.cocos2dx.javascript;

import static android.Manifest.permission.READ_PHONE_STATE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Locale;

/**
 * Each job through AppActivity's static entry points, on a launched AppActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private AppActivity activity;

    @Before
    public void setUp() {
        // Clears the singletons an earlier test left before the new activity's onCreate calls init
        // on them.
        AdsUtil.mInstance = null;
        UmengUtil.mInstance = null;
        SystemUtil.mInstance = null;
        // The ad manager is a static singleton, so its app id is emptied here. Until initSDK has
        // run and the permission step is done, every ad then fails with "sdk not initialised".
        VivoAdManager.getInstance().init(null, null);
        // setup() takes the activity through create, start and resume, so the init calls in
        // onCreate and the engine layout are in place before each test.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Joins each message under the tag, one per line, so a test can match several calls in order,
     * as the Umeng checks do.
     */
    private static String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    /**
     * For example, reported("inter", "1") looks for the exact text window.responseChannel("inter",
     * "1"); among the bridge's log lines.
     */
    private static boolean reported(String callback, String data) {
        return log("Cocos2dxJavascriptJavaBridge").contains(
                "window.responseChannel(\"" + callback + "\", \"" + data + "\");");
    }

    /**
     * Runs whatever is due on the main looper within the given time, so waits such as PLAY_MILLIS
     * pass without real delay.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Dialog delivers its dismiss listener as a message on the main looper, so idle(0) is what
     * actually runs the ad's close callback.
     */
    private static void closeDialog() {
        ShadowDialog.getLatestDialog().dismiss();
        idle(0);
    }

    /**
     * With the permission already granted, initSDK can set the app id without waiting for a
     * permission answer, so ads load straight after.
     */
    private void initAds() {
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        AppActivity.adsDoMethod("initSDK", "app", "init");
    }

    private ViewGroup content() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Child 0 of the content view is the engine's FrameLayout, and that layout's first child is
     * the strip that banners go into.
     */
    private FrameLayout strip() {
        return (FrameLayout) ((ViewGroup) content().getChildAt(0)).getChildAt(0);
    }

    /**
     * The icon is added to the content view after the engine layout, so it is child 1. getChildAt
     * gives null when no icon is there.
     */
    private View icon() {
        return content().getChildAt(1);
    }

    /**
     * Waits out the 100 ms the interstitial is held back, so its dialog is open when this returns.
     */
    private void showInterstitial() {
        AppActivity.adsDoMethod("showInterstitialAd", "i", "inter");
        idle(100);
    }

    @Test
    public void startsAndAnswersTheScript() {
        assertSame(activity, AppActivity.activity);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) strip().getLayoutParams()).gravity);

        // No initSDK has run, so the interstitial fails: the call returns an empty string, reports
        // 0 and shows a failure toast.
        assertEquals("", AppActivity.adsDoMethod("showInterstitialAd", "i", "cb"));
        assertTrue(reported("cb", "0"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("插屏广告加载失败"));
    }

    @Test
    public void initSdkInitialisesTheAdSdkWhenThePermissionAnswerComes() {
        // Without the permission, initSDK only asks for it, and a banner asked for now still
        // fails.
        AppActivity.adsDoMethod("initSDK", "app", "cb");
        assertEquals(READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        AppActivity.adsDoMethod("showBannerAD", "b", "cb");
        assertEquals(0, strip().getChildCount());

        // Even a denial initialises the SDK, because onRequestPermissionsResult calls doInitSDK
        // whatever the result.
        activity.onRequestPermissionsResult(1, new String[]{READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("app", VivoAdManager.getInstance().getAppId());
        AppActivity.adsDoMethod("showBannerAD", "b", "cb");
        assertEquals(1, strip().getChildCount());
    }

    @Test
    public void splashShowsTheAdAndReportsWhenItEnds() {
        initAds();
        // The splash is not shown in AppActivity. Instead SplashActivity is started, and the test
        // builds it from the recorded Intent.
        AppActivity.adsDoMethod("showFetchSplashAD", "s", "splash");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("s", intent.getStringExtra("adId"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        ViewGroup container = (ViewGroup) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Splash", ((TextView) container.getChildAt(0)).getText().toString());
        // Idling exactly COUNTDOWN_MILLIS (5000) runs the splash time-out, which SplashActivity
        // treats as a normal end.
        idle(UnifiedVivoSplashAd.COUNTDOWN_MILLIS);
        assertTrue(reported("splash", "1"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashWithAnEmptyAdIdReportsFailure() {
        initAds();
        // The empty ad id fails inside loadAd during setup(), so the 0 report and the finish need
        // no idling.
        AppActivity.adsDoMethod("showFetchSplashAD", "", "splash");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertTrue(reported("splash", "0"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void bannerShowsInTheStripAndHides() {
        initAds();
        AppActivity.adsDoMethod("showBannerAD", "b", "cb");
        // A second show leaves one banner, and a second hide is harmless, so the strip holds only
        // zero or one child.
        AppActivity.adsDoMethod("showBannerAD", "b", "cb");
        assertEquals(1, strip().getChildCount());
        assertEquals("Banner", ((TextView) strip().getChildAt(0)).getText().toString());
        AppActivity.adsDoMethod("hideBannerAD", "", "cb");
        assertEquals(0, strip().getChildCount());
        AppActivity.adsDoMethod("hideBannerAD", "", "cb");
        assertEquals(0, strip().getChildCount());
    }

    @Test
    public void bannerAndIconAskedForDuringAnInterstitialComeWhenItCloses() {
        initAds();
        showInterstitial();
        // Banner and icon requests made while an interstitial is open are held back and appear
        // only when its dialog closes.
        AppActivity.adsDoMethod("showBannerAD", "b", "cb");
        AppActivity.adsDoMethod("showIconAd", "i", "cb");
        assertEquals(0, strip().getChildCount());
        assertNull(icon());

        closeDialog();
        assertEquals(1, strip().getChildCount());
        assertEquals("Icon", ((TextView) icon()).getText().toString());

        // An icon hidden before the next interstitial is not brought back when that interstitial
        // closes.
        AppActivity.adsDoMethod("hideIconAd", "", "cb");
        showInterstitial();
        closeDialog();
        assertNull(icon());
    }

    @Test
    public void hideBannerDuringAnInterstitialCancelsThePutOffBanner() {
        initAds();
        showInterstitial();
        AppActivity.adsDoMethod("showBannerAD", "b", "cb");
        // Hiding during the interstitial drops the banner that was held back, so nothing appears
        // on close.
        AppActivity.adsDoMethod("hideBannerAD", "", "cb");
        closeDialog();
        assertEquals(0, strip().getChildCount());
    }

    @Test
    public void interstitialShowsAfter100msAndReportsWhenClosed() {
        initAds();
        AppActivity.adsDoMethod("showInterstitialAd", "i", "inter");
        // The dialog is still absent at 99 ms and shown at 100 ms, which pins the delay to exactly
        // 100 ms.
        idle(99);
        assertNull(ShadowDialog.getLatestDialog());
        idle(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        closeDialog();
        assertTrue(reported("inter", "1"));
    }

    @Test
    public void videoRewardsOnlyWhenPlayedToTheEnd() {
        initAds();
        AppActivity.adsDoMethod("showVideoAd", "v", "full");
        // At 15000 ms the completion posted at show time has run before the close, so the reward
        // report is 1.
        idle(UnifiedVivoRewardVideoAd.PLAY_MILLIS);
        closeDialog();
        assertTrue(reported("full", "1"));

        AppActivity.adsDoMethod("showVideoAd", "v", "early");
        // At 14999 ms closing removes the pending completion, so the report is 0.
        idle(UnifiedVivoRewardVideoAd.PLAY_MILLIS - 1);
        closeDialog();
        assertTrue(reported("early", "0"));

        // An empty ad id fails at load and reports 0 at once, with no dialog.
        AppActivity.adsDoMethod("showVideoAd", "", "failed");
        assertTrue(reported("failed", "0"));
    }

    @Test
    public void iconShowsAtTwoFifthsOfTheScreenHeightAndHides() {
        initAds();
        AppActivity.adsDoMethod("showIconAd", "i", "cb");
        // Showing twice still leaves a single icon.
        AppActivity.adsDoMethod("showIconAd", "i", "cb");
        View icon = icon();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(0, params.leftMargin);
        // The top margin uses integer arithmetic: an 800-pixel-tall display gives 800 * 2 / 5 =
        // 320, and 801 also gives 320.
        assertEquals(activity.getResources().getDisplayMetrics().heightPixels * 2 / 5, params.topMargin);

        AppActivity.adsDoMethod("hideIconAd", "", "cb");
        assertNull(icon.getParent());
        assertNull(icon());
    }

    @Test
    public void anAdReportsUnderTheLatestCallbackName() {
        initAds();
        AppActivity.adsDoMethod("showVideoAd", "v", "first");
        // The callback name is kept per call, not per ad, so the open video later reports under
        // second. The video is closed without idling, so it reports 0.
        AppActivity.adsDoMethod("setIconAdPosX", "5", "second");
        assertTrue(log("nn AdsUtil").contains("IconAdPosX = 5"));
        closeDialog();
        assertTrue(reported("second", "0"));
        assertFalse(log("Cocos2dxJavascriptJavaBridge").contains("first"));

        // A method name that is not known returns an empty string.
        assertEquals("", AppActivity.adsDoMethod("noSuchMethod", "x", "cb"));
    }

    @Test
    public void systemReturnsTheDeviceFacts() {
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        shadowOf(activity.getSystemService(TelephonyManager.class)).setDeviceId("867530900000001");

        assertEquals(Locale.getDefault().getLanguage(), AppActivity.systemDoMethod("getSystemLanguage"));
        assertEquals(Build.VERSION.RELEASE, AppActivity.systemDoMethod("getSystemVersion"));
        assertEquals(Build.MODEL, AppActivity.systemDoMethod("getSystemModel"));
        assertEquals(Build.BRAND, AppActivity.systemDoMethod("getDeviceBrand"));
        assertEquals("org.cocos2dx.javascript", AppActivity.systemDoMethod("getPackageName"));
        // The IMEI is the device id while phone-state permission is held, and an empty string once
        // it is withdrawn.
        assertEquals("867530900000001", AppActivity.systemDoMethod("getIMEI"));
        shadowOf(activity.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
        assertEquals("", AppActivity.systemDoMethod("getIMEI"));
        assertEquals("", AppActivity.systemDoMethod("noSuchMethod"));
    }

    @Test
    public void umengPreInitsAndInitsWithTheSameKeyAndChannel() {
        AppActivity.umengDoMethod("preInitSDK", "");
        AppActivity.umengDoMethod("initSDK", "");
        // preInit and init must use the same key and channel. The trailing 1 is
        // UMConfigure.DEVICE_TYPE_PHONE.
        assertTrue(log("UMConfigure").contains(
                "preInit YOUR_UMENG_APPKEY native_vivo\ninit YOUR_UMENG_APPKEY native_vivo 1\n"));
        // initSDK also hands CrashApi a Bundle with this flag set to true.
        assertTrue(log("CrashApi").contains("mCallNativeDefaultHandler=true"));
    }

    @Test
    public void umengSendsTheTestEventAndSignsOff() {
        // The method name itself becomes the event id, and the param becomes the label.
        AppActivity.umengDoMethod("onTestEvent", "level 3");
        AppActivity.umengDoMethod("signOff", "");
        assertEquals("onEvent onTestEvent level 3\nonProfileSignOff\n", log("MobclickAgent"));
    }

    @Test
    public void customLogGoesOutWithTheRegisteredCallbackText() {
        AppActivity.umengDoMethod("initSDK", "");
        AppActivity.umengDoMethod("generateCustomLog", "boom");
        // The text after the body comes from the crash callback registered by initSDK. Without
        // that call UMCrash would append an empty string.
        assertEquals("generateCustomLog UmengException boom umeng Register Crash\n", log("UMCrash"));
    }

    @Test
    public void gameAgentFollowsTheActivity() {
        AppActivity.umengDoMethod("initGameAgent", "");
        AppActivity.umengDoMethod("onResumeGame", "");
        AppActivity.umengDoMethod("onPauseGame", "");
        // Each game-agent call is given the activity, so the log names AppActivity.
        assertEquals("init AppActivity\nonResume AppActivity\nonPause AppActivity\n", log("UMGameAgent"));
    }
}
