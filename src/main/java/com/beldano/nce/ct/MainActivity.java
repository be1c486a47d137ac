/*
 * Bridges a Unity game to a payment, login and analytics SDK. Unity-facing methods parse JSON
 * arguments and hand the work to the UI thread through runOnUiThread. The sdk* methods then call
 * JodoPlaySDKManager, and SDK callbacks report back to Unity through UnitySendMessage or show
 * toasts. onCreate must run first: it stores the static context, unzips an extension file,
 * initialises the SDK and starts PushService if it is not already running. Shared state is the
 * login identity (userId, token) and the curr* fields that carry parsed request data from the
 * calling thread to the UI-thread runnables.
 */
package com.beldano.nce.ct;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.ralradex.paysdk.JodoPlaySDKManager;
import com.ralradex.paysdk.JodoPlaySDKStatusCode;
import com.ralradex.paysdk.interfaces.FaceBookLikeCallbaskListener;
import com.ralradex.paysdk.interfaces.FaceBookShareCallbaskListener;
import com.ralradex.paysdk.interfaces.InitCallbackListener;
import com.ralradex.paysdk.interfaces.LoginCallbackListener;
import com.ralradex.paysdk.interfaces.OrderCallbackListener;
import com.ralradex.paysdk.interfaces.RoleLoadedCallbackListener;
import com.ralradex.paysdk.interfaces.UnzipCallbackListener;
import com.ralradex.paysdk.model.JodoPayInfo;
import com.ralradex.paysdk.model.UnzipInfo;
import com.saturngame.istormpm.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements UnzipCallbackListener so that it receives progress and result callbacks for the unzip
 * started in onCreate.
 */
public class MainActivity extends UnityPlayerActivity implements UnzipCallbackListener {
    
    /**
     * userId and token are filled only by a successful login callback and read by GetUid and
     * GetToken, so both return empty strings until login succeeds.
     */
    private String userId = "";// 用户唯一ID
    private String channelId = "1234";// 渠道ID
    private String userName = "";// 用户名(用户账号)
    private String gameKey = "";// 游戏密钥
    private String token="";//登陆令牌

    /**
     * These fields pass parsed request data to the runnables posted by AsyncRecharge and
     * SendPlayerExtendData. Both methods write currServerId, currZoneName, currRoleId, currRoleLv
     * and currRoleName, so a later call can overwrite these values before an earlier runnable has
     * read them.
     */
    String currOrderId;
    String currGoodId;
    String currGoodName;
    String currServerId;
    String currZoneName;//服务器名称
    String currUid;//玩家唯一id
    String currRoleId;//角色id
    String currRoleLv;
    String currRoleName;
    String currGameVersion;
    String currPrice;
    String currDescription;

	private String FbAppId="YOUR_FACEBOOK_APP_ID";

    /**
     * mSelf is assigned in onCreate and used by GetImei; mImei caches the device id once it has
     * been fetched.
     */
    static Context mSelf = null;
	static String mImei="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The SDK lifecycle hook and Appsflyer init run before the unzip and initSDK calls below.
        JodoPlaySDKManager.onCreate(MainActivity.this);
        JodoPlaySDKManager.initAppsflyer(MainActivity.this);

        Log.i("哈哈","我来了");
        JodoPlaySDKManager.setScreenPortrait(false);

        // Unzip target is the app-specific external files directory, and override is enabled so
        // existing files there are replaced.
        String storageFolderAbsolutePath = this.getExternalFilesDir(null).getAbsolutePath();
        UnzipInfo unzip = new UnzipInfo();
        // 是否启用文件覆盖功能
        unzip.setEnableOverride(true);
        unzip.setUseCustomizedActivtiy(false);
        unzip.setStorageFolderAbsolutePath(storageFolderAbsolutePath);
        // Passing this as the listener routes progress and results to onProgressCallback and
        // onResultCallback.
        JodoPlaySDKManager.unzipExtFile2SpecificFolder(this, unzip, this);

