/*
 * Forwards SDK commands, named by the string constants below, to a CommandManager singleton
 * resolved at run time, caching the loaded class, the instance and each looked-up Method in static
 * fields. Each entry point first calls ensureCommandManager, then fills its own Method cache on
 * first use. callInit passes the context to the manager's init, callInvoke sends a command with an
 * InvokeParam, and callReturnValue sends a command, a type string and arguments and returns the
 * manager's result, or null after any failure.
 */
package com.ralradex.paysdk;

import android.content.Context;

import com.ralradex.common.util.LogUtil;
import com.ralradex.common.util.ReflactUtil;
import com.ralradex.paysdk.command.InvokeParam;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches com.ralradex.paysdk.command.CommandManager only through reflection, loaded by the caller
 * context's class loader; every entry point logs and swallows failures instead of throwing.
 */
public final class CommandBridge {

	/**
	 * Filled on first use by a name-only lookup; if none is found the field stays null, the invoke
	 * throws NullPointerException, the catch logs it, and the lookup is retried on the next call.
	 */
	private static Method invokeMethod;
	private static Method returnValueMethod;
	private static Method initMethod;
	/**
	 * Set once and reused for every later call whatever Context arrives, so the class loader of
	 * the first context that succeeds is kept.
	 */
	private static Class commandManagerClass;
	private static Object commandManagerInstance;
	
	/**
	 * Command names sent as the first argument to the manager's invoke or returnValue; being
	 * public and non-final, any reassignment changes what every later call sends.
	 */
	public static String appInitCommand = "app_init";
	public static String sdkInitCommand = "sdk_init";
	public static String checkCmCommand = "command_check_cm";
	public static String checkBindFbCommand = "command_check_bind_fb";
	public static String bindFbCommand = "command_bind_fb";
	public static String initAppsflyerCommand = "command_init_appsflyer";
	public static String fbLogEventCommand = "command_fb_logevent";
	
	public static String fcGidCommand = "command_fc_gid";
	public static String fcGidsCommand = "command_fc_gids";
	
	public static String fcGetStringCommand = "command_fc_getresourcestring";
	public static String fcGetResourcesCommand = "command_fc_getresources";
	public static String fcGetDrawableCommand = "command_fc_getdrawable";
	public static String fcInflateCommand = "command_fc_inflate";
	public static String fcGetDimensionCommand = "command_fc_getdimension";
	public static String fcGetDimensionPixelSizeCommand = "command_fc_getdimensionpixelsize";
	public static String fcGetColorCommand = "command_fc_getcolor";
	
	public static String sdkInitMultiParamsCommand = "command_sdk_init_with_muti_params";
	
	public static String specialInitCommand = "special_init";
	
	//appsflyer
	public static String appsflyTrackEventCommand = "appsfly_track_event";
	
	// 支付购买界面
	public static String showPayViewCommand = "show_pay_view";
	public static String showPayViewWithSkuIdCommand = "show_pay_view_with_skuid";
	// 登录界面
	public static String showLoginViewCommand = "show_login_view";	
	
	public static String getDisCommand ="GET_DIS";
	
	public static String getPisCommand ="GET_PIS";
	
	// 登录 Activity
	public static String showLoginActivityCommand = "show_login_activity";	
	
	// 退出
	public static String showQuitViewCommand = "show_quit_view";
	
	// like界面
	public static String showFacebookLikeViewCommand = "show_facebook_like_view";
	// share
	public static String showFacebookShareViewCommand = "show_facebook_share_view";

	// 修改登录账号界面
	public static String changeAccountViewCommand = "change_account_view";	
	// 修改账号 Activity
	public static String changeAccountActivityCommand = "change_account_activity";
	
	// 个人中心
	public static String showGmViewCommand = "show_gm_view";
	
