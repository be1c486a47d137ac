package com.ralradex.paysdk;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.ralradex.common.IPublic;
import com.ralradex.common.JodoDebugConfig;
import com.ralradex.common.util.LogUtil;
import com.ralradex.paysdk.bridge.AppInitializer;
import com.ralradex.paysdk.bridge.PluginFacade;
import com.ralradex.paysdk.command.InvokeParam;
import com.ralradex.paysdk.config.JodoInitParams;
import com.ralradex.paysdk.interfaces.BindFaceBookCallbackListener;
import com.ralradex.paysdk.interfaces.CMCallbackListener;
import com.ralradex.paysdk.interfaces.CheckFbBindInfoCallbackListener;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;
import com.ralradex.paysdk.interfaces.FaceBookShareCallbaskListener;
import com.ralradex.paysdk.interfaces.FacebookGiftListener;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.interfaces.LoginWithActivityCallbackListener;
import com.ralradex.paysdk.interfaces.OrderCallbackListener;
import com.ralradex.paysdk.interfaces.QuitGameCallback;
import com.ralradex.paysdk.model.JodoPayInfo;

import java.util.Date;
import java.util.Map;

/**
 * The void methods here forward to CommandBridge.callInvoke, which logs and swallows every
 * Exception, so a missing or failing command manager gives the caller no error and no return
 * signal.
 */
public final class JodoPlaySDKManager extends PluginFacade implements IPublic {

	/**
	 * Shared by every caller of getScreenOrigentation; it stays sensor landscape unless
	 * setScreenPortrait(true) runs, and being static it resets to landscape on each process start.
	 */
	private static int ActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

	/**
	 * getScreenOrigentation(判断游戏是竖屏还是横屏方法)<br/>
	 * @return int
	 */
	public static int getScreenOrigentation() {
		return ActivityOrientation;
	}
	
	/**
	 * setScreenPortrait(设置游戏是竖屏还是横屏)
	 * @param isPortrait true：竖屏; false：横屏，默认
	 */
	public static void setScreenPortrait(boolean isPortrait) {
		// Either value lets the sensor pick between the two opposite orientations of the chosen
		// axis; a later call overwrites an earlier one.
		if (isPortrait) {
			ActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
		} else {
			ActivityOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
		}
	}
	
	/**
	* 功能描述:   appsfly 事件统计。
	* @Title: AppsflyTrackEvent
	* @param context
	* @param eventName
	* @param eventValue
	* @return void
	 */
	public static void AppsflyTrackEvent(Context context,String eventName,Map eventValue) {
		CommandBridge.callInvoke(CommandBridge.appsflyTrackEventCommand,
				InvokeParam.Create().setContext(context)
						.setParams(eventName, eventValue));
	}
	
	
	/**
	 * 功能描述:   facebook 登录，绑定，解绑
	 * @Title: BindFaceBook
	 * @param context
	 * @param listener
	 * @return void
	 */
	public static void BindFaceBook(Context context,
			BindFaceBookCallbackListener listener) {
		CommandBridge.callInvoke(CommandBridge.bindFbCommand, InvokeParam
				.Create().setContext(context).setParams(listener));
	}

	/**
	 * 功能描述:   游戏初始化方法，一般放在Application的onCreate中
	 * @Title: appInit
	 * @param context
	 * @return void
	 */
	public static void appInit(Context context) {
		// All steps share one try block, so an Exception from any step is logged, not rethrown,
		// and the steps after it are skipped.
		try {
			LogUtil.e("appInit @ " + new Date().toString());
			JodoDebugConfig.readConfig(context);
			AppInitializer.init(context);
			// Loads the command manager and runs its init with this context before the first
			// command, app_init, is dispatched.
			CommandBridge.callInit(context);

			CommandBridge.callInvoke(CommandBridge.appInitCommand,
					InvokeParam.Create().setContext(context));
		} catch (Exception e) {
			LogUtil.e(e);
		}
	}
	
