/*
 * Stand-in for the SDK's implementation (sign-in, billing, Facebook, AppsFlyer analytics,
 * expansion files; not rebuilt here), which CommandBridge finds by name and calls by reflection.
 * Every command is logged with its params, tag "CommandManager", and answered through the
 * listener of the right type among the params. Guests sign in locally; billing answers unpaid
 * unless a test calls setPaid; Facebook counts as installed when the com.facebook.katana package is.
 */
package com.ralradex.paysdk.command;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.ralradex.paysdk.JodoPlaySDKStatusCode;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;
import com.ralradex.paysdk.interfaces.FaceBookShareCallbaskListener;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.interfaces.OrderCallbackListener;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.paysdk.model.JodoPayInfo;

import java.util.Arrays;
import java.util.UUID;

public class CommandManager {
	private static final String TAG = "CommandManager";
	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	private static CommandManager instance;
	private static boolean paid;

	private String userId;
	private String token;

	public static synchronized CommandManager getInstance() {
		if (instance == null) {
			instance = new CommandManager();
		}
		return instance;
	}

	/** For tests only: while on, the billing stand-in answers ORDER_SUCCESS instead of ORDER_FAILED. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	/** Runs at each app start (appInit): a new process has nobody signed in. */
	public void init(Context context) {
		Log.i(TAG, "init " + context.getPackageName());
		userId = null;
		token = null;
	}

	public void invoke(String command, InvokeParam param) {
		Object[] params = param.getParams() == null ? new Object[0] : param.getParams();
		Log.i(TAG, command + " " + Arrays.deepToString(params));
		Context context = param.getContext();
		switch (command) {
			case "sdk_init":
			case "command_sdk_init_with_muti_params":
				find(params, InitCallbackListener.class).onSdkInitFinished(JodoPlaySDKStatusCode.SUCCESS, "init success");
				break;
			case "show_login_view":
				signIn();
				find(params, LoginCallbackListener.class).onLoginCallback(JodoPlaySDKStatusCode.SUCCESS, userId, token);
				break;
			case "show_pay_view":
			case "show_pay_view_with_skuid":
				JodoPayInfo info = find(params, JodoPayInfo.class);
				Log.i(TAG, "order " + info.getCporderid() + ": sku " + find(params, String.class) + ", price "
						+ info.getPrice() + ", ext " + info.getExt());
				if (paid) {
					find(params, OrderCallbackListener.class).onOrderCallback(info.getCporderid(), JodoPlaySDKStatusCode.ORDER_SUCCESS, "paid");
				} else {
					find(params, OrderCallbackListener.class).onOrderCallback(info.getCporderid(), JodoPlaySDKStatusCode.ORDER_FAILED, "billing is not available");
				}
				break;
			case "on_roleloaded":
				find(params, RoleLoadedCallbackListener.class).onRoleLoadedFinished(JodoPlaySDKStatusCode.SUCCESS, "role loaded");
				break;
			case "show_facebook_like_view":
				FaceBookLikeCallbaskListener like = find(params, FaceBookLikeCallbaskListener.class);
				if (!facebookInstalled(context)) {
					like.onFaceBookLikeCallBack(JodoPlaySDKStatusCode.FBLIKE_CALLBACK_NOFACEBOOK);
					break;
				}
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) params[0]))
						.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				like.onFaceBookLikeCallBack(JodoPlaySDKStatusCode.FBLIKE_CALLBACK_ALREADY_LIKE);
				break;
			case "show_facebook_share_view":
				FaceBookShareCallbaskListener share = find(params, FaceBookShareCallbaskListener.class);
				if (!facebookInstalled(context)) {
					share.onFaceBookShareCallBack(JodoPlaySDKStatusCode.FBLIKE_CALLBACK_NOFACEBOOK);
					break;
				}
				context.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(FACEBOOK_PACKAGE)
						.putExtra(Intent.EXTRA_TEXT, (String) params[0]).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				share.onFaceBookShareCallBack(JodoPlaySDKStatusCode.SUCCESS);
				break;
			case "show_quit_view":
				((Activity) params[0]).finish();
				break;
			default:
				break;
		}
	}

	public Object returnValue(String command, String type, Object[] params) {
		Log.i(TAG, command + " " + type + " " + Arrays.deepToString(params));
		switch (command) {
			case "show_login_view":
				return "isLogin".equals(type) ? Boolean.valueOf(userId != null) : null;
			case "activity_on_backpressed":
				return Boolean.FALSE;
			default:
				return null;
		}
	}

	private void signIn() {
		userId = "guest-" + UUID.randomUUID().toString().substring(0, 8);
		token = UUID.randomUUID().toString();
	}

	private static boolean facebookInstalled(Context context) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static <T> T find(Object[] params, Class<T> type) {
		for (Object param : params) {
			if (type.isInstance(param)) {
				return type.cast(param);
			}
		}
		return null;
	}
}
