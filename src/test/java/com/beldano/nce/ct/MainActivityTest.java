/*
 * Launches MainActivity under Robolectric and checks what reaches three outputs: the
 * CommandManager log, where each command is written as its name, a space and its params; messages
 * to Unity, logged under tag Unity; and toasts. Each test launches its own activities, and the
 * application's appInit, run before each test, clears CommandManager's signed-in user. The one
 * static switch, CommandManager.setPaid, is reset in a finally block. JodoPlaySDKManagerTest
 * reuses logs and installFacebook.
 */
package com.beldano.nce.ct;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ralradex.paysdk.JodoPlaySDKManager;
import com.ralradex.paysdk.command.CommandManager;

import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Returns the message texts logged under one tag, oldest first, without their levels.
     */
    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Whether a command starting with this text reached the SDK. */
    static boolean reachedSdk(String commandLine) {
        // This is a prefix match, so a bare command name also matches lines that go on with
        // params, and a shared start such as command_event matches every command that begins with
        // it.
        return logs("CommandManager").stream().anyMatch(line -> line.startsWith(commandLine));
    }

    /**
     * Registers com.facebook.katana with the shadow PackageManager, so CommandManager's installed
     * check succeeds from here to the end of the test.
     */
    public static void installFacebook() {
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.applicationInfo = new ApplicationInfo();
        facebook.applicationInfo.packageName = facebook.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(facebook);
    }

    private static MainActivity launch() {
        // setup() drives create, start, resume and visible, so every lifecycle command up to
        // activity_on_resume is logged before this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Builds a full recharge JSON. The goodId decides the price, so the price field of 1 never
     * reaches the pay view; O2 below logs price 30.
     */
    private static String order(String orderId, String goodId) {
        return "{\"orderId\":\"" + orderId + "\",\"goodId\":\"" + goodId + "\",\"goodName\":\"g\",\"serverId\":\"s1\","
                + "\"serverName\":\"North\",\"userId\":\"u1\",\"roleId\":\"r1\",\"roleLv\":\"7\",\"roleName\":\"Hero\","
                + "\"gameVer\":\"1.0\",\"price\":\"1\",\"extraData\":\"x\"}";
    }

    @Test
    public void launchReachesSdkAndLifecycle() {
        // Portrait is requested first, so the landscape check below proves that the launch set the
        // orientation itself.
        JodoPlaySDKManager.setScreenPortrait(true);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(RuntimeEnvironment.getApplication() instanceof GameApplication);
        assertTrue(reachedSdk("app_init"));
        assertTrue(reachedSdk("activity_on_create"));
        assertTrue(reachedSdk("command_init_appsflyer"));
        assertTrue(reachedSdk("command_sdk_init_with_muti_params"));
        // Some init command carries this text among its params.
        assertTrue(logs("CommandManager").stream().anyMatch(line -> line.contains("[YOUR_FACEBOOK_APP_ID]")));
        assertTrue(logs("初始化").contains("初始化成功"));
        String activity = controller.get().toString();
        // Arrays.deepToString prints the params in order, so the unzip command's last param must
        // be this very activity.
        assertTrue(logs("CommandManager").stream().anyMatch(
                line -> line.startsWith("UnzipExtFile2SpecificFolder") && line.endsWith(", " + activity + "]")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, JodoPlaySDKManager.getScreenOrigentation());
        assertTrue(reachedSdk("activity_on_start"));
        assertTrue(reachedSdk("activity_on_resume"));

        // Leaving the resumed state in order logs the pause, stop and destroy commands.
        controller.pause().stop().destroy();
        assertTrue(reachedSdk("activity_on_pause"));
        assertTrue(reachedSdk("activity_on_stop"));
        assertTrue(reachedSdk("activity_on_destroy"));
    }

    @Test
    public void launchStartsPushServiceOnlyWhenNotRunning() {
        // The first launch must start PushService. getNextStartedService removes it from the
        // queue, so the null check below sees only the second launch.
        launch();
        assertEquals(PushService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Reports PushService as running to ActivityManager, which the launch consults before
        // starting it.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), PushService.class);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setServices(Collections.singletonList(running));
        launch();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }

    @Test
    public void loginTellsUnityAndKeepsTheSdkUser() {
        MainActivity activity = launch();
        // Nobody is signed in after appInit, even though CommandManager keeps one static instance.
        assertFalse(JodoPlaySDKManager.isLogin(activity));

        // Whatever the credentials, the id and token come from CommandManager's random guest
        // sign-in, which is why only non-emptiness is checked below.
        activity.Login("name", "password");

        assertEquals("LoginSuccess", ShadowToast.getTextOfLatestToast());
        assertTrue(logs("Unity").contains("KKAndroidSdkMgr.LoginNotify: Successful"));
        assertTrue(JodoPlaySDKManager.isLogin(activity));
        assertFalse(activity.GetUid().isEmpty());
        assertFalse(activity.GetToken().isEmpty());
    }

    @Test
    public void rechargeNeedsLoginAndAnswersUnpaidOrPaid() {
        MainActivity activity = launch();
        // Before sign-in, a recharge only toasts, and no pay command is issued.
        activity.AsyncRecharge(order("O1", "10654595"));
        assertEquals("Please login first", ShadowToast.getTextOfLatestToast());
        assertFalse(reachedSdk("show_pay_view"));

        activity.Login("name", "password");
        // An order JSON that lacks the other fields is dropped before it reaches the SDK.
        activity.AsyncRecharge("{\"orderId\":\"O0\"}");
        assertFalse(reachedSdk("show_pay_view"));
        activity.AsyncRecharge(order("O2", "10654595"));
        // Good 10654595 becomes sku 20884503 at price 30, and ext carries the goodId rather than
        // extraData x.
        assertTrue(logs("CommandManager").contains("order O2: sku 20884503, price 30, ext 10654595"));
        // Unpaid billing answers code 4 with its message. The toast repeats the code, order id and
        // message, and Unity gets no charging success.
        assertEquals("支付回调, 结果为: 4, cporderid: O2, msg: billing is not available", ShadowToast.getTextOfLatestToast());
        assertFalse(logs("Unity").contains("KKAndroidSdkMgr.ChargingNotify: Successful"));

        // An unknown goodId warns Unity yet still sends the order, with an empty sku and price 0.
        activity.AsyncRecharge(order("O3", "99999999"));
        assertTrue(logs("Unity").contains("Wrong price, Wrong Id99999999"));
        assertTrue(logs("CommandManager").contains("order O3: sku , price 0, ext 99999999"));

        // setPaid is static, so the finally block turns it off even if the call throws, which
        // keeps later tests unpaid.
        CommandManager.setPaid(true);
        try {
            activity.AsyncRecharge(order("O4", "10654604"));
        } finally {
            CommandManager.setPaid(false);
        }
        // Good 10654604 maps to sku 20884512 at price 23900.
        assertTrue(logs("CommandManager").contains("order O4: sku 20884512, price 23900, ext 10654604"));
        assertTrue(logs("Unity").contains("KKAndroidSdkMgr.ChargingNotify: Successful"));
    }

    @Test
    public void playerDataReachesRoleLoaded() {
        MainActivity activity = launch();
        // Only roleId is given, so no role-loaded command is sent.
        activity.SendPlayerExtendData("{\"roleId\":\"r1\"}");
        assertFalse(reachedSdk("on_roleloaded"));
        activity.SendPlayerExtendData(
                "{\"roleId\":\"r1\",\"roleLv\":\"7\",\"roleName\":\"Hero\",\"serverId\":\"s1\",\"serverName\":\"North\"}");
        // The params go server id, server name, role name, level, then further params that the
        // prefix leaves open.
        assertTrue(reachedSdk("on_roleloaded [s1, North, Hero, 7, "));
    }

    @Test
    public void eventsReachTheirCommands() {
        MainActivity activity = launch();
        // Each event name maps to its own command. Only the level and achievement events pass
        // eventParam on, and the tutorial event sends true.
        activity.SdkSubmitEvent("{\"eventName\":\"EventBrowseMall\",\"eventParam\":\"\"}");
        activity.SdkSubmitEvent("{\"eventName\":\"EventPassLevel\",\"eventParam\":\"12\"}");
        activity.SdkSubmitEvent("{\"eventName\":\"EventGetAchivement\",\"eventParam\":\"boss\"}");
        activity.SdkSubmitEvent("{\"eventName\":\"EventCompleteTutorial\",\"eventParam\":\"\"}");
        assertTrue(reachedSdk("command_event_viewedgoods"));
        assertTrue(reachedSdk("command_event_achievedlevel [12]"));
        assertTrue(reachedSdk("command_event_unlockedachievement [boss]"));
        assertTrue(reachedSdk("command_event_completedtutorial [true]"));

        // Clearing the log keeps the earlier event lines from satisfying the prefix check; an
        // event without eventName must send nothing.
        ShadowLog.clear();
        activity.SdkSubmitEvent("{\"eventParam\":\"12\"}");
        assertFalse(reachedSdk("command_event"));
    }

    @Test
    public void fbLikeToastsOrOpensThePage() {
        MainActivity activity = launch();
        // Without the Facebook package, only this toast is shown.
        activity.FBLike();
        assertEquals("用户手机没有安装FaceBook", ShadowToast.getTextOfLatestToast());

        installFacebook();
        activity.FBLike();
        // Once the package is installed, the page URL is opened as a VIEW intent.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://www.facebook.com/examplegame", opened.getDataString());
    }

    @Test
    public void fbShareToastsOrSendsTheLink() {
        MainActivity activity = launch();
        activity.FBShare();
        assertEquals("没有安装FaceBook App", ShadowToast.getTextOfLatestToast());

        installFacebook();
        // Sharing sends the vote link straight to the Facebook app, then toasts success.
        activity.FBShare();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.facebook.katana", sent.getPackage());
        assertEquals("https://vote.example/vote/index.php", sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceInfoGetters() {
        MainActivity activity = launch();
        // The fakes are set after launch, so these getters must read the services at call time
        // rather than cache values at startup.
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        shadowOf(((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo())
                .setMacAddress("02:00:00:00:00:01");
        assertEquals("860000000000001", activity.GetImei());
        assertEquals("02:00:00:00:00:01", activity.GetMacAddress());
        assertEquals(Build.VERSION.RELEASE, activity.GetOsVersion());
        // The channel id expected is the constant 1234.
        assertEquals("1234", activity.GetChannelId());
    }

    @Test
    public void openUrlStartsAViewIntent() {
        MainActivity activity = launch();
        // The URL must pass through unchanged as the intent's data.
        activity.OpenUrl("https://example.com/news");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("https://example.com/news"), opened.getData());
    }

    @Test
    public void exitAndBackFinishThroughTheQuitView() {
        MainActivity exiting = launch();
        // ExitSDK goes through the quit-view command, which finishes the activity passed to it.
        exiting.ExitSDK();
        assertTrue(exiting.isFinishing());
        assertTrue(reachedSdk("show_quit_view"));

        MainActivity backing = launch();
        // A back press must finish the activity too; no quit-view command is checked here.
        backing.onBackPressed();
        assertTrue(backing.isFinishing());
    }
}