	/**
	 * 功能描述:   检测是否绑定facebook
	 * @Title: checkBindFaceBook
	 * @param context 
	 * 		    Context类对象
	 * @param call 
	 * 			CheckFbBindInfoCallbackListener 监听返回
	 * @return void
	 */
	public static void checkBindFaceBook(Context context,
			CheckFbBindInfoCallbackListener call) {
		CommandBridge.callInvoke(CommandBridge.checkBindFbCommand, InvokeParam
				.Create().setContext(context).setParams(call));
	}

	
	
	/**
	 * 功能描述:  检测授权的年龄
	 * @Title: checkCM
	 * @param context
	 * @param call
	 * @return void
	 */
	public static void checkCM(Context context, CMCallbackListener call) {
		CommandBridge.callInvoke(CommandBridge.checkCmCommand,
				InvokeParam.Create().setContext(context).setParams(call));
	}
	
	/**
	 * 功能描述: 关卡，人物级别记录
	 * @Title: eventAchievedLevel	
	 * @param context
	 * @param level
	 * @return void
	 */
	public static void eventAchievedLevel(Context context, String level) {
		CommandBridge.callInvoke(CommandBridge.eventAchievedLevelCommand,
				InvokeParam.Create().setContext(context).setParams(level));
	}

	/**
	 * 功能描述: 游戏的教程
	 * @Title: eventCompletedTutorial
	 * @param context
	 * @param completed
	 * @return void
	 */
	public static void eventCompletedTutorial(Context context, Boolean completed) {
		CommandBridge.callInvoke(CommandBridge.eventCompletedTutorialCommand,
				InvokeParam.Create().setContext(context).setParams(completed));
	}
	
	/**
	 * 功能描述: 解锁的成就
	 * @Title: eventUnlockedAchievement
	 * @param context
	 * @param eventName 成就的名称
	 * @return void
	 */
	public static void eventUnlockedAchievement(Context context,
			String eventName) {
		CommandBridge.callInvoke(
				CommandBridge.eventUnlockedAchievementCommand,
				InvokeParam.Create().setContext(context)
						.setParams(eventName));
	}
	
	/**
	 * 功能描述: 游戏内商品数据
	 * @Title: eventViewedGoods
	 * @param context
	 * @return void
	 */
	public static void eventViewedGoods(Context context) {
		CommandBridge.callInvoke(CommandBridge.eventViewedGoodsCommand,
				InvokeParam.Create().setContext(context).setParams(null));
	}
	
	/**
	 * 功能描述: facebook的事件统计
	 * @Title: fbLogEvent
	 * @param context
	 * @param event
	 * @param params  bundle集合
	 * @return void
	 */
	public static void fbLogEvent(Context context, String event, Bundle params) {
		CommandBridge.callInvoke(CommandBridge.fbLogEventCommand,
				InvokeParam.Create().setContext(context).setParams(event, params));
	}
	
	/**
	 * The fc getters return whatever the command manager yields. callReturnValue yields null on
	 * any failure, and unboxing that null to float or int throws NullPointerException, while
	 * object results are simply returned as null.
	 */
	public static float fcGetDimension(Context context, int id) {
		// The empty string fills callReturnValue's type argument; context is used both for class
		// loading and as the first param.
		return (Float) CommandBridge.callReturnValue(context, CommandBridge.fcGetDimensionCommand, "",
				context, id);
	}

	public static int fcGetDimensionPixelSize(Context context, int id) {
		return (Integer) CommandBridge.callReturnValue(context, CommandBridge.fcGetDimensionPixelSizeCommand, "",
				context, id);
	}

	public static Drawable fcGetDrawable(Context context, int id) {
		return (Drawable) CommandBridge.callReturnValue(context, CommandBridge.fcGetDrawableCommand, "",
				context, id);
	}									
												
	public static Color fcGetgetColor(Context context, int id) {
		return (Color) CommandBridge.callReturnValue(context, CommandBridge.fcGetColorCommand, "",
				context, id);
	}

	public static int fcGid(Context context, String idname, String type) {
		return (Integer) CommandBridge.callReturnValue(context, CommandBridge.fcGidCommand, "",
				context, idname, type);
	}

	/**
	 * 功能描述: 获取多个资源的id
	 * @Title: fcGids
	 * @param context
	 * @param idname
	 * @param type
	 * @return int[]
	 */
	public static int[] fcGids(Context context, String idname, String type) {
		// A result that is not an int array throws ClassCastException here; null is returned as
		// null.
		return (int[]) CommandBridge.callReturnValue(context, CommandBridge.fcGidsCommand, "",
				context, idname, type);
	}

