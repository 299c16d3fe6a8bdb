/*
 * Holds the SDK's fixed settings: server endpoint strings, version values, SharedPreferences key
 * names and resource type names. Most endpoint constants are built by appending a path to
 * WEBROOT_SDK or WRB_URL during static initialization. Because those two roots are not final,
 * assigning them later does not change any endpoint string that was already built from them. The
 * same holds for WECHAT_PLUG_ACTIVITY and URL_NOTIFY_URL.
 */
package com.dradevel.sdk.milusdk.util;

public class Constants {
	

	/** 联运唯一标识码 */
	public static final String SECRET_KEY = "YOUR_SECRET_KEY";
	
    public static final String URL_GETVERYCODE = "https://sys.gamehub.example/api.php?s=public/send_verify_code";  	       // 获取验证码
    public static final String URL_GETAPPINFO = "https://sys.gamehub.example/api.php?s=/Application/getApplicationIcon/";  	       // 获取icon和分享地址
    public static final String URL_UPDATE_APK_URL = "https://cps.gamehub.example/index.php?s=/public/games";  //官方版本更新
    public static final String URL_Float_USER="https://sys.gamehub.example/api.php?s=/user/index/username/";  //悬浮窗个人信息
    public static final String URL_VERIFYMOBILE = "https://sys.gamehub.example/api.php?s=public/verifyMobile";  	       //验证手机
    public static final String WEBROOT_SYS = "https://sys.gamehub.example/";
    public static final int    VERSION_CODE		  = 1;           // 用于统计版本使用的code(版本控制,默认1)
	/**
	 * URL_GET_CHARGERCHANNEL appends this as its v query value, so a new version number also
	 * changes that request.
	 */
	public static final String VERSION   		  = "4.0.6";         // 版本号
	public static final String URL_CHARGER_CAIFUTONGBACK="";
	/**
	 * The derived endpoints below copy this value once, during static initialization, in the order
	 * the fields are declared. Each field that appends to it must stay below this declaration.
	 */
	public static String WEBROOT_SDK ="https://sdk2.gamehub.example/";// 初始化sdk登陆url
	public static String WRB_URL ="https://sdk2.gamehub.example/"; // 浮标中心
	public static String WECHAT_PLUG_PACKAGE_NAME = "com.maiyou.wechat";   //这是微信插件的包名
	/**
	 * Built once from WECHAT_PLUG_PACKAGE_NAME; giving the package name a new value later leaves
	 * this string unchanged.
	 */
	public static String WECHAT_PLUG_ACTIVITY = WECHAT_PLUG_PACKAGE_NAME+".MainActivity";//这是微信插件的主Activity
	// 夜神模拟器包名和别名
	public static  String NOX_PACKAGE_NAME="com.bignox.launcher";
	public static  String NOX_LAUNCHER="com.vphone.launcher";
	/**
	 * The value is a plain, non-final int, so code can replace the default at run time.
	 */
	public static int uploadActiveTime = 5000;  // 激活上传时间， 默认5秒

	// 设置角色信息
	public static final String URL_SET_ROLE_DATE = WEBROOT_SDK + "account/setRole";
	// 用户协议页面
    public static final String URL_USER_AGREMENT = WEBROOT_SDK+"sdk/xieyi.html";
	// 充值说明
	public static final String URL_USER_EXPLAIN = WEBROOT_SDK+"sdk/pay_des.html";
	// 注册
	public static final String URL_USER_REGISTER = WEBROOT_SDK+"account/register";
	// 素材认证
	public static final String URL_MATERIAL = WEBROOT_SDK+"basic/getMaterial";
	// 用户登录接口
	public static final String URL_USER_LOGIN = WEBROOT_SDK+"account/login";
	// 支付结果
	public static final String URL_PAY_RESULT = WEBROOT_SDK+"basic/getPayResultList";
	// 升级更新接口
	public static final String URL_APK_UPDATE = WEBROOT_SDK+"basic/getUpdate";
	//一键注册的地址
	public static final String URL_USER_ONKEY2REGISTER = WEBROOT_SDK+"account/getRandUsername";

	//退出接口
	public static final String URL_USER_LOGIN_OUT = WEBROOT_SDK + "account/logout";

