/*
 * Calls JodoPlaySDKManager's static entry points with the application context and checks what
 * reaches CommandManager: its log lines, listener answers recorded as short strings in answers,
 * Handler messages, and unpacked files. Because answers are recorded as strings, each test can
 * compare the whole sequence, in order, with one List.of.
 */
package com.ralradex.paysdk;

import static com.beldano.nce.ct.MainActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.beldano.nce.ct.MainActivityTest;
import com.beldano.nce.ct.R;
import com.ralradex.paysdk.demo.DB_Rceiver;
import com.ralradex.paysdk.interfaces.BindFaceBookCallbackListener;
import com.ralradex.paysdk.interfaces.CheckFbBindInfoCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.interfaces.QuitGameCallback;
import com.ralradex.paysdk.interfaces.UnzipCallbackListener;
import com.ralradex.paysdk.model.UnzipInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JodoPlaySDKManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so this starts empty every time; tests clear it
     * between phases.
     */
    private final List<String> answers = new ArrayList<>();

    private final BindFaceBookCallbackListener bind = new BindFaceBookCallbackListener() {
        public void bindCancel() { answers.add("cancel"); }
        // Records only the error code, which is the part the tests compare.
        public void bindFail(int errorCode, String message) { answers.add("fail " + errorCode); }
        public void bindSuccess() { answers.add("success"); }
    };

    private final UnzipCallbackListener unzipListener = new UnzipCallbackListener() {
        // Recorded as resId:percent, so the one progress step for a one-entry archive reads
        // 200:100.
        public void onProgressCallback(int resId, int percent) { answers.add(resId + ":" + percent); }
        public void onResultCallback(int resId) { answers.add("result " + resId); }
    };

    private void checkBind() {
        JodoPlaySDKManager.checkBindFaceBook(context, new CheckFbBindInfoCallbackListener() {
            public void errcallback(String error) { answers.add("error " + error); }
            public void resultcallback(boolean isBound) { answers.add("bound " + isBound); }
        });
    }

    /**
     * Writes a one-entry zip where CommandManager looks for the main expansion file,
     * main.<versionCode>.<package>.obb in getObbDir, with version code 1 here. The file is
     * returned so a test can check whether it was deleted.
     */
    private File writeExpansionFile(String name, String text) throws Exception {
        ShadowEnvironment.addExternalDir("sdcard");
        File obb = new File(context.getObbDir(), "main.1.com.beldano.nce.ct.obb");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb))) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return obb;
    }

    @Test
    public void appInitAndAppsflyEventReachTheirCommands() {
        ShadowLog.clear();
        JodoPlaySDKManager.appInit(context);
        // CommandManager.init runs before the app_init command, whose empty brackets show that it
        // takes no params.
        assertEquals("init com.beldano.nce.ct", logs("CommandManager").get(0));
        assertEquals("app_init []", logs("CommandManager").get(1));

        JodoPlaySDKManager.AppsflyTrackEvent(context, "purchase", Collections.singletonMap("value", "30"));
        // The map appears in its toString form inside the params.
        assertTrue(logs("CommandManager").contains("appsfly_track_event [purchase, {value=30}]"));
    }

    @Test
    public void signInFormsAndSmallQueries() {
        assertFalse(JodoPlaySDKManager.isLogin(context));
        // The activity form signs in with no listener to answer, so isLogin is the only way to see
        // the result.
        JodoPlaySDKManager.showLoginActivity(context, null);
        assertTrue(JodoPlaySDKManager.isLogin(context));
        JodoPlaySDKManager.showChangeAccountView(context, new LoginCallbackListener() {
            public void onLoginCallback(int resId, String userId, String sessionId) { answers.add(resId + " " + userId); }
        });
        // Only the code is checked, because the user id is random.
        assertTrue(answers.get(0).startsWith(JodoPlaySDKStatusCode.SUCCESS + " "));

        JodoPlaySDKManager.checkCM(context, result -> answers.add("cm " + result));
        assertTrue(answers.contains("cm true"));
        // Both counts come back as 0.
        assertEquals(0, JodoPlaySDKManager.getCIS(context));
        assertEquals(0, JodoPlaySDKManager.getPIS(context));
    }

    @Test
    public void resourceLookupsUseTheContext() {
        // Lookups go by name through the app's own resources, so they must agree with R and
        // getString.
        assertEquals(R.string.app_name, JodoPlaySDKManager.fcGid(context, "app_name", "string"));
        assertEquals(context.getString(R.string.app_name), JodoPlaySDKManager.fcGetString(context, "app_name"));
        assertEquals(context.getResources().getDimension(android.R.dimen.app_icon_size),
                JodoPlaySDKManager.fcGetDimension(context, android.R.dimen.app_icon_size), 0f);
    }

    @Test
    public void facebookBindCheckAndGiftNeedTheApp() {
        JodoPlaySDKManager.BindFaceBook(context, bind);
        checkBind();
        JodoPlaySDKManager.showFacbookActivity(context, (result, message) -> answers.add("gift " + result));
        // Without Facebook, binding fails with code 13, the check reports not bound, and the gift
        // answers 4. The check must follow the bind call, since it reads the bound flag that
        // binding sets.
        assertEquals(List.of("fail 13", "bound false", "gift 4"), answers);

        MainActivityTest.installFacebook();
        answers.clear();
        JodoPlaySDKManager.BindFaceBook(context, bind);
        checkBind();
        JodoPlaySDKManager.showFacbookActivity(context, (result, message) -> answers.add("gift " + result));
        // With the package installed, the same calls answer success, bound true and gift 3.
        assertEquals(List.of("success", "bound true", "gift 3"), answers);
    }

    @Test
    public void unzipUnpacksTheExpansionFileKeepingFilesUnlessOverride() throws Exception {
        File folder = new File(context.getFilesDir(), "res");
        UnzipInfo info = new UnzipInfo();
        info.setStorageFolderAbsolutePath(folder.getAbsolutePath());

        JodoPlaySDKManager.unzipExtFile2SpecificFolder(context, info, unzipListener);
        // No expansion file exists yet, so the only answer is the result code -1.
        assertEquals(List.of("result -1"), answers);

        writeExpansionFile("data/level1.txt", "new");
        File unpacked = new File(folder, "data/level1.txt");
        // Puts a file at the target path first, to see whether unzipping keeps it.
        unpacked.getParentFile().mkdirs();
        Files.write(unpacked.toPath(), "old".getBytes(StandardCharsets.UTF_8));
        answers.clear();
        JodoPlaySDKManager.unzipExtFile2SpecificFolder(context, info, unzipListener);
        // One entry out of one gives progress 100, reported as 200:100, then result 0; with
        // override off, the old contents stay.
        assertEquals(List.of("200:100", "result 0"), answers);
        assertEquals("old", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));

        // With override on, the same unzip replaces the file; its answers are left unchecked.
        info.setEnableOverride(true);
        JodoPlaySDKManager.unzipExtFile2SpecificFolder(context, info, unzipListener);
        assertEquals("new", new String(Files.readAllBytes(unpacked.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void handlerFormsGetProgressResultAndAutoDelete() throws Exception {
        List<String> messages = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) { messages.add(msg.what + ":" + msg.arg1); }
        };
        File obb = writeExpansionFile("a.txt", "a");
        File folder = new File(context.getFilesDir(), "ext");
        // With four params and no UnzipInfo, the third param is read as autoDelete, so the
        // expansion file is removed after unpacking.
        JodoPlaySDKManager.unzipExtResourceFilesToSpecificFolder(context, folder.getAbsolutePath(), true, true, handler);
        UnzipInfo info = new UnzipInfo();
        // An empty UnzipInfo; the download command answers at once with a failure result.
        JodoPlaySDKManager.startDownload(context, info, handler);
        // Both commands post to the main looper, so nothing arrives until idle runs the queue, in
        // send order.
        shadowOf(Looper.getMainLooper()).idle();

        // 201 is the result message: 0 after unzipping, and -1 for the download.
        assertEquals(List.of("200:100", "201:0", "201:-1"), messages);
        assertTrue(new File(folder, "a.txt").exists());
        assertFalse(obb.exists());
    }

    @Test
    public void quitViewWithCallbackFinishesTheActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty anonymous callback still lets the quit view finish the activity.
        JodoPlaySDKManager.showQuitGameView(activity, new QuitGameCallback() {});
        assertTrue(activity.isFinishing());
    }

    @Test
    public void receiverFromTheManifestGetsAnExplicitBroadcast() {
        // An explicit component targets the receiver that the manifest declares; idle then
        // delivers the broadcast, which is posted to the main looper.
        context.sendBroadcast(new Intent().setComponent(new ComponentName(context, DB_Rceiver.class)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(logs("djtest").contains("DB_Rceiver-onReceive"));
    }
}