	public static View fcInflate(Context context, int layout, ViewGroup c) {
		return (View) CommandBridge.callReturnValue(context, CommandBridge.fcInflateCommand, "",
				context, layout, c);
	}

	public static Resources fcGetResources(Context context) {
		return (Resources) CommandBridge.callReturnValue(context, CommandBridge.fcGetResourcesCommand, "",
				context);
	}
	
	/**
	 * 功能描述: 根据资源名，获取string
	 * @Title: fcGetString
	 * @param context
	 * @param id
	 * @return String
	 */
	public static String fcGetString(Context context, String id) {
		return (String) CommandBridge.callReturnValue(context, CommandBridge.fcGetStringCommand, "",
				context, id);
	}
	
	/**
	 * 功能描述: 初始化appsflyer 事件统计SDK
	 * @Title: initAppsflyer
	 * @param context
	 * @return void
	 */
	public static void initAppsflyer(Context context) {
		CommandBridge.callInvoke(CommandBridge.initAppsflyerCommand, InvokeParam.Create()
				.setContext(context));
	}
	
	/**
	 * Protected, so outside callers without JodoInitParams go through initSDK(activity, listener),
	 * which passes null for params.
	 */
	static protected void initSDK(Activity activity, JodoInitParams params, InitCallbackListener listener) {
		CommandBridge.callInvoke(CommandBridge.sdkInitCommand, InvokeParam.Create()
				.setContext(activity).setParams(activity, params, listener));
	}
	
	/**
	 * A two-argument call resolves to this overload rather than the varargs one, so it sends
	 * sdk_init, not the multi-params command.
	 */
	public static void initSDK(Activity activity, InitCallbackListener listener) {
		initSDK(activity, null, listener);
	}
	
	/**
	 * Extra values go under a separate command from sdk_init, placed after activity and listener.
	 */
	public static void initSDK(Activity activity, InitCallbackListener listener, Object... params) {
		CommandBridge.callInvoke(CommandBridge.sdkInitMultiParamsCommand, InvokeParam.Create()
				.setContext(activity).setParams(activity, listener, params));
	}
	
	/**
	 * 功能描述: 登录方法-账号管理（验证和显示是两个参数回调）
	 * @Title: showChangeAccountActivity
	 * @param context
	 * @param listener
	 * @return void
	 */
	public static void showChangeAccountActivity(Context context, LoginWithActivityCallbackListener listener) {
		CommandBridge.callInvoke(CommandBridge.changeAccountActivityCommand, InvokeParam.Create()
				.setContext(context).setParams(listener));
	}
	
	/**
	 * 
	 * 功能描述: 切换登录账号 回调监听
	 * @Title: showChangeAccountView
	 * @param context
	 * @param listener
	 * @return void
	 */
	public static void showChangeAccountView(Context context, LoginCallbackListener listener) {
		CommandBridge.callInvoke(CommandBridge.changeAccountViewCommand, InvokeParam.Create()
				.setContext(context).setParams(listener));
	}
	
	/**
	 * 功能描述: 客服显示界面
	 * @Title: showCustomerServiceView
	 * @param context
	 * @return void
	 */
	public static void showCustomerServiceView(Context context) {
		CommandBridge.callInvoke(CommandBridge.showCustomerServiceViewCommand, InvokeParam.Create()
				.setContext(context).setParams(null));
	}
	
	/**
	 * 功能描述: FB分享方法
	 * @Title: showFacbookActivity
	 * @param context
	 * @param listener 监听回调，成功，失败，失败信息（listener回调）
	 * @return void
	 */
	public static void showFacbookActivity(Context context, FacebookGiftListener listener) {
		CommandBridge.callInvoke(CommandBridge.showFacebookActivityCommand, InvokeParam.Create()
				.setContext(context).setParams(listener));
	}
	
