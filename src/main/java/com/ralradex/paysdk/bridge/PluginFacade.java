/*
 * Static entry points that forward the host app's lifecycle events, login and back-press queries,
 * role reports and download/unzip requests to CommandBridge. Each void method wraps its arguments
 * into an InvokeParam, with the context set separately and the rest as positional params, and
 * dispatches it with callInvoke under a fixed command. The two boolean queries instead use
 * callReturnValue with a string key and cast the returned Object to boolean. The class holds no
 * state, so calls can come in any order the host makes them.
 */
package com.ralradex.paysdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.ralradex.paysdk.CommandBridge;
import com.ralradex.paysdk.command.InvokeParam;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.paysdk.interfaces.UnzipCallbackListener;
import com.ralradex.paysdk.model.UnzipInfo;

public class PluginFacade {

    public static boolean isLogin(Context context) {
        // The cast unboxes the returned Object, so a null result from callReturnValue throws
        // NullPointerException here instead of returning false.
        return (boolean) CommandBridge.callReturnValue(context, CommandBridge.showLoginViewCommand, "isLogin", context);
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The params are packed as activity, requestCode, resultCode, data, and setParams keeps
        // that order, so it must stay unchanged when editing.
        CommandBridge.callInvoke(CommandBridge.activityOnActivityResultCommand, InvokeParam.Create().setContext(activity).setParams(activity, requestCode, resultCode, data));
    }

    public static boolean onBackPressed(Activity activity) {
        // Asks under the key "backpressed"; the unboxing rule from isLogin applies to the result.
        return (boolean) CommandBridge.callReturnValue(activity, CommandBridge.activityOnBackPressedCommand, "backpressed", activity);
    }

    public static void onCreate(Activity activity) {
        CommandBridge.callInvoke(CommandBridge.activityOnCreateCommand, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static void onDestroy(Activity activity) {
        CommandBridge.callInvoke(CommandBridge.activityOnDestroyCommand, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static void onPause(Activity activity) {
        CommandBridge.callInvoke(CommandBridge.activityOnPauseCommand, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static void onResume(Activity activity) {
        CommandBridge.callInvoke(CommandBridge.activityOnResumeCommand, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static void onRoleLoaded(Context context, String roleId, String roleName, String serverId, int roleLevel, RoleLoadedCallbackListener callbackListener) {
        // Unlike the lifecycle methods, the context goes only into setContext and is not repeated
        // in params, which start at roleId.
        CommandBridge.callInvoke(CommandBridge.onRoleLoadedCommand, InvokeParam.Create().setContext(context).setParams(roleId, roleName, serverId, roleLevel, callbackListener));
    }

    public static void onStart(Activity activity) {
        CommandBridge.callInvoke(CommandBridge.activityOnStartCommand, InvokeParam.Create().setContext(activity).setParams(activity));
    }

    public static void onStop(Activity activity) {
        CommandBridge.callInvoke(CommandBridge.activityOnStopCommand, InvokeParam.Create().setContext(activity).setParams(activity));

    }

    public static void startDownload(Context context, UnzipInfo unzipInfo, Handler handler) {
        CommandBridge.callInvoke(CommandBridge.startDownloadZipCommand, InvokeParam.Create().setContext(context).setParams(unzipInfo, handler));
    }

    public static void unzipExtFile2SpecificFolder(Context context, UnzipInfo unzipInfo, UnzipCallbackListener unzipCallbackListener) {
        // Uses its own command and reports through a callback listener instead of a Handler.
        CommandBridge.callInvoke(CommandBridge.unzipExtFileCommand, InvokeParam.Create().setContext(context).setParams(unzipInfo, unzipCallbackListener));
    }

    public static void unzipExtResourceFilesToSpecificFolder(Context context, UnzipInfo unzipInfo, Handler handler) {
        CommandBridge.callInvoke(CommandBridge.unzipExtResourceFilesCommand, InvokeParam.Create().setContext(context).setParams(unzipInfo, handler));
    }

    /**
     * All three overloads share unzipExtResourceFilesCommand and differ only in the params list:
     * (unzipInfo, handler), (destDirPath, overwrite, handler) or (destDirPath, overwrite,
     * isAutoDelete, handler).
     */
    public static void unzipExtResourceFilesToSpecificFolder(Context context, String destDirPath, boolean overwrite, Handler handler) {
        CommandBridge.callInvoke(CommandBridge.unzipExtResourceFilesCommand, InvokeParam.Create().setContext(context).setParams(destDirPath, overwrite, handler));
    }

    public static void unzipExtResourceFilesToSpecificFolder(Context context, String destDirPath, boolean overwrite, boolean isAutoDelete, Handler handler) {
        CommandBridge.callInvoke(CommandBridge.unzipExtResourceFilesCommand, InvokeParam.Create().setContext(context).setParams(destDirPath, overwrite, isAutoDelete, handler));
    }

}