	//微信，支付宝，银联的通道的地址
	public static final String URL_GET_CHARGERCHANNEL = WEBROOT_SDK+"sdk/getPayWay.php?v="+Constants.VERSION;
	/**
	 * 支付宝app支付接口:
	 */
	// 支付宝
	public static final String URL_CHARGER_ZIFUBAO= WEBROOT_SDK+"sdk/alipay/alipay.php";
	// 支付宝
	public static final String URL_CHARGER_NEW_ZIFUBAO= WEBROOT_SDK+"sdk/alipay_new/alipay.php";
	// 微信
	public static final String URL_CHARGER_WX= WEBROOT_SDK+"sdk/wxpay_v2/wxpay.php";
	// 支付宝返回的地址
	public static  String URL_NOTIFY_URL=WEBROOT_SDK+"sdk/alipay/notify_url.php";
	/**
	 * TT币充值
	 */
	public static final String URL_USER_PAYTTB  = WEBROOT_SDK + "sdk/ttbpay/getTTB.php";
	public static final String URL_USER_CHAGETTB  = WEBROOT_SDK + "sdk/ttbpay/ttbnew.php";
	/**
	 * TT币充值状态和订单号查询
	 */
	public static final String URL_STATE_ORDER_SERCH  = WEBROOT_SDK + "ypay/nobankcard/search_orderid.php";
	public static final String URL_IMSI_USERINFO = WEBROOT_SDK + "sdk/searchUserBuImeil.php";
	/**
	 * 获取客服的联系方式<br>
	 * 包括QQ，电话
	 */
	public static final String URL_GETSERVICE_TELANDQQ  = WEBROOT_SDK+"sdk/getKefu.php";
	/**
	 * 财付通支付接口的URL
	 */
	public static final String URL_CHARGER_CAIFUTONG = WEBROOT_SDK+ "sdk/tenpay/tenpay.php";
	/**
	 * 易宝一键支付接口的URL
	 */
	public static final String URL_USR_ONEKEYPAY = WEBROOT_SDK+ "sdk/ypay/yeepay.php";

	public static final String URL_WFT_ALIPAY_PAY  = WEBROOT_SDK +"sdk/wftpay_v2/wftpay.php";

	public static final String URL_WFT_WECHAT_PAY  = WEBROOT_SDK +"sdk/wftpay/wftpay.php";

	public static final String URL_ALIPAY_PAY  = WEBROOT_SDK + "sdk/alipay_rsa2/alipay.php";

	public static final String URL_SFT_PAY = WEBROOT_SDK + "sdk/shengpay/shengpay.php";

	/**
	 * 宝付支付接口的URL
	 */
	public static final String URL_USR_ECOPAY = WEBROOT_SDK + "sdk/payeco/payeco.php";
	public static final String URL_PAY_NOTIFY = WEBROOT_SDK+"payeco/Return_url.php";
	
	/**
	 * 充值中心的URL
	 */
	public static final String URL_USR_MOBILECARDPAY = WEBROOT_SDK + "cypay/nobankcard/nobankcard.php";
	
	/**
	 * 请求充值记录
	 */
	public static final String URL_ORDER_SEARCH = WEBROOT_SDK + "sdk/payRecords_page.php";
	
	public static final String URL_GAMEDTAIL_MSG = WEBROOT_SDK+"sdk/getGameDetail.php";
	public static final String URL_GET_GAMEGIFT = WEBROOT_SDK+"sdk/getGiftCode.php";
	public static final String URL_GAMEGIFT_ITEM = WEBROOT_SDK+"sdk/getGiftList.php";
	public static final String URL_Float_Gift=WEBROOT_SDK+"cysdkfloat/gift.php";
	public static final String URL_Float_Kefu=WEBROOT_SDK+ "cysdkfloat/kefu.php";
	public static final String URL_Float_BBS=WEBROOT_SDK+ "forum.php";
	public static final String URL_Forgetpwd = WEBROOT_SDK + "account/findPass";

	/**
	 * The qualified Constants.WRB_URL would also compile if WRB_URL were declared below this line,
	 * but the field would then still be null. The result would begin with "null" instead of the
	 * address.
	 */
	public static final String PAY_CENTER_URL = Constants.WRB_URL + "pay/index";    //支付中心
	public static final String USER_CENTER_URL = Constants.WRB_URL + "user/index";    //用户中心
	public static final String LOGIN_CENTER_URL = Constants.WRB_URL + "login"; // 登录中心


    /**
     * A holder for native page codes, with the login page as code 1.
     */
    public final static class NativePage {
		// 登录中心
		public static final int LOGIN = 1;
	}

	/**
     * CONFIG配置文件SharedPreferences保存的key
     */
    public static final String ISFIRST_INSTALL   = "isfirst_install_config";
    public static final String CONFIG			 = "config";
    public static final String LOGIN_USER_PWD      = "login_user_pwd";
    public static final String LOGIN_USER_USERNAME = "login_user_username";
    public static final String ICON_URL = "icon_url";
    public static final String LOGO_URL = "logo_url";



    /**
     * 资源类型名
     */
    public final class Resouce{
    	/**
    	 * These are the type names Android uses for resource groups such as id, layout, drawable
    	 * and string. As compile-time constants they can be read as Constants.Resouce.ID without
    	 * creating an instance of the inner class.
    	 */
    	public static final String ID = "id";
		public static final String LAYOUT = "layout";
		public static final String DRAWABLE = "drawable";
		public static final String STRING = "string";
    }
    
}