	/**
	 * 功能描述: FB facebook的like按钮
	 * @Title: showFaceBookLikeView
	 * @param context
	 * @param path  fb对应的like点赞地址
	 * @param callback
	 * @return void
	 */
	public static void showFaceBookLikeView(Context context, String path, FaceBookLikeCallbaskListener callback) {
		CommandBridge.callInvoke(CommandBridge.showFacebookLikeViewCommand, InvokeParam.Create().setContext(context)
				.setParams(path, callback));
	}
	
	/**
	 * 功能描述: facebook的分享页面
	 * @Title: showFaceBookShareView
	 * @param context
	 * @param path facebook转发地址
	 * @param quote
	 * @param description
	 * @param picture
	 * @param callback fb分享回调
	 * @return void
	 */
	public static void showFaceBookShareView(Context context, String path, String quote, String description, String picture, FaceBookShareCallbaskListener callback) {
		CommandBridge.callInvoke(CommandBridge.showFacebookShareViewCommand, InvokeParam.Create().setContext(context)
				.setParams(path, quote, description, picture, callback));
	}
	
	/**
	 * 
	* 功能描述: 登录验证方法
	* @Title: showLoginActivity
	* @param context
	* @param listener
	* @return void
	 */
	public static void showLoginActivity(Context context, LoginWithActivityCallbackListener listener) {
		CommandBridge.callInvoke(CommandBridge.showLoginActivityCommand, InvokeParam.Create().setContext(context)
				.setParams(listener));
	}
	
	/**
	 * 
	 * 功能描述:   登录界面方法-回调
	 * @Title: showLoginView
	 * @param context
	 * @param listener
	 * @return void
	 */
	public static void showLoginView(Context context, LoginCallbackListener listener) {
		CommandBridge.callInvoke(CommandBridge.showLoginViewCommand, InvokeParam.Create().setContext(context)
				.setParams(listener));
	}
	
	/**
	 * 功能描述:  支付方法（info订单，orderlistener订单监听回调）
	 * @Title: showPayView
	 * @param context
	 * @param info
	 * @param orderlistener
	 * @return void
	 */
	public static void showPayView(Context context, JodoPayInfo info, OrderCallbackListener orderlistener) {
		CommandBridge.callInvoke(CommandBridge.showPayViewCommand, InvokeParam.Create().setContext(context)
				.setParams(info, orderlistener));
	}
	
	/**
	 * Adding skuId switches to the show_pay_view_with_skuid command, with skuId between info and
	 * the listener.
	 */
	public static void showPayView(Context context,JodoPayInfo info, String skuId, OrderCallbackListener orderlistener) {
		CommandBridge.callInvoke(CommandBridge.showPayViewWithSkuIdCommand, InvokeParam.Create().setContext(context)
				.setParams(info, skuId, orderlistener));
	}

	/**
	 * 退出界面
	 * @param activity
	 */
	public static void showQuitGameView(Activity activity) {
		// Without a callback the quit command receives null in its place.
		showQuitGameView(activity, null);
	}
	
	/**
	 * 功能描述: 退出界面
	 * @Title: showQuitGameView
	 * @param activity
	 * @param callback
	 * @return void
	 */
	public static void showQuitGameView(Activity activity, QuitGameCallback callback) {
		CommandBridge.callInvoke(CommandBridge.showQuitViewCommand, InvokeParam.Create().setContext(activity)
				.setParams(activity, callback));
	}
	
	public static void spcialInit(Activity activity) {
		CommandBridge.callInvoke(CommandBridge.specialInitCommand, InvokeParam.Create().setContext(activity)
				.setParams(activity));
	}
	
	/**
	 * Only the returnValue call supplies the result; a null from it throws NullPointerException
	 * when unboxed to int.
	 */
	public static int getCIS(Context context){
		CommandBridge.callInvoke(CommandBridge.getDisCommand, InvokeParam.Create().setContext(context).setParams(null) );
		return (Integer) CommandBridge.callReturnValue(context, CommandBridge.getDisCommand, "", context);
	}
	
	/**
	 * Same pattern as getCIS, under the GET_PIS command.
	 */
	public static int getPIS(Context context){
		CommandBridge.callInvoke(CommandBridge.getPisCommand, InvokeParam.Create().setContext(context).setParams(null) );
		return (Integer) CommandBridge.callReturnValue(context, CommandBridge.getPisCommand, "", context);
	}


}
