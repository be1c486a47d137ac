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
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ralradex.common.util.ReflactUtil;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;
import com.ralradex.paysdk.interfaces.BindFaceBookCallbackListener;
import com.ralradex.paysdk.interfaces.CMCallbackListener;
import com.ralradex.paysdk.interfaces.CheckFbBindInfoCallbackListener;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;
import com.ralradex.paysdk.interfaces.FaceBookShareCallbaskListener;
import com.ralradex.paysdk.interfaces.FacebookGiftListener;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.interfaces.OrderCallbackListener;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.paysdk.interfaces.UnzipCallbackListener;
import com.ralradex.paysdk.model.JodoPayInfo;
import com.ralradex.paysdk.model.UnzipInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Answers each SDK command inside the app, with no server behind it: invoke switches on the
 * command name, uses find to pick the listener, Handler or UnzipInfo it needs out of the params by
 * type (null when none matches), and calls it straight away with a fixed status, while returnValue
 * serves resource lookups from the caller's context and the package's R class. Sign-in state lives
 * in the singleton's userId, token and facebookBound; init clears it, and signIn and
 * command_bind_fb set it. The paid flag is static. start_download_zip always answers FAIL, and
 * GET_DIS and GET_PIS always give 0.
 */
public class CommandManager {
	private static final String TAG = "CommandManager";
	private static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	private static CommandManager instance;
	private static boolean paid;

