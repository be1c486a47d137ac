package com.ralradex.paysdk;

import com.ralradex.common.IPublic;

/**
 * SDK方法返回的状态码
 */
public class JodoPlaySDKStatusCode implements IPublic{
	/** 成功  0*/
	public static final int SUCCESS = 0;			
	/** 失败  -1*/
	public static final int FAIL = -1;                 
	/** 切换账号关闭窗口  1*/
	public static final int LOGIN_CLOSE = 1;            
	/** 初始化失败  2*/
	public static final int INIT_FAIL = 2;
	/** 补单/下单 - 成功  3*/
	public static final int ORDER_SUCCESS = 3;			
	/** 补单/下单 - 失败  4*/
	public static final int ORDER_FAILED =4;			
	/** 补单/下单 - 异常(Checkout 不成功) 5*/
	public static final int ORDER_EXCEPTION = 5;			
	/** 单机游戏 补单 - 成功  6*/
	public static final int SINGLE_GAME_ORDER_SUCCESS = 6;	
	/** 单机游戏 下单 - 失败  7*/
	public static final int SINGLE_GAME_ORDER_FAILED = 7;	
	/** 单机游戏 下单 - 异常(Checkout 不成功)  8*/
	public static final int SINGLE_GAME_ORDER_EXCEPTION = 8;
	/** 补单/下单 - 需要重试  10*/
	public static final int ORDER_NEED_RETRY = 10;
	/** 单机游戏 下单 - 需要重试  9*/
	public static final int SINGLE_GAME_ORDER_NEED_RETRY = 9;
	/** 单机游戏 下单 - 订单已发货  11*/
	public static final int SINGLE_GAME_ORDER_ALREADY_DELIVEFIED = 11;
	/** 角色加载失败 12 */
	public static final int ROLE_LOADED_FAIL = 12;
	/** 下载进度  77*/
	public static final int DOWNLOAD_PROGRESS = 77;
	/** Facebook Like - 登录失败  13*/
	public static final int FBLIKE_CALLBACK_NOFACEBOOK = 13;
	/** Facebook Like - 已点赞  14*/
	public static final int FBLIKE_CALLBACK_LIKE = 14;
	/** Facebook Like - 未点赞，已尝试进入点赞页  15*/
	public static final int FBLIKE_CALLBACK_ALREADY_LIKE = 15;
	/** Facebook Like - 点赞按钮未打开  16*/
	public static final int FBLIKE_CALLBACK_FBLIKE_DISABLE = 16;
	/** Facebook Share - 分享按钮未打开  17*/
	public static final int FBLIKE_CALLBACK_FBSHARE_DISABLE = 17;
	/** Facebook Share - 请求太频繁了  18*/
	public static final int FBLIKE_CALLBACK_FBSHARE_TOOFREQUENT = 18;
	/** 更新 - 附加资源下载  101 */
	public static final int ADDTION_RESOURCE = 101;
	/** 更新 - 增量下载包包下载进度  199*/
	public static final int ADD_DOWNLOAD_PROGRESS = 199;
	/** 更新 - 解压缩进度  200*/
	public static final int UNZIP_PROGRESS = 200;
	/** 更新 - 解压缩结果  201*/
	public static final int UNZIP_RESULT = 201;
	/** facebook gift - 成功*/
	public static final int GIFT_SUCCESS = 3;
	/** facebook gift - 失败*/
	public static final int GIFT_FAILED =4;
	/** facebook gift - 异常(Checkout 不成功)*/
	public static final int GIFT_EXCEPTION = 5;
	/** facebook gift - 需要重试*/
	public static final int GIFT_NEED_RETRY = 10;
}