	// 协议
	public static String showAgreementCommand = "show_agreement";	
	// 重置密码
	public static String showRegetPswViewCommand = "show_reget_psw_view";	
	// 账户管理界面
	public static String showAccountManageViewCommand = "show_account_manage_view";	
	// 客服界面
	public static String showCustomerServiceViewCommand = "command_show_customer_service_view";
	
	
	/**
	* 功能描述:  SDK初始化完成的时候进行调用
	 */
	public static String onSdkInitFinishedCommand = "on_sdk_init_finished";
	
	/**
	* 功能描述:  Activity 生命周期
	 */
	public static String activityOnCreateCommand = "activity_on_create";
	public static String activityOnResumeCommand = "activity_on_resume";
	public static String activityOnPauseCommand = "activity_on_pause";
	public static String activityOnStartCommand = "activity_on_start";
	public static String activityOnStopCommand = "activity_on_stop";
	public static String activityOnDestroyCommand = "activity_on_destroy";
	public static String activityOnBackPressedCommand = "activity_on_backpressed";
	public static String activityOnActivityResultCommand = "activity_on_activityresult";
	
	public static String onRoleLoadedCommand = "on_roleloaded";
	
	/**
	* 功能描述:  更新
	 */
	public static String startDownloadZipCommand = "start_download_zip";
	public static String unzipExtFileCommand = "UnzipExtFile2SpecificFolder";
	public static String unzipExtResourceFilesCommand = "UnzipExtResourceFiles2SpecificFolderCmd";
	
	/**
	* 功能描述:  Facebook分享
	 */
	public static String showFacebookActivityCommand = "ShowFacebookActivity";
	
	public static String eventAchievedLevelCommand = "command_event_achievedlevel";
	public static String eventCompletedTutorialCommand = "command_event_completedtutorial";
	public static String eventUnlockedAchievementCommand = "command_event_unlockedachievement";
	public static String eventViewedGoodsCommand = "command_event_viewedgoods";
	
	
	
	/**
	 * The two checks are separate: if getInstance fails, the loaded class stays cached and only
	 * the instance lookup is retried next time. invoke with a null receiver needs getInstance to
	 * be static and parameterless. The context is dereferenced only while the class is still
	 * unloaded, and exceptions go to the caller's catch.
	 */
	private static void ensureCommandManager(Context context) throws ClassNotFoundException, IllegalAccessException, InvocationTargetException {
		if (commandManagerClass == null) {
			commandManagerClass = context.getClassLoader().loadClass("com.ralradex.paysdk.command.CommandManager");
		}
		if (commandManagerInstance == null) { 
			Method m = ReflactUtil.getMethod(commandManagerClass, "getInstance");
			commandManagerInstance = m.invoke(null);
		}
	}
	
	public static Object callReturnValue(Context context, String command, String type, Object... params) {
		Object val = null;
		try {
			ensureCommandManager(context);
			if (returnValueMethod == null) {
				returnValueMethod = ReflactUtil.getMethod(commandManagerClass, "returnValue");
			}
				
			// Method.invoke receives command, type and the params array as three arguments, so
			// returnValue must take an array or varargs third parameter; for example params
			// (context, 5) arrives as one Object[] of length 2.
			val = returnValueMethod.invoke(commandManagerInstance, command, type, params);
		} catch (Exception e) {
			LogUtil.e(e);
		}
		// Null on failure; callers that cast and unbox this to int or float then throw
		// NullPointerException outside this catch.
		return val;
	}
	
	public static void callInit(Context context) {
		try {
			ensureCommandManager(context);
			if (initMethod == null) {
				initMethod = ReflactUtil.getMethod(commandManagerClass, "init");
			}	
			initMethod.invoke(commandManagerInstance, context);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
	/**
	 * The context comes from param, so a null param throws inside the try and is only logged.
	 */
	public static void callInvoke(String command,InvokeParam param) {		
		try {
			ensureCommandManager(param.getContext());
			if (invokeMethod == null) {
				invokeMethod = ReflactUtil.getMethod(commandManagerClass, "invoke");
			}
			invokeMethod.invoke(commandManagerInstance, command, param);
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
}