	private String userId;
	private String token;
	private boolean facebookBound;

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
		facebookBound = false;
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
			case "change_account_view":
				signIn();
				find(params, LoginCallbackListener.class).onLoginCallback(JodoPlaySDKStatusCode.SUCCESS, userId, token);
				break;
			case "show_login_activity":
			case "change_account_activity":
				signIn();
				break;
			case "show_pay_view":
			case "show_pay_view_with_skuid":
				JodoPayInfo info = find(params, JodoPayInfo.class);
				Log.i(TAG, "order " + info.getCporderid() + ": sku " + find(params, String.class) + ", price "
						+ info.getPrice() + ", ext " + info.getExt());
				find(params, OrderCallbackListener.class).onOrderCallback(info.getCporderid(),
						paid ? JodoPlaySDKStatusCode.ORDER_SUCCESS : JodoPlaySDKStatusCode.ORDER_FAILED,
						paid ? "paid" : "billing is not available");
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
			case "command_bind_fb":
				BindFaceBookCallbackListener bind = find(params, BindFaceBookCallbackListener.class);
				if (!facebookInstalled(context)) {
					bind.bindFail(JodoPlaySDKStatusCode.FBLIKE_CALLBACK_NOFACEBOOK, "Facebook app is not installed");
					break;
				}
				facebookBound = true;
				bind.bindSuccess();
				break;
			case "command_check_bind_fb":
				find(params, CheckFbBindInfoCallbackListener.class).resultcallback(facebookBound);
				break;
			case "ShowFacebookActivity":
				boolean installed = facebookInstalled(context);
				find(params, FacebookGiftListener.class).onGiftCallback(
						String.valueOf(installed ? JodoPlaySDKStatusCode.GIFT_SUCCESS : JodoPlaySDKStatusCode.GIFT_FAILED),
						installed ? "gift sent" : "Facebook app is not installed");
				break;
			case "command_check_cm":
				find(params, CMCallbackListener.class).CMCallback(true);
				break;
			case "UnzipExtFile2SpecificFolder":
			case "UnzipExtResourceFiles2SpecificFolderCmd":
				unzip(context, params);
				break;
			case "start_download_zip":
				Log.i(TAG, "no update server to download from");
				find(params, Handler.class).obtainMessage(JodoPlaySDKStatusCode.UNZIP_RESULT, JodoPlaySDKStatusCode.FAIL, 0).sendToTarget();
				break;
			case "show_quit_view":
				((Activity) params[0]).finish();
				break;
			default:
				break;
		}
	}

	/** params[0] is always the caller's context. */
	public Object returnValue(String command, String type, Object[] params) throws Exception {
		Log.i(TAG, command + " " + type + " " + Arrays.deepToString(params));
		Context context = (Context) params[0];
		switch (command) {
			case "show_login_view":
				return "isLogin".equals(type) ? Boolean.valueOf(userId != null) : null;
			case "activity_on_backpressed":
				return Boolean.FALSE;
			case "command_fc_gid":
				return context.getResources().getIdentifier((String) params[1], (String) params[2], context.getPackageName());
			case "command_fc_gids":
				Class types = ReflactUtil.getChildClazz(context.getClassLoader().loadClass(context.getPackageName() + ".R"), (String) params[2]);
				return ReflactUtil.getField(types, (String) params[1]).get(null);
			case "command_fc_getresourcestring":
				return context.getString(context.getResources().getIdentifier((String) params[1], "string", context.getPackageName()));
			case "command_fc_getresources":
				return context.getResources();
			case "command_fc_getdrawable":
				return context.getDrawable((Integer) params[1]);
			case "command_fc_inflate":
				return LayoutInflater.from(context).inflate((Integer) params[1], (ViewGroup) params[2]);
			case "command_fc_getdimension":
				return context.getResources().getDimension((Integer) params[1]);
			case "command_fc_getdimensionpixelsize":
				return context.getResources().getDimensionPixelSize((Integer) params[1]);
			case "command_fc_getcolor":
				return Color.valueOf(context.getColor((Integer) params[1]));
			case "GET_DIS":
			case "GET_PIS":
				return 0;
			default:
				return null;
		}
	}

	/**
	 * Unzips the main expansion file, main.<versionCode>.<package>.obb in getObbDir(), into the
	 * folder. params are (UnzipInfo, listener or Handler), or (folder, override, [autoDelete,] Handler).
	 */
	private static void unzip(Context context, Object[] params) {
		UnzipInfo info = find(params, UnzipInfo.class);
		UnzipCallbackListener listener = find(params, UnzipCallbackListener.class);
		Handler handler = find(params, Handler.class);
		String folder = info != null ? info.getStorageFolderAbsolutePath() : (String) params[0];
		boolean override = info != null ? info.isEnableOverride() : (Boolean) params[1];
		boolean autoDelete = info == null && params.length > 3 && (Boolean) params[2];
		int result = JodoPlaySDKStatusCode.SUCCESS;
		try {
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			File obb = new File(context.getObbDir(), "main." + versionCode + "." + context.getPackageName() + ".obb");
			try (ZipFile zip = new ZipFile(obb)) {
				int done = 0;
				for (ZipEntry entry : Collections.list(zip.entries())) {
					File out = new File(folder, entry.getName());
					if (entry.isDirectory()) {
						out.mkdirs();
					} else if (override || !out.exists()) {
						out.getParentFile().mkdirs();
						try (InputStream in = zip.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
							byte[] buffer = new byte[8192];
							for (int n; (n = in.read(buffer)) > 0; ) {
								os.write(buffer, 0, n);
							}
						}
					}
					report(listener, handler, JodoPlaySDKStatusCode.UNZIP_PROGRESS, ++done * 100 / zip.size());
				}
			}
			if (autoDelete) {
				obb.delete();
			}
		} catch (Exception e) {
			Log.e(TAG, "unzip failed: " + e);
			result = JodoPlaySDKStatusCode.FAIL;
		}
		report(listener, handler, JodoPlaySDKStatusCode.UNZIP_RESULT, result);
	}

	private static void report(UnzipCallbackListener listener, Handler handler, int what, int value) {
		if (listener != null && what == JodoPlaySDKStatusCode.UNZIP_PROGRESS) {
			listener.onProgressCallback(what, value);
		} else if (listener != null) {
			listener.onResultCallback(value);
		}
		if (handler != null) {
			handler.obtainMessage(what, value, 0).sendToTarget();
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