  	  mSelf = this;
        // The init callback only logs the outcome and changes no state, so nothing else in the
        // class waits for init to finish.
        JodoPlaySDKManager.initSDK(this, new InitCallbackListener(){
                    public void onSdkInitFinished(int resId, String resultDesc){
                        switch (resId) {
                            // 初始化成功
                            case JodoPlaySDKStatusCode.SUCCESS:
                                Log.i("初始化", "初始化成功");
                                break;
                            // 初始化失败
                            case JodoPlaySDKStatusCode.INIT_FAIL:
                                Log.i("初始化", "初始化失败");
                                break;
                            default:
                                break;
                        }
                    }
                },FbAppId);
        Log.i("哈哈","前进中");
        // Matches by fully qualified class name, so the service is started only when no running
        // service has exactly that name.
        if (!isServiceWorked(this,"com.beldano.nce.ct.PushService")){
           	Intent serviceOne = new Intent();
			serviceOne.setClass(this, PushService.class);
			startService(serviceOne);
		};
    }


	/**
	 * Scans the running-service list from ActivityManager and returns true on the first entry
	 * whose class name equals serviceName exactly, false when none does or the list is empty.
	 */
	public static boolean isServiceWorked(Context context, String serviceName) {
	   ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	   // Integer.MAX_VALUE asks for the whole list rather than a capped number of entries.
	   List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
	   for (int i = 0; i < runningService.size(); i++) {
	    	if (runningService.get(i).service.getClassName().equals(serviceName)) {
	     		return true;
	    	}
	   }
	  return false;
	  
	 }


    // 展示sdk登录界面
    public void sdkLogin(){
        JodoPlaySDKManager.showLoginView(this, new LoginCallbackListener(){

            @Override
            public void onLoginCallback(int resId, String userId_,
                                        String sessionId) {

                switch (resId) {
                    case JodoPlaySDKStatusCode.SUCCESS:// 成功
                        showToast("LoginSuccess");
                        // The SDK's user id and session id are stored here for the Get* accessors.
                        userId = userId_;
						token = sessionId;
						// Tells Unity that login succeeded; a closed login view only shows a toast
						// and sends nothing to Unity.
						UnitySendMessage("LoginNotify","Successful");
                        break;
                    case JodoPlaySDKStatusCode.LOGIN_CLOSE:// 失败
                        showToast("LoginFailed");
                        break;
                    default:
                        break;
                    }
                }
        });
    }

	// 展示sdk充值界面
	public void sdkPay(String orderId, String goodId, String goodName, String serverId, String serverName, String uid, String roleId, String roleLv
, String roleName, String gameVersion, String price, String description){
		JodoPayInfo payInfo = null;

		// Without an SDK login the user gets a toast, no pay view opens and Unity receives no
		// charging message.
		if (!JodoPlaySDKManager.isLogin(MainActivity.this)) {
			Toast.makeText(MainActivity.this, "Please login first", Toast.LENGTH_SHORT) .show();
		} else {
			payInfo = new JodoPayInfo();

			payInfo.setServerid(serverId);
			payInfo.setServername(serverName);
			payInfo.setRolename(roleName);
			// A roleLv that is not a plain integer throws NumberFormatException here.
			payInfo.setRolelevel(Integer.parseInt(roleLv));
			int priceFixed = 0;
			String goodIdPayCode = "";

			// Each game goodId is mapped to a product name, a platform pay code and a fixed price;
			// for example "10654605" gives pay code "20884501" and price 120. The price sent to
			// the SDK comes from this table.
			if (goodId.equals("10654605")) {
				payInfo.setProductName("普通月卡");
				goodIdPayCode = "20884501";priceFixed =120;
			} else if(goodId.equals("10654606")) {
				payInfo.setProductName("VIP月卡");
				goodIdPayCode = "20884502";priceFixed =450;
			} else if(goodId.equals("10654595")) {
				payInfo.setProductName("60口袋水晶");
				goodIdPayCode = "20884503";priceFixed =30;
			} else if(goodId.equals("10654596")) {
				payInfo.setProductName("300口袋水晶");
				goodIdPayCode = "20884504";priceFixed =150;
			} else if(goodId.equals("10654597")) {
				payInfo.setProductName("680口袋水晶");
				goodIdPayCode = "20884505";priceFixed =300;
			} else if(goodId.equals("10654598")) {
				payInfo.setProductName("980口袋水晶");
				goodIdPayCode = "20884506";priceFixed =450;
			} else if(goodId.equals("10654599")) {
				payInfo.setProductName("1980口袋水晶");
				goodIdPayCode = "20884507";priceFixed =890;
			} else if(goodId.equals("10654600")) {
				payInfo.setProductName("3280口袋水晶");
				goodIdPayCode = "20884508";priceFixed =1490;
			} else if(goodId.equals("10654601")) {
				payInfo.setProductName("6480口袋水晶");
				goodIdPayCode = "20884509";priceFixed =2990;
			} else if(goodId.equals("10654602")) {
				payInfo.setProductName("9880口袋水晶");
				goodIdPayCode = "20884510";priceFixed =4490;
			} else if(goodId.equals("10654603")) {
				payInfo.setProductName("19880口袋水晶");
				goodIdPayCode = "20884511";priceFixed =8990;
			} else if(goodId.equals("10654604")) {
				payInfo.setProductName("49880口袋水晶");
				goodIdPayCode = "20884512";priceFixed =23900;
			} else {
				Log.v("Unity", "Wrong price, Wrong Id" + goodId);
			}

			Log.v("Unity", "游戏商品ID: " + goodId + "; 平台计费点ID: " + goodIdPayCode);

			payInfo.setPrice(priceFixed);
			// ext carries the game's goodId and cporderid carries the caller's order id, which the
			// SDK returns as cporderid in onOrderCallback.
			payInfo.setExt(goodId);
			payInfo.setCporderid(orderId);
			payInfo.setPriceFixed(true);

			JodoPlaySDKManager.showPayView(MainActivity.this, payInfo, goodIdPayCode, new OrderCallbackListener() {

				@Override
				public void onOrderCallback(String cporderid, int code, String msg) {
					// Every result code produces a toast, but only ORDER_SUCCESS sends
					// ChargingNotify to Unity.
					showToast("支付回调" + ", 结果为: " + code + ", cporderid: " + cporderid + ", msg: " + msg);
					switch (code) {
						// 支付成功
						case JodoPlaySDKStatusCode.ORDER_SUCCESS:
							UnitySendMessage("ChargingNotify","Successful");
							break;
						default:
							break;
					}
				}
			});
		}
	}

    // 注销
    public void sdkLogout(){

    };

    // 退出
    public void sdkExit(){

    }

    // 角色数据
    public void sdkLoadRoleData(Context context, String roleName, String roleLv, String zoneId, String zoneName){
		// Reports the loaded role with zone id, zone name, name and numeric level; a non-integer
		// roleLv throws before the SDK is called, and the callback result is ignored.
		JodoPlaySDKManager.onRoleLoaded(this, zoneId, zoneName, roleName, Integer.parseInt(roleLv), new RoleLoadedCallbackListener(){
			@Override
			public void onRoleLoadedFinished(int resId, String resultDesc){
				switch (resId){
					default:
						break;
				}
			}
		});
	}

    public void FBLike(){
        // Opens the SDK's like view for the fixed page and reports the outcome only through
        // toasts.
        JodoPlaySDKManager.showFaceBookLikeView(this, "https://www.facebook.com/examplegame", new FaceBookLikeCallbaskListener() {
            @Override
            public void onFaceBookLikeCallBack(int resId) {
                // Only these three codes get a toast; any other code is ignored.
                if (resId == JodoPlaySDKStatusCode.FBLIKE_CALLBACK_LIKE) {
                    showToast("用户点赞了");
                } else if (resId == JodoPlaySDKStatusCode.FBLIKE_CALLBACK_NOFACEBOOK) {
                    showToast("用户手机没有安装FaceBook");
                }
                else if (resId == JodoPlaySDKStatusCode.FBLIKE_CALLBACK_FBLIKE_DISABLE) {
                    showToast("点赞功能不可用");
                }

            }
        });
    }

    //FACEBOOK
    public void FBShare(){
        String link="https://vote.example/vote/index.php";
        String picurl="https://cdn.example/images/share_picture.png";
        String name="NAME-TEST";
       String des="DES-TEST";
        // Shares a fixed link, picture, name and description; the result is shown only as a toast
        // and is not sent to Unity.
        JodoPlaySDKManager.showFaceBookShareView(this,link, picurl, name ,des, new FaceBookShareCallbaskListener() {
            @Override
            public void onFaceBookShareCallBack(int resId) {
                // These are separate if checks, so only these four codes produce a toast.
                if (resId == JodoPlaySDKStatusCode.FAIL){
                    showToast("分享失败");
                }
                if (resId == JodoPlaySDKStatusCode.SUCCESS){
                    showToast("分享成功");
                }

                if (resId == JodoPlaySDKStatusCode.FBLIKE_CALLBACK_FBSHARE_TOOFREQUENT){
                    showToast("你分享得太频繁了");
                }

                if (resId == JodoPlaySDKStatusCode.FBLIKE_CALLBACK_NOFACEBOOK){
                    showToast("没有安装FaceBook App");
                }

            }

        });
    }

	public void Init(String str) {
		Log.i("哈哈","要调用sdk初始化接口了");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	};
	/**
	 * Posts sdkLogin to the UI thread, where the login view is shown; the result arrives later in
	 * onLoginCallback.
	 */
	public void Login(String accountName, String accountPwd) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkLogin();
			}
		});
	};
	public void SwitchAccount() {
	};

	public void QuickLogin() {
	};

	public void BindAccount(String userName, String FBToken) {
	};

	public void ModifyPassword(String oldAndNewPassword) {
	};
	/**
	 * These getters return the current field values, and the fixed-empty ones return "" without
	 * querying the SDK.
	 */
	public String GetUid() {
		return userId;
	};
	public String GetUserName() {
        return userName;
	};
	public String GetGameKey() {
        return gameKey;
	};
	public String GetChannelId() {
        return channelId;
	};
	public String GetSdkUid() {
		return "";
	};
	public String GetToken() {
		return token;
	};
	public String GetThirdPartyUid() {
		return "";
	};

	@SuppressLint("NewApi")
	public String GetImei() {
		// The id is queried once and cached in the static field, and it is queried again only
		// while the cached value is null or empty. It uses mSelf, so it depends on onCreate having
		// run.
		if (mImei==null||mImei.isEmpty()){
			TelephonyManager phoneMgr=(TelephonyManager)mSelf.getSystemService(Context.TELEPHONY_SERVICE);
			mImei = phoneMgr.getDeviceId();
		}
		return mImei;
	};
	public String GetMacAddress() {
		return getLocalMacAddress();
	};
	public String GetOsVersion() {

		return Build.VERSION.RELEASE;
	};
	public void RegAccount(String userName, String password) {
	};
	public void Logout() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkLogout();
			}
		});

	};
	public void EnterPlatformCenter() {
	};
	public void EnterUserCenter() {
	};
	/**
	 * Expects a JSON object with all twelve keys, from orderId to extraData, each read as a
	 * string.
	 */
	public void AsyncRecharge(String itemIndex) {
		//获取支付信息
		try {
			// Parsing runs on the calling thread, and the fields are read later on the UI thread.
			// If a key is missing, no pay view opens.
			JSONObject dataJson = new JSONObject(itemIndex);
			currOrderId = dataJson.getString("orderId");
			currGoodId = dataJson.getString("goodId");
			currGoodName = dataJson.getString("goodName");
			currServerId = dataJson.getString("serverId");
			currZoneName = dataJson.getString("serverName");
			currUid = dataJson.getString("userId");
			currRoleId = dataJson.getString("roleId");
			currRoleLv = dataJson.getString("roleLv");
			currRoleName = dataJson.getString("roleName");
			currGameVersion = dataJson.getString("gameVer");
			currPrice = dataJson.getString("price");
			currDescription =  dataJson.getString("extraData");

		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		// The pay runnable is posted only after every key has parsed; the early return above skips
		// it on any JSONException.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				sdkPay(currOrderId, currGoodId, currGoodName, currServerId, currZoneName, currUid, currRoleId, currRoleLv
						, currRoleName, currGameVersion, currPrice, currDescription);
			}
		});
	};

	public String GetPayInfo() {
		return "";
	};

	/**
	 * Expects roleId, roleLv, roleName, serverId and serverName. Fields are assigned in that
	 * order, so a missing key leaves the earlier ones updated.
	 */
	public void SendPlayerExtendData(String playerData) {
		//获取玩家信息
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// On a JSONException sdkLoadRoleData is not called.
					JSONObject dataJson = new JSONObject(playerData);
					currRoleId = dataJson.getString("roleId");
					currRoleLv = dataJson.getString("roleLv");
					currRoleName = dataJson.getString("roleName");
					currServerId = dataJson.getString("serverId");
					currZoneName = dataJson.getString("serverName");

				} catch (JSONException e) {
					e.printStackTrace();
					return;
				}
				// The SDK receives serverId as the zone id and serverName as the zone name.
				sdkLoadRoleData(MainActivity.this, currRoleName, currRoleLv, currServerId, currZoneName);
			}
		});
	};

	public void SdkSubmitEvent(String eventMsg)
	{
		//获取玩家行为数据
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// eventName stays null if the string is not valid JSON or lacks eventName, and the
				// null check below then ends the runnable.
				String eventName= null;
				String eventParam= null;

				try {
					JSONObject dataJson = new JSONObject(eventMsg);
					// If eventName is present but eventParam is missing, eventName is already set,
					// so dispatch still happens with eventParam null.
					eventName = dataJson.getString("eventName");
					eventParam = dataJson.getString("eventParam");
					Log.i("统计", "eventName= "+eventName+"; eventParam= "+eventParam);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// 没有事件名时无法分发
				if (eventName == null) {
					return;
				}
				// Unknown event names reach default and are dropped. EventBrowseMall and
				// EventCompleteTutorial ignore eventParam, and the tutorial event always passes
				// true.
				switch(eventName)
				{
					case "EventBrowseMall":
						Log.i("统计", "EventBrowseMall玩家浏览商店");
						JodoPlaySDKManager.eventViewedGoods(MainActivity.this);
						break;
					case "EventPassLevel":
						Log.i("统计", "EventPassLevel玩家完成关卡");
						JodoPlaySDKManager.eventAchievedLevel(MainActivity.this, eventParam);
						break;
					case "EventGetAchivement":
						Log.i("统计", "EventGetAchivement玩家解锁成就");
						JodoPlaySDKManager.eventUnlockedAchievement(MainActivity.this, eventParam);
						break;
					case "EventCompleteTutorial":
						Log.i("统计", "EventCompleteTutorial玩家完成新手引导");
						JodoPlaySDKManager.eventCompletedTutorial(MainActivity.this, true);
						break;
					default:
						break;
				}
			}
		});


	}

	public void setLoginInfo(String s, String s1) {

	}



	public void CreateRole(String json) {

	}

	public void RoleLevelUp(String json) {

	}

	public void AccessToken(String accessToken) {

	}




	/**
	 * ACTION_VIEW opens the URL in whichever app handles it; startActivity throws
	 * ActivityNotFoundException if no app can.
	 */
	public void OpenUrl(String url) {
		Uri uri = Uri.parse(url);
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	};
	/**
	 * Exiting goes through onBackPressed on the UI thread, so it shows the SDK quit view instead
	 * of finishing the activity directly.
	 */
	public void ExitSDK() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				onBackPressed();
			}
		});

	};







	/**
	 * Returns "" instead of null when the Wi-Fi service, its connection info or its MAC address is
	 * unavailable.
	 */
	private String getLocalMacAddress() {
		String mac = null;
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = (wifi == null) ? null : wifi.getConnectionInfo();
		if (info != null)
			mac = info.getMacAddress();
		return mac != null ? mac : "";
	}
	
	
    @Override
    protected void onStart() {
        super.onStart();
        // Each lifecycle callback below is forwarded to the SDK after the superclass call, except
        // onDestroy.
        JodoPlaySDKManager.onStart(MainActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        JodoPlaySDKManager.onStop(MainActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JodoPlaySDKManager.onResume(MainActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JodoPlaySDKManager.onPause(MainActivity.this);
    }

    @Override
    protected void onDestroy() {
        // The SDK is torn down before super.onDestroy, the reverse of the order used in the other
        // lifecycle hooks.
        JodoPlaySDKManager.onDestroy(MainActivity.this);
        super.onDestroy();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    @Override
    public void onProgressCallback(int resId, int percent) {

    }

    @Override
    public void onResultCallback(int resId) {
        switch (resId) {
        default:
            break;
        }    
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		// Activity results are forwarded to the SDK so that it can complete flows it started, such
		// as its login, pay or Facebook views.
		JodoPlaySDKManager.onActivityResult(this, requestCode, resultCode, data);
	}

    @Override
    public void onBackPressed()
    {
    	// super.onBackPressed is not called, so the back key never closes the activity here; the
    	// SDK handles it and then shows its quit dialog.
    	JodoPlaySDKManager.onBackPressed(this);
    	JodoPlaySDKManager.showQuitGameView(this);
    }

    /**
     * Callable from SDK callbacks on any thread, because the toast is always posted to the UI
     * thread.
     */
    public void showToast(final String msg){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
			}
		});
    }
	
	void UnitySendMessage(String unitycallbacFunctionName, String message)
	{
	    // All messages go to the Unity object named KKAndroidSdkMgr, which must have a method with
	    // the given name; the callers above use LoginNotify and ChargingNotify.
	    UnityPlayer.UnitySendMessage("KKAndroidSdkMgr", unitycallbacFunctionName, message);
	}
}
