/*
 * Wraps OkHttpUtils GET and form-POST requests and routes each reply to a RequestCallback,
 * identified by an integer request key taken from the constants below. Each POST variant first
 * asks LoginUtils whether to abort and log out. It then stamps version fields into the "val" JSON
 * parameter, tags the request, and on reply parses the JSON "code" field. Codes 119 and 200 clear
 * the stored and in-memory session keys and navigate away; 4012 is delegated; 401/402 go to
 * permissionDenied; 100/1001 count as success. The variants differ in who receives the callback
 * and in whether other codes toast, report failure, or both.
 */
package com.rs.dhb.tools.net;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rs.ipc.R;
import com.rs.dhb.base.app.AppUtils;
import com.rs.dhb.home.activity.HomeActivity;
import com.rs.dhb.login.activity.LoginActivity;
import com.rs.dhb.me.activity.MeFragment;
import com.rs.dhb.utils.HtmlUtil;
import com.rs.dhb.utils.LoginUtils;
import com.zenvidex.dhbplugin.crypto.JsonUtils;
import com.zenvidex.dhbplugin.net.RequestCallback;
import com.zenvidex.dhbplugin.text.StringUtils;
import com.zenvidex.dhbplugin.util.AppVersion;
import com.zenvidex.dhbplugin.util.IntentUtils;
import com.zenvidex.dhbplugin.util.PrefsStore;
import com.zenvidex.dhbplugin.view.LoadingDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.BitmapCallback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

import rs.dhb.manager.home.activity.MHomeActivity;

/**
 * 接口工具类
 */
public class ZenviDexNet {
	/**
	 * Compared as a string with the reply's "code" field in every POST handler; a 1001 reply is
	 * handled like "100": networkSuccess first, then the optional server message.
	 */
	public static final String CODE_1001 = "1001";
	/**
	 * "401" and "402" both route to RequestCallback.permissionDenied, which receives the parsed
	 * JSON object, the key, the code and the message.
	 */
	public static final String CODE_401 = "401";
	public static final String TAG = "ZenviDexNet";
	public static final int TIMEOUT = 10000;
	public static final String SUCCESS = "SUCCESS";

	/**
	 * The int constants from here on are request keys. A caller passes one to a do* method and
	 * gets it back unchanged in networkSuccess, networkFailure or permissionDenied, so one
	 * callback can tell which request replied. Values are not unique across names; for example,
	 * GOODSCARTITEM and GOODSDETAIL are both 405, so a callback switching on the key handles them
	 * as one case.
	 */
	public static final int ABOUTDHB = 608;
	public static final int ADD2SHOPPINGCAR = 407;
	public static final int ADD2SHOPPINGCARNEW = 424;
	public static final int ADDCARD = 812;
	public static final int ADDCLIENT = 1010;
	public static final int ADDMULTI = 461;
	public static final int ADDOPTIONS = 462;
	public static final int ADDRESSADD = 588;
	public static final int ADDRESSSUBMIT = 508;
	public static final int ALIPAYPAY = 802;
	public static final int ASKEDCODE = 1029;
	public static final int AUDICLIENT = 1033;
	public static final int AUDIFAILD = 1032;
	/**
	 * ActionCustomer has the same value, 103, as GLOBALRIGHT, so both arrive identically in a
	 * callback.
	 */
	public static final int ActionCustomer = 103;
	public static final int ActionGetPrivileges = 105;
	public static final int ActionStandbyEvents = 104;
	public static final int BACKORDERS = 709;
	public static final int BINDDEVICE = 423;
	public static final int BRANDPERMISSION = 1019;
	public static final int BUDGEDETAIL = 605;
	public static final int CANCELORDERS = 708;
	public static final int CANCELRETURNS = 575;
	public static final int CANCEL_SEND = 519;
	public static final int CARTANDRELATIONS = 459;
	public static final int CARTDELETE = 409;
	public static final int CARTFOLLOW = 417;
	public static final int CARTGIFT = 415;
	public static final int CARTINVALID = 416;
	public static final int CARTLISTFGM = 408;
	public static final int CART_ADD_NEW = 621;
	public static final int CART_BASE_INFO = 620;
	public static final int CATEGORY = 303;
	public static final int CATEGORY1 = 300;
	public static final int CATEGORY2 = 301;
	public static final int CATEGORY3 = 302;
	public static final int CHECKCART = 410;
	public static final int CHECKCART2 = 412;
	public static final int CHECKCARTBACK = 450;
	public static final int CHECKCODE = 2024;
	public static final int CHECKINVALID = 2008;
	public static final int CHECKISRED = 419;
	public static final int CHECKMOBILE = 520;
	public static final int CHECKMODIFYCODE = 585;
	public static final int CHECKPASSWORD = 2026;
	public static final int CHECKPAYSTATUS = 448;
	public static final int CHECKRETURNGOODS = 504;
	public static final int CHOISETRADE = 560;
	public static final int CHOOSECOMPANY = 555;
	public static final int CITYINFO = 589;
	public static final int CLIENTRANKPIC = 1017;
	public static final int CLIENTSCREENING = 1003;
	public static final int COMBINEDSTATICS = 427; // 组合商品列表
	public static final int COMBINEDUNPADLIST = 428; // 未搭配组合列表
	public static final int COMPANYDATE = 1018;
	public static final int COMPANYINFO = 603;
	public static final int COMPANYSUBMIT = 604;
	public static final int CONFIRMCODE = 514;
	public static final int CONFIRMOUTSTORE = 1035;
	public static final int CONFIRMRECEIPT = 558;
	public static final int CONFIRM_SEND = 518;
	public static final int CONFIR_RECEIVED = 520;
	/**
	 * COPYORDERS shares 555 with CHOOSECOMPANY; a callback cannot tell these two requests apart by
	 * key alone.
	 */
	public static final int COPYORDERS = 555; // 拷贝订单
	public static final int CRASHUPLOAD = 561;
	public static final int ClientRelation = 909;
	public static final int DEFAULTCLIENT = 1030;
	public static final int DELETECARD = 811;
	public static final int DELETE_ADDRESSSUBMIT = 5008;
	public static final int DELIVERYPAY = 904;
	public static final int DEPOSITPAY = 903;
	public static final int DISCOUNTS_CENTER_ACCEPT = 2015; // 立即领取
	public static final int DISCOUNTS_GET_FREIGHT = 2016;
	public static final int DISCOUNTS_GET_UNFREE_FREIGHT_GOODS = 2027;
	public static final int EDITPERSONINFO = 509;
	public static final int FEEDBACK = 901;
	public static final int GETACTIVITYMSGLIST = 711;
	public static final int GETALLCOMPANYINFO = 550;
	public static final int GETAREAINFO = 1005;
	public static final int GETBANKCARDLIST = 1040;
	public static final int GETBANKLIST = 1041;
	public static final int GETBIGIMAGE = 421;
	public static final int GETBUDGETFILTER = 606;
	public static final int GETBUDGETLIST = 602;
	public static final int GETCARDCODE = 813;
	public static final int GETCARDLIST = 810;
	public static final int GETCARTNUM = 101;
	public static final int GETCHECKCODE = 2025;
	public static final int GETCITYINFO = 1006;
	public static final int GETCLEARLIST = 1008;
	public static final int GETCLIENTCONTENT = 1002;
	public static final int GETCLIENTLIST = 1001;
	public static final int GETCLIENTRANK = 1016;
	public static final int GETCLIENTTYPE = 1004;
	public static final int GETCUSTOMLIST = 510;
	public static final int GETFINANCELIST = 1051;
	public static final int GETGETLEAVEMSGLIST = 704;
	public static final int GETIMACCOUNT = 460;
	public static final int GETINTEGRALINFO = 2101;
	public static final int GETLASTESCHWORD = 425;
	public static final int GETLEVMSGLIST = 706;
	public static final int GETLOGISTICS = 556;
	public static final int GETMESSAGETYPELIST = 700;
	public static final int GETOFFLINELIST = 801;
	public static final int GETORDERCOUNT = 1015;
	public static final int GETORDERLIST = 1011;
	public static final int GETORDERMSGLIST = 701;
	public static final int GETPAYINFORMATION = 1046;
	public static final int GETPAYMEHODS = 800;
	public static final int GETPAYMENTCONTENT = 557;
	/**
	 * GETPICTURE shares 1030 with DEFAULTCLIENT, and ORDERCOPY further down shares 1031 with
	 * MODIFYADDGOODS.
	 */
	public static final int GETPICTURE = 1030;
	public static final int GETPRIVATEKEY = 505;
	public static final int GETPaymentFee = 907;
	public static final int GETREBATEINFO = 2102;
	public static final int GETRELATIONGOODS = 426;
	public static final int GETRETURNATTACHMENT = 905;
	public static final int GETSERVICEAGREEMENT = 1047;
	public static final int GETSETPRINTSIZE = 2000;
	public static final int GETSTAFFLIST = 1007;
	public static final int GETSYSMSGDETAIL = 703;
	public static final int GETSYSMSGLIST = 702;
	public static final int GET_COLLABORATE_LIST = 2017;
	public static final int GET_DISCOUNT_PRICE = 2028;
	public static final int GET_EDIT_PSW_CODE = 2023;
	public static final int GET_OSS_FEDERATION_TOKEN = 2029;
	public static final int GET_UNION_GOODS = 2019;
	public static final int GLOBALRIGHT = 103;
	public static final int GOODSCARTITEM = 405;
	public static final int GOODSDETAIL = 405;
	public static final int GOODSHOME = 102;
	public static final int GOODSLISTFGM = 400;
	public static final int GOODSMULTOPTIONS = 404;
	public static final int GOODSPROMOTIONS = 466;
	public static final int GOODSSCREENING = 406;
	public static final int GOODSSHARE = 465; // 商品详情分享
	public static final int HOMEINFO = 1100;
	public static final int HOMEMULTI = 399;
	public static final int HOME_GET_DISCOUNTS = 2010; // 首页优惠券列表
	public static final int INTERGRAL_INCOME_AND_EXPENSE = 1038;
	public static final int ISSORDEREXTEND = 549;
	public static final int LAUNCH = 650;
	public static final int LEAVEMSGONORDER = 551;
	public static final int LEAVEMSGONRETURN = 553;
	public static final int LIKEGOODS = 420;
	public static final int LIKEORDER = 552;
	/**
	 * LOGINOUT and MYACCOUNT are both 902, and MYINFO and FEEDBACK are both 901.
	 */
	public static final int LOGINOUT = 902;
	public static final int LOGINSUBMMIT = 504;
	public static final int MELISTFGM = 403;
	public static final int ME_GET_DISCOUNTS = 2011; // 我的优惠券
	public static final int ME_GET_DISCOUNTS_CENTER = 2012; // 领券中心
	public static final int ME_INVITE = 2013; // 邀请好友
	public static final int ME_INVITE_REWARD = 2014; // 邀请有奖
	public static final int MLOGINOUT = 9021;
	public static final int MODIFYADDGOODS = 1031;
	public static final int MODIFYGOODS = 1026;
	public static final int MODIFYOPTIONS = 1027;
	public static final int MODIFYPWD = 607;
	public static final int MORDERSCREENING = 1012; // 筛选
	public static final int MRETURNORDERSCREENING = 1020;
	public static final int MSGLISTFGM = 402;
	public static final int MYACCOUNT = 902;
	public static final int MYINFO = 901;
	public static final int OFFLINECANCEL = 559;
	public static final int OFFLINECONFIRM = 560;
	public static final int OFFLINERETURN = 561;
	public static final int ORDERCOPY = 1031;
	public static final int ORDERDETAIL = 413;
	public static final int ORDEREXTRAFILE = 550;
	public static final int ORDERGOODSLIST = 500;
	public static final int ORDERGOODSLIST_S = 503;
	public static final int ORDERINERCOMTION = 563;
	public static final int ORDERLIST = 412;
	public static final int ORDERREMARK = 562;
	public static final int ORDERSCONTENT = 1090;
	public static final int ORDERSCREENING = 502;
	public static final int ORDERSLISTFGM = 401;
	public static final int ORDERSPAYMENT = 554;
	public static final int ORDERSTATUS = 501;
	public static final int OUTSTORE = 1034;
	public static final int OUTSTORESEND = 505;
	public static final int PAYCOMBINEDSTATICS = 429;
	public static final int PAYCONFIRM = 1045;
	public static final int PAYMENTFILTER = 611;
	public static final int PAYMENTLIST = 610;
	public static final int POSTLEVMSG = 707;
	public static final int PUBLISH_UNION_GOODS = 2018;
	public static final int RECEIVEADDRLIST = 507;
	public static final int RECORDSEARCHLOG = 463; // 快速订货记录
	public static final int REDPACKLIST = 521;
	public static final int REQUESTACCOUNT = 600;
	public static final int RESETPASSWORD = 2009;
	public static final int RETURNGOODS = 506;
	public static final int RETURNRECEIVEMONEY = 1013;
	public static final int RETURNSCONTENT = 510;
	public static final int RETURNSGOODSLIST = 511;
	public static final int RETURNSSENDMODE = 512;
	public static final int REVIEW = 710;
	public static final int REVOKE_SHIPS = 515;
	public static final int SALECONTENT = 1025;
	public static final int SALELIST = 1024;
	public static final int SEARCHBARCODE = 422;
	public static final int SENDBINDCARDSMS = 1043;
	public static final int SENDCODE = 513;
	public static final int SENDMODIFYCODE = 580;
	public static final int SENDPAYSMS = 1042;
	public static final int SENDREDPACK = 414;
	public static final int SETNEWPASS = 515;
	public static final int SHARECONTENT = 609;
	public static final int SHAREGOODSCONFIRM = 458;
	public static final int SHAREGOODSSET = 456;
	public static final int SHAREGOODSSETSAVE = 455;
	public static final int SHIPSATTACHMENT = 501;
	public static final int SHIPS_DEFAULT = 516;
	public static final int SHOWPRINT = 2001;
	public static final int SMARTRECEIPTPAY = 908;
	public static final int SUBMITACCOUNT = 601;
	public static final int SUBMITGETLEAVEMSG = 705;
	public static final int SUBMITOFFLINEINFO = 900;
	public static final int SUBMITORDER = 411;
	public static final int SWIPCLIENT = 906;
	public static final int SYNADDRESS = 2006;
	public static final int SYNCATEGORY = 2003;
	public static final int SYNCHECK = 2007;
	public static final int SYNCLIENT = 2005;
	public static final int SYNCONTENT = 2002;
	public static final int SYNPRICE = 2004;
	public static final int SYSTEMINFO = 100;
	public static final int THEME = 200;
	public static final int UPDATECLIENT = 1009;
	public static final int UPDATEDEFAULT = 1052;
	public static final int UPDATEDHB = 612;
	public static final int UPDATEGOODS = 1028;
	public static final int UPDATEORDERAMOUNT = 1091;
	public static final int UPDATEREINVOICE = 591;
	public static final int UPDATERESSSUBMIT = 590;
	public static final int VERIFYANDBINDCARD = 1044;
	public static final int VISITOR = 652;
	public static final int WECHATPAY = 803;

	/**
	 * 统一下单
	 */
	public static final int ADDTRANSORDER = 1048, ADDTRANSORDERWX = 1049, ADDTRANSORDERALI = 1050, ADDTRANSORDERALI_ALIPAY_H5 = 1056, ADDTRANSORDERALI_WECHAT_MINI = 1058,
			DELETEONE = 1053;//删除支付信息
	public static final int CHECKISSCONFIG = 1057;
	public static final int GETNORMALONE = 1054;// 获取常规配置
	public static final int GETPLUSONE = 1055;// 获取plus配置
	public static final int GET_YZJ_WEBVIEW_URL = 1059;
	public static final int CHECK_COLSE_ORDER = 1060;// 关闭订单后查询

	//toB网站接口
	public static final int M_GET_ONLINE_CATEGORY = 2050, // 线上购物商城-分类
										 M_GET_ONLINE_GET_GOODS_LIST = 2051, // 线上购物商城-商品
										 M_GOODSTAGFULL = 2052,
										 M_SPLITTYPES = 2055,
										 M_GETGOODSBRAND = 2054,
										 M_GOODSTYPE = 2056,
										 M_COLLABORATOR = 2057,
										 M_GOODSMULTOPTIONS = 2058,
										 M_GOODS_PRICE_DATA = 2059, //价格定义
										 M_GOODS_ADD = 2060, // 商品加入购物车
										 M_SELECTCLIENT = 2061, //选择客户
										 M_BARCODE = 2062, // 扫描条形码
										 M_CART_LIST = 2063, // 获取购物车列表
										 M_CART_GOODS_REMARK = 2064, // 购物车商品备注
										 M_CART_GOODS_DELETE = 2065, // 购物车商品删除
										 M_CART_ADDMERGE = 2066, // 获取多客户列表/多客户购物车ID/合并本地购物车
										 M_CART_CHECK_OUT = 2067, // 获取要结算的商品
										 M_CART_DEFAULT_INFO = 2068, // 订单结算-默认信息
										 M_DELETE_ORDER_ATTACHMENT = 2069,// 服务端-删除订单附件
										 ORDER_ADD_ATTACHMENT = 2070,// 服务端-添加订单附件
										 ORDER_GET_ATTACHMENT = 2071,// 服务端-获取订单附件
										 ADDTRANSORDER_TENCENT_MSE = 2072,// H5统一下单
										 M_GET_CLIENT_QUALIFICATIONS = 2075, //获取客户默认资质
										 GET_TENCENT_PUSH_CONFIG = 2076,
										 BIND_TENCENT_PUSH = 2077,
										 GET_APP_ICP_NUMBER = 2078,
										 M_ONLINE_ORDERCOPY = 2079, // 在线订单拷贝到购物车
										 M_ONLINE_CART_CLEARALL = 2080, //清空购物车
										 ADDTRANSORDER_HHT  =2081, //汇盟通H5支付
										 PAY_TRANS_CONFIRM_HHT = 2082, //汇盟通银联实名认证
										 RELATION_LOGIN_MOCK=2083;  //关联MOCK接口


	/**
	 * Several keys share this single declaration. The block is not in numeric order: GET_BRAND,
	 * 2030, is listed after 2032. GET_GOODS_PRICE_COMBINED_DETAIL and
	 * REQUEST_REFRESH_CART_INVALID_PROMOTION are both 2033.
	 */
	public static final int HOME_MID = 2020, //首页的 中部banner
	HOME_TOP = 2021,
			HOME_BOTTOM = 2022,
			GET_SINGLE_PRICE=2031,//获得序列号销售价格
			GET_SPILT_TYPE=2032,//获得序列号套用的类别
			GET_BRAND=2030,//序列号品牌
			GET_GOODS_PRICE_COMBINED_DETAIL=2033,//获取商品定义价格
			REQUEST_REFRESH_CART_INVALID_PROMOTION=2033,//刷新购物车享受活动
			LOGIN_MOCK=2034;//mock登录接口
	/**
	 * Continues the 20xx key range from 2035 to 2048; the entries from 2041 on belong to the
	 * marketing-management group named in the inline comment.
	 */
	public static final int LOGIN_METHOD_SET = 2035,//登录方式设置
			          LOGIN_GET_OPENID = 2036,//根据code获取wechat_openid
			LOGIN_WX_BIND = 2037,//账号绑定微信
			LOGIN_WX_UN_BIND =2038,//解除微信号绑定
			CHOOSE_DELIVERY_METHODS = 2039,//配送方式
			ADDRESS_AIP =2040,//地址检查
			// 营销管理
			MANNGER_UPDATERE_INFO = 2041,//营销管理修改资料
			MANNGER_GETPAYFORSHARELIMIT = 2042,
			MANNGER_CREATEPAYFOSHARE = 2043,//营销管理创建垫货单
			GET_CAET_PUHUO_GOODS=2044,//获取垫货单商品
			SUMBMIT_PUHUO_GOODS=2045,//垫货单提交
			GET_DISTRIBUTION_MODE_LIST=2046,//获取配送方式
			GET_ORDER_DEFAULT_INVOICE=2047,
			LOAD_CUSTOM_QUICK_BI_WEBURL=2048;

	/**
	 * Keys in the 3000 range, declared together on one line.
	 */
	public static final int COMBOLIST = 3000, COMBODETAIL = 3001, GETSTAFFDATA = 3002;

	/**
	 * Holds the same text as the boolean extra key "login" that the navigation branches below put
	 * on HomeActivity and MHomeActivity intents; those branches write the literal.
	 */
	private static final String INTENTLOGIN = "login";

	/**
	 * Return values of getNetworkType; UNKNOW is 2, the same number getNetworkType returns as a
	 * literal at its end.
	 */
	public static final int MOBILENET = 0, WIFI = 1, UNKNOW = 2;

	/**
	 * Issues an asynchronous GET with no tag, unlike the POST helpers. The request is therefore
	 * not tied to any Activity, and the caller's BitmapCallback alone receives the decoded image
	 * or the error.
	 */
	public static void DownLoadImg(String url, BitmapCallback callback) {
		OkHttpUtils.get().url(url).build().execute(callback);
	}

	/**
	 * 检查网络状态 true为有网络连接，false为无网络连接
	 */
	public synchronized static boolean checkNetworkState(Context context) {
		// A null context returns false at once. The onError handlers call this with whatever
		// context they hold, and for the Fragment variants that is fg.getActivity(), which Android
		// returns as null once the fragment is detached.
		if (context == null) {
			return false;
		}
		// getSystemService returns Object, hence the cast; a null manager falls through to false.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager != null) {
			// getActiveNetworkInfo gives null when no network is active, which also ends in false.
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info != null) {
				// isAvailable reports whether connectivity is possible on the active network; the
				// onError handlers use the result only to choose between two toast texts.
				return info.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 获得网络状态
	 */
	public static int getNetworkType(Context context) {
		// A null context yields UNKNOW instead of throwing.
		if (context == null) {
			return ZenviDexNet.UNKNOW;
		}
		// Kept as Object first so the null check can run before the cast.
		Object object = context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (object == null) {
			return ZenviDexNet.UNKNOW;
		}
		ConnectivityManager manager = (ConnectivityManager) object;
		// Mobile is tested before Wi-Fi, so a device with both links up reports MOBILENET.
		// getNetworkInfo is called twice per type: once for the null check and once to read the
		// state.
		if (manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null) {
			NetworkInfo.State mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
			// CONNECTING counts as well as CONNECTED, so a link that is still being set up already
			// reports its type.
			if (mobile == NetworkInfo.State.CONNECTED || mobile == NetworkInfo.State.CONNECTING) {
				return ZenviDexNet.MOBILENET;
			}
		}
		// Reached only when the mobile link is absent or neither connected nor connecting.
		if (manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null) {
			NetworkInfo.State wifi  = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
			if(wifi==NetworkInfo.State.CONNECTED||wifi==NetworkInfo.State.CONNECTING) {
				return ZenviDexNet.WIFI;
			}
		}
		// 2 equals UNKNOW. It is returned when neither link is connected or connecting, or when
		// the device reports neither type.
		return 2;
	}



	/**
	 * Downloads the image at url and writes it as JPEG to path through HtmlUtil.saveBitmapToFile.
	 * The call returns at once; the file is written only when the response arrives, and nothing is
	 * written on error.
	 */
	public static void saveImg(String url, final String path) {
		DownLoadImg(url, new BitmapCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(Bitmap bitmap, int id) {
				// path is captured from the outer call, which is why the parameter is final; the
				// bitmap comes from BitmapCallback's decoding of the body.
				HtmlUtil.saveBitmapToFile(bitmap, path, Bitmap.CompressFormat.JPEG);
			}
		});
	}

	/**
	 * Sends an untagged GET and sets the decoded Bitmap on imageView when it arrives. On error
	 * nothing changes, and the view keeps whatever image it had.
	 */
	public static void showImg(String url, final ImageView imageView) {
		OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(Bitmap bitmap, int id) {
				// The view is held by the callback until the reply, so it is set even if its
				// screen has since closed.
				imageView.setImageBitmap(bitmap);
			}
		});
	}

	public static void showImg(String url, final SimpleDraweeView view){
		OkHttpUtils.get().url(url).build().execute(new BitmapCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(Bitmap bitmap, int id) {
			}
		});
	}

	/**
	 * 请求开销的时间
	 **/
	private static void showRequestAndResponseTime(boolean isRequestTime, String url) {
		// Returns at once unless AppEnv.debug is set, so release builds do no work here.
		if (!com.rs.dhb.utils.AppEnv.debug) {
			return;
		}
		long timemillis = new Date().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HHmmss");
		String time = sdf.format(new Date());
		// isRequestTime picks the suffix: "<rqs" for the call made just before sending, "<rsp" for
		// the call made when a reply arrives.
		if (isRequestTime) {
			String message = "time>" + url + "<rqs";
		} else {
			String message = "time>" + url + "<rsp";
		}
	}

	/**
	 * Sends a GET and passes the raw body to networkSuccess without reading any code, unlike the
	 * POST helpers. No LoginUtils check and no version stamping happen on this path.
	 */
	public static void doGet(Context context, String url, final int key) {
		// context must implement RequestCallback; otherwise this cast throws ClassCastException
		// before any request is sent.
		final RequestCallback callback = (RequestCallback) context;
		GetBuilder builder = OkHttpUtils.get().url(url);
		// Only an Activity becomes the tag, so OkHttpUtils can cancel the request by that
		// Activity; other contexts leave it untagged.
		if (context instanceof Activity) {
			builder.tag((Activity) context);
		}
		showRequestAndResponseTime(true, url);
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null) {
					e.printStackTrace();
				}
				// The dialog is dismissed before reporting, so a loading spinner opened by the
				// caller does not outlive a failed call.
				LoadingDialog.dismiss();
				// A cancelled call, for example one cancelled by its tag, shows no toast.
				// networkFailure below still fires with the Call object either way.
				if (!call.isCanceled()) {
					// The toast text depends on current connectivity: no network gives the
					// wangluowei_vs2 string, otherwise the jiazaishi_mo3 string is used.
					if(!checkNetworkState(context)) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					}else {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// A reply arriving after the Activity began finishing is dropped: neither success
				// nor failure is reported.
				if (context instanceof Activity && ((Activity) context).isFinishing()) {
					return;
				}
				// The whole body goes to networkSuccess whatever it contains. This path does not
				// dismiss the loading dialog.
				callback.networkSuccess(key, response);
			}
		});
	}

	/**
	 * Form POST where the context itself is the callback. Any reply that parses and carries none
	 * of the special codes is passed to networkSuccess, so this overload never reports failure for
	 * an unknown code.
	 */
	public static void doPost(Context context, String url, final int key, Map<String, String> params) {
		try {
			// If LoginUtils.hasValidSkeyString returns true for these params, no request is sent:
			// logoutAndGoLaunch runs and the method returns. An exception thrown by the check is
			// only printed, and the request then goes ahead.
			if (LoginUtils.hasValidSkeyString(params)) {
				LoginUtils.logoutAndGoLaunch(context);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// context must implement RequestCallback; the cast throws ClassCastException otherwise,
		// after the LoginUtils check but before sending.
		final RequestCallback callback = (RequestCallback) context;
		// Stamps version fields into "val". The returned map is the caller's own map, so the
		// caller sees the rewritten "val" afterwards.
		params = getVersionParams(params);
		boolean isAc = context instanceof Activity;
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		// Copied into a final local so the anonymous callback below can read it.
		final boolean isActivity = isAc;
		// Every entry becomes one form field, including the rewritten "val".
		for (String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		if (isAc) {
			builder.tag((Activity) context);
		}
		showRequestAndResponseTime(true, url);
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null) {
					e.printStackTrace();
				}
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(context)) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// A finishing Activity gets no callback and keeps any loading dialog; the dismiss
				// below is skipped too.
				if (isActivity && ((Activity) context).isFinishing()) {
					return;
				} else {
					try {
						// Dismissed before parsing, so the dialog closes even when parsing throws.
						LoadingDialog.dismiss();
						JSONObject jsonObject = new JSONObject(response);
						// getString throws JSONException when "code" is missing. The catch below
						// then reports networkFailure with the exception text.
						String code = jsonObject.getString("code");
						// optString gives an empty string when "message" is absent, so such a
						// reply still dispatches, unlike the overloads that call getString.
						String msg = jsonObject.optString("message");
						// 119 and 200 end the session, 4012 is delegated, 401/402 are permission
						// denials, 100/1001 are successes with an optional server message, and
						// every other code goes to networkSuccess in this overload.
						switch (code) {
							case "119":
							case "200":
								IntentUtils.showToast(context, msg);
								// Inside HomeActivity, p_skey and p_mskey are cleared in shared
								// storage and in AppUtils before LoginActivity starts and the home
								// screen finishes, so a later request cannot pick up the old keys.
								if (context instanceof HomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((HomeActivity) context).finish();
								} else if (context instanceof MHomeActivity) {
									// Same teardown for the MHomeActivity home screen;
									// LoginActivity replaces it in the same way.
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((MHomeActivity) context).finish();
								} else {
									// From any other screen the stored keys are always cleared,
									// but navigation depends on which in-memory key was set. A set
									// skey leads to HomeActivity; otherwise a set mskey leads to
									// MHomeActivity, each with the extra "login" set to true. If
									// both are already null, no screen is started.
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									// skey is tested first, so when both keys are set HomeActivity
									// is opened, and mskey is cleared in the same step.
									if (AppUtils.skey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, HomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									} else if (AppUtils.mskey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, MHomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									}
								}
								break;
							case "4012":
								// 4012 is handed over whole, with the raw response, to
								// ZenviDexNetNeedHandlerOtherCode. No toast or callback is issued
								// here.
								ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, context, key, response);
								break;
							case CODE_401:
							case "402":
								// permissionDenied receives the whole parsed object as well as the
								// code and message, so the caller can read other fields of the
								// reply.
								callback.permissionDenied(jsonObject, key, code, msg);
								break;
							case "100":
							case CODE_1001:
								// Success is reported before the server message is shown;
								// displayBackendServiceMessage catches its own errors, so it
								// cannot stop this callback.
								callback.networkSuccess(key, response);
								displayBackendServiceMessage(jsonObject);
								break;
							default:
								// In this overload an unrecognized code is still a success; the
								// caller must inspect the body itself.
								callback.networkSuccess(key, response);
								break;
						}
					} catch (JSONException exception) {
						exception.printStackTrace();
						// Malformed JSON or a missing code is reported with the exception text.
						// networkFailure therefore receives a Call from onError and a String here,
						// and callers must handle both.
						callback.networkFailure(key, exception.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Variant for Object-valued params with an explicit callback. The whole body, including the
	 * LoginUtils check and request setup, sits in one try: an exception anywhere there is printed,
	 * and then neither a request nor a callback happens.
	 */
	public static void doPostNoHandleError(Context context, final RequestCallback callback, String url, final int key, Map<String, Object> params) {
		try {
			// hasValidSkey is the Object-map form of the check. An exception from it falls to the
			// outer catch and also stops the request, unlike the String-map overloads, which go
			// ahead.
			if (LoginUtils.hasValidSkey(params)) {
				LoginUtils.logoutAndGoLaunch(context);
				return;
			}
			// Every value is converted to a string after "val" is stamped; see getVersionAndParams
			// for the conversion and its error result.
			Map<String, String> stringParams = getVersionAndParams(params);
			PostFormBuilder builder = OkHttpUtils.post().url(url);
			for (String k : stringParams.keySet()) {
				builder.addParams(k, stringParams.get(k));
			}
			showRequestAndResponseTime(true, url);
			// The context is used as the tag whatever its type, whereas the String-map overloads
			// tag only Activities.
			builder.tag(context).build().execute(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					if (e != null) {
						e.printStackTrace();
					}
					LoadingDialog.dismiss();
					if (!call.isCanceled()) {
						if (!checkNetworkState(context)) {
							IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
						} else {
							IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
						}
					}
					callback.networkFailure(key, call);
				}

				@Override
				public void onResponse(String response, int id) {
					showRequestAndResponseTime(false, url);
					// A reply for a finishing Activity is dropped with no callback.
					if (context instanceof Activity && ((Activity) context).isFinishing()) {
						return;
					} else {
						try {
							LoadingDialog.dismiss();
							JSONObject jsonObject = new JSONObject(response);
							String code = jsonObject.getString("code");
							// getString here means a reply without "message" throws, and it is
							// reported as networkFailure with the exception text even when the
							// code itself was valid.
							String msg = jsonObject.getString("message");
							switch (code) {
								case "119":
								case "200":
									IntentUtils.showToast(context, msg);
									if (context instanceof HomeActivity) {
										PrefsStore.putStringMultiProcess(context, "p_skey", null);
										PrefsStore.putStringMultiProcess(context, "p_mskey", null);
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, LoginActivity.class);
										context.startActivity(intent);
										((HomeActivity) context).finish();
									} else if (context instanceof MHomeActivity) {
										PrefsStore.putStringMultiProcess(context, "p_skey", null);
										PrefsStore.putStringMultiProcess(context, "p_mskey", null);
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, LoginActivity.class);
										context.startActivity(intent);
										((MHomeActivity) context).finish();
									} else {
										PrefsStore.putStringMultiProcess(context, "p_skey", null);
										PrefsStore.putStringMultiProcess(context, "p_mskey", null);
										// skey is checked before mskey. With neither set, the
										// stored keys are cleared but no screen opens.
										if (context != null && AppUtils.skey != null) {
											AppUtils.skey = null;
											AppUtils.mskey = null;
											Intent intent = new Intent(context, HomeActivity.class);
											intent.putExtra("login", true);
											context.startActivity(intent);
										} else if (context != null && AppUtils.mskey != null) {
											AppUtils.skey = null;
											AppUtils.mskey = null;
											Intent intent = new Intent(context, MHomeActivity.class);
											intent.putExtra("login", true);
											context.startActivity(intent);
										}
									}
									break;
								case "4012":
									ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, context, key, response);
									break;
								case CODE_401:
								case "402":
									callback.permissionDenied(jsonObject, key, code, msg);
									break;
								case "100":
								case CODE_1001:
									callback.networkSuccess(key, response);
									displayBackendServiceMessage(jsonObject);
									break;
								default:
									// Unknown codes become networkFailure with the server message
									// and no toast; showing it is left to the caller.
									callback.networkFailure(key, msg);
									break;
							}
						} catch (JSONException exception) {
							exception.printStackTrace();
							callback.networkFailure(key, exception.getMessage());
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fragment variant with a separate callback. It shows the loading dialog itself before
	 * sending, tags the request with the fragment's Activity, and drops replies once the fragment
	 * is no longer added.
	 */
	public static void doPostWithHandleError(Fragment fg, final RequestCallback callback, String url, final int key, Map<String, String> params) {
		try {
			if (LoginUtils.hasValidSkeyString(params)) {
				// logoutAndGoLaunch receives fg.getContext(), which is null for a detached
				// fragment. Any exception from this block is printed and the request proceeds.
				LoginUtils.logoutAndGoLaunch(fg.getContext());
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The dialog opens only when the fragment has a context; both onError and onResponse
		// dismiss it before anything else.
		if (fg != null && fg.getContext() != null ){
			LoadingDialog.show(fg.getContext(), fg.getContext().getString(R.string.jiazaizhong_kh6));
		}
		// Same stamping as the other String-map overloads; the caller's map is rewritten in place.
		params = getVersionParams(params);

		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for (String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		showRequestAndResponseTime(true, url);
		// The request is tagged with the value of fg.getActivity(), the same one used for toasts and
		// navigation below.
		builder.tag(fg.getActivity()).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				// Dismissed before the isAdded check, so a detached fragment still closes the
				// dialog it opened.
				LoadingDialog.dismiss();
				// A detached fragment gets no failure callback and no toast.
				if (!fg.isAdded()) {
					return;
				}
				if (!call.isCanceled()) {
					if (!checkNetworkState(fg.getActivity())) {
						IntentUtils.showToast(fg.getActivity(), AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(fg.getActivity(), AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// Dismissed first for the same reason as in onError; a reply for a detached
				// fragment is then dropped.
				LoadingDialog.dismiss();
				if (!fg.isAdded()) {
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					String msg = jsonObject.getString("message");
					switch (code) {
						case "4012":
							// The delegate receives fg.getContext() as its context.
							ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, fg.getContext(), key, response);
							break;
						case "119":
						case "200":
							IntentUtils.showToast(fg.getActivity(), msg);
							// Navigation follows the type of the hosting Activity, and that
							// Activity starts the next screen and finishes itself.
							if (fg.getActivity() instanceof HomeActivity) {
								PrefsStore.putStringMultiProcess(fg.getActivity(), "p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(), "p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(fg.getContext(), LoginActivity.class);
								fg.getActivity().startActivity(intent);
								fg.getActivity().finish();
							} else if (fg.getActivity() instanceof MHomeActivity) {
								PrefsStore.putStringMultiProcess(fg.getActivity(), "p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(), "p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(fg.getContext(), LoginActivity.class);
								fg.getActivity().startActivity(intent);
								fg.getActivity().finish();
							} else {
								PrefsStore.putStringMultiProcess(fg.getActivity(), "p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(), "p_mskey", null);
								if (fg.getContext() != null && AppUtils.skey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(fg.getContext(), HomeActivity.class);
									intent.putExtra("login", true);
									fg.getActivity().startActivity(intent);
								} else if (fg.getContext() != null && AppUtils.mskey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(fg.getContext(), MHomeActivity.class);
									intent.putExtra("login", true);
									fg.getActivity().startActivity(intent);
								}
							}
							break;
						case CODE_401:
						case "402":
							callback.permissionDenied(jsonObject, key, code, msg);
							break;
						case "100":
						case CODE_1001:
							callback.networkSuccess(key, response);
							displayBackendServiceMessage(jsonObject);
							break;
						default:
							// Unknown codes show the server message as a toast, then report
							// failure with the same text.
							IntentUtils.showToast(fg.getActivity(), msg);
							callback.networkFailure(key, msg);
							break;
					}
				} catch (JSONException exception) {
					// A parse failure is reported through the callback but not toasted.
					exception.printStackTrace();
					callback.networkFailure(key, exception.getMessage());
				}
			}
		});
	}

	/**
	 * Same flow as the context-as-callback doPost, except that unknown codes are reported as
	 * failures and toasted. onError here does not print the exception.
	 */
	public static void doPostWithHandleErrorByISS(Context context, String url, final int key, Map<String, String> params) {
		try {
			if (LoginUtils.hasValidSkeyString(params)) {
				LoginUtils.logoutAndGoLaunch(context);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		params = getVersionParams(params);
		// context must implement RequestCallback, or this cast throws before the request is built.
		final RequestCallback callback = (RequestCallback) context;
		final boolean isActivity = context instanceof Activity;
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for (String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		if (isActivity) {
			// Only Activities become tags; a plain Context leaves the request untagged.
			builder.tag((Activity) context);
		}
		showRequestAndResponseTime(true, url);
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(context)) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// Finishing Activities drop the reply with no callback.
				if (isActivity && ((Activity) context).isFinishing()) {
					return;
				} else {
					try {
						LoadingDialog.dismiss();
						JSONObject jsonObject = new JSONObject(response);
						String code = jsonObject.getString("code");
						// optString: a missing message gives an empty string instead of a parse
						// failure.
						String msg = jsonObject.optString("message");
						switch (code) {
							case "119":
							case "200":
								IntentUtils.showToast(context, msg);
								if (context instanceof HomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((HomeActivity) context).finish();
								} else if (context instanceof MHomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((MHomeActivity) context).finish();
								} else {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									if (AppUtils.skey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, HomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									} else if (AppUtils.mskey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, MHomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									}
								}
								break;
							case "4012":
								ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, context, key, response);
								break;
							case CODE_401:
							case "402":
								callback.permissionDenied(jsonObject, key, code, msg);
								break;
							case "100":
							case CODE_1001:
								callback.networkSuccess(key, response);
								displayBackendServiceMessage(jsonObject);
								break;
							default:
								// Failure is reported before the toast, and both use the same
								// message text.
								callback.networkFailure(key, msg);
								IntentUtils.showToast(context, msg);
								break;
						}
					} catch (JSONException exception) {
						exception.printStackTrace();
						callback.networkFailure(key, exception.getMessage());
					}
				}
			}
		});
	}

	/**
	 * String-map, context-as-callback variant. Unknown codes go to networkFailure with the message
	 * and are not toasted.
	 */
	public static void doPostNoHandleError(Context context, String url, final int key, Map<String, String> params) {
		try {
			if (LoginUtils.hasValidSkeyString(params)) {
				LoginUtils.logoutAndGoLaunch(context);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		params = getVersionParams(params);
		// The cast requires context to implement RequestCallback.
		final RequestCallback callback = (RequestCallback) context;
		final boolean isActivity = context instanceof Activity;
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for (String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		if (isActivity) {
			builder.tag((Activity) context);
		}
		showRequestAndResponseTime(true, url);
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(context)) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// Dropped without callback while the Activity is finishing.
				if (isActivity && ((Activity) context).isFinishing()) {
					return;
				} else {
					try {
						LoadingDialog.dismiss();
						JSONObject jsonObject = new JSONObject(response);
						String code = jsonObject.getString("code");
						// optString keeps a reply without "message" dispatchable.
						String msg = jsonObject.optString("message");
						switch (code) {
							case "119":
							case "200":
								IntentUtils.showToast(context, msg);
								if (context instanceof HomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((HomeActivity) context).finish();
								} else if (context instanceof MHomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((MHomeActivity) context).finish();
								} else {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									if (AppUtils.skey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, HomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									} else if (AppUtils.mskey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, MHomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									}
								}
								break;
							case "4012":
								ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, context, key, response);
								break;
							case CODE_401:
							case "402":
								callback.permissionDenied(jsonObject, key, code, msg);
								break;
							case "100":
							case CODE_1001:
								callback.networkSuccess(key, response);
								displayBackendServiceMessage(jsonObject);
								break;
							default:
								// No toast for unknown codes in this variant.
								callback.networkFailure(key, msg);
								break;
						}
					} catch (JSONException exception) {
						exception.printStackTrace();
						// Parse errors report the exception text rather than a server message.
						callback.networkFailure(key, exception.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Explicit-callback variant for a Context. The callback need not be the context, so another
	 * object can receive results while the context is used for toasts, the tag and navigation.
	 */
	public static void doPost(Context context, final RequestCallback callback, String url, final int key, Map<String, String> params) {
		try {
			if (LoginUtils.hasValidSkeyString(params)) {
				LoginUtils.logoutAndGoLaunch(context);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		params = getVersionParams(params);
		// Not final, yet read only before the request; onResponse checks the context type directly
		// instead.
		boolean isActivity = context instanceof Activity;
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for (String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		if (isActivity) {
			builder.tag((Activity) context);
		}
		showRequestAndResponseTime(true, url);
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (e != null) {
					e.printStackTrace();
				}
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(context)) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// A finishing Activity drops the reply without callback.
				if (context instanceof Activity && ((Activity) context).isFinishing()) {
					return;
				}
				try {
					LoadingDialog.dismiss();
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					// getString: a missing "message" turns an otherwise valid reply into
					// networkFailure with the exception text.
					String msg = jsonObject.getString("message");
					switch (code) {
						case "119":
						case "200":
							IntentUtils.showToast(context, msg);
							// This overload clears the stored and in-memory keys on 119 and 200
							// before navigating, like the other overloads.
							if (context instanceof HomeActivity) {
								PrefsStore.putStringMultiProcess(context, "p_skey", null);
								PrefsStore.putStringMultiProcess(context, "p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(context, LoginActivity.class);
								context.startActivity(intent);
								((HomeActivity) context).finish();
							} else if (context instanceof MHomeActivity) {
								PrefsStore.putStringMultiProcess(context, "p_skey", null);
								PrefsStore.putStringMultiProcess(context, "p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(context, LoginActivity.class);
								context.startActivity(intent);
								((MHomeActivity) context).finish();
							} else {
								PrefsStore.putStringMultiProcess(context, "p_skey", null);
								PrefsStore.putStringMultiProcess(context, "p_mskey", null);
								if (AppUtils.skey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, HomeActivity.class);
									intent.putExtra("login", true);
									context.startActivity(intent);
								} else if (AppUtils.mskey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, MHomeActivity.class);
									intent.putExtra("login", true);
									context.startActivity(intent);
								}
							}
							break;
						case "4012":
							ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, context, key, response);
							break;
						case CODE_401:
						case "402":
							callback.permissionDenied(jsonObject, key, code, msg);
							break;
						case "100":
						case CODE_1001:
							callback.networkSuccess(key, response);
							displayBackendServiceMessage(jsonObject);
							break;
						default:
							// Unknown codes report failure first, then toast the server message.
							callback.networkFailure(key, msg);
							IntentUtils.showToast(context, msg);
							break;
					}
				} catch (JSONException exception) {
					exception.printStackTrace();
					callback.networkFailure(key, exception.getMessage());
				}
			}
		});
	}

	/**
	 * Object-map variant with explicit callback. Unknown codes only show a toast. No callback
	 * fires for them, so a caller waiting on this key hears neither success nor failure.
	 */
	public static void doPostWithHandleError(Context context, final RequestCallback callback, String url, final int key, Map<String, Object> params) {
		try {
			// Exceptions from the check are printed and the request still goes out. The Object-map
			// doPostNoHandleError stops instead.
			if (LoginUtils.hasValidSkey(params)) {
				LoginUtils.logoutAndGoLaunch(context);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A JSON error during stamping yields an empty map, so the request then carries no form
		// fields.
		Map<String, String> stringParams = getVersionAndParams(params);
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for (String k : stringParams.keySet()) {
			builder.addParams(k, stringParams.get(k));
		}
		showRequestAndResponseTime(true, url);
		// Tagged with the context of any type, so an Application context also serves as tag.
		builder.tag(context).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(context)) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// Only an Activity can be finishing; other contexts always reach the dispatch.
				if (context instanceof Activity && ((Activity) context).isFinishing()) {
					return;
				}
				try {
					LoadingDialog.dismiss();
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					// getString: a missing message is reported as networkFailure with the
					// exception text.
					String msg = jsonObject.getString("message");
					switch (code) {
						case "119":
						case "200":
							IntentUtils.showToast(context, msg);
							if (context instanceof HomeActivity) {
								PrefsStore.putStringMultiProcess(context, "p_skey", null);
								PrefsStore.putStringMultiProcess(context, "p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(context, LoginActivity.class);
								context.startActivity(intent);
								((HomeActivity) context).finish();
							} else if (context instanceof MHomeActivity) {
								PrefsStore.putStringMultiProcess(context, "p_skey", null);
								PrefsStore.putStringMultiProcess(context, "p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(context, LoginActivity.class);
								context.startActivity(intent);
								((MHomeActivity) context).finish();
							} else {
								// An Application context is neither home Activity, so it always
								// reaches this branch.
								PrefsStore.putStringMultiProcess(context, "p_skey", null);
								PrefsStore.putStringMultiProcess(context, "p_mskey", null);
								if (context != null && AppUtils.skey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, HomeActivity.class);
									// 从非Activity的Context启动需要新任务栈
									if (context instanceof Application) {
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									}
									intent.putExtra("login", true);
									context.startActivity(intent);
								} else if (context != null && AppUtils.mskey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, MHomeActivity.class);
									intent.putExtra("login", true);
									context.startActivity(intent);
								}
							}
							break;
						case "4012":
							ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, context, key, response);
							break;
						case CODE_401:
						case "402":
							callback.permissionDenied(jsonObject, key, code, msg);
							break;
						case "100":
						case CODE_1001:
							callback.networkSuccess(key, response);
							displayBackendServiceMessage(jsonObject);
							break;
						default:
							// Toast only, with no callback, for codes outside the handled set.
							IntentUtils.showToast(context, msg);
							break;
					}
				} catch (JSONException exception) {
					// Parse errors still reach the callback as networkFailure.
					exception.printStackTrace();
					callback.networkFailure(key, exception.getMessage());
				}
			}
		});
	}

	/**
	 * Fragment-as-callback variant: fg is cast to RequestCallback, so it must implement it. No
	 * loading dialog is opened here, but each reply dismisses any that is open.
	 */
	public static void doPostWithHandleError(Fragment fg,  String url, final int key, Map<String, String> params) {
		try {
			if(LoginUtils.hasValidSkeyString(params))  {
				LoginUtils.logoutAndGoLaunch(fg.getContext());
				return;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		params = getVersionParams(params);

		// The cast throws ClassCastException if the fragment does not implement RequestCallback.
		final RequestCallback callback = (RequestCallback) fg;
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for(String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		showRequestAndResponseTime(true, url);
		// Tagged with the fragment's Activity, so cancelling by that Activity also cancels this
		// request.
		builder.tag(fg.getActivity()).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(fg.getActivity())) {
						IntentUtils.showToast(fg.getActivity(), AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(fg.getActivity(), AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// If the fragment is not visible, the dialog is closed and the reply dropped; only
				// MeFragment goes on to process replies while hidden.
				if (!fg.isVisible()) {
					LoadingDialog.dismiss();
					if (!(fg instanceof MeFragment)) {
						return;
					}
				}
				try {
					// For a visible fragment this is the only dismiss; a hidden MeFragment reaches
					// it after the one above.
					LoadingDialog.dismiss();
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					// getString: a missing message makes the reply a networkFailure with the
					// exception text.
					String msg = jsonObject.getString("message");
					switch (code){
						case "4012":
							ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback,
									fg.getContext(), key, response);
							break;
						case "119":
						case "200":
							IntentUtils.showToast(fg.getActivity(), msg);
							if (fg.getActivity() instanceof HomeActivity) {
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(fg.getContext(), LoginActivity.class);
								fg.getActivity().startActivity(intent);
								fg.getActivity().finish();
							} else if (fg.getActivity() instanceof MHomeActivity) {
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(fg.getContext(), LoginActivity.class);
								fg.getActivity().startActivity(intent);
								fg.getActivity().finish();
							} else {
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_mskey", null);
								if (fg.getContext() != null && AppUtils.skey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(fg.getContext(), HomeActivity.class);
									intent.putExtra("login", true);
									fg.getActivity().startActivity(intent);
								} else if (fg.getContext() != null && AppUtils.mskey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(fg.getContext(), MHomeActivity.class);
									intent.putExtra("login", true);
									fg.getActivity().startActivity(intent);
								}
							}
							break;
						case CODE_401:
						case "402":
							callback.permissionDenied(jsonObject, key, code, msg);
							break;
						case "100":
						case CODE_1001:
							callback.networkSuccess(key, response);
							displayBackendServiceMessage(jsonObject);
							break;
						default:
							// Unknown codes report failure first, then toast the server message
							// through the fragment's Activity.
							callback.networkFailure(key, msg);
							IntentUtils.showToast(fg.getActivity(), msg);
							break;

					}
				}catch (JSONException e) {
					e.printStackTrace();
					callback.networkFailure(key, e.getMessage());
				}

			}
		});

	}

	/**
	 * Same as the four-argument Fragment variant, except that isNeedToast decides whether unknown
	 * codes are toasted; networkFailure is reported either way.
	 */
	public static void doPostWithHandleError(Fragment fg,  String url, final int key, Map<String, String> params,boolean isNeedToast) {
		try {
			if(LoginUtils.hasValidSkeyString(params))  {
				LoginUtils.logoutAndGoLaunch(fg.getContext());
				return;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		params = getVersionParams(params);

		// Like the overload above, fg must implement RequestCallback.
		final RequestCallback callback = (RequestCallback) fg;
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for(String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		showRequestAndResponseTime(true, url);
		builder.tag(fg.getActivity()).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(fg.getActivity())) {
						IntentUtils.showToast(fg.getActivity(), AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(fg.getActivity(), AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// Hidden fragments other than MeFragment drop the reply after closing the dialog.
				if (!fg.isVisible()) {
					LoadingDialog.dismiss();
					if (!(fg instanceof MeFragment)) {
						return;
					}
				}
				try {
					LoadingDialog.dismiss();
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					String msg = jsonObject.getString("message");
					switch (code){
						case "4012":
							ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, fg.getContext(), key, response);
							break;
						case "119":
						case "200":
							IntentUtils.showToast(fg.getActivity(), msg);
							if (fg.getActivity() instanceof HomeActivity) {
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(fg.getContext(), LoginActivity.class);
								fg.getActivity().startActivity(intent);
								fg.getActivity().finish();
							} else if (fg.getActivity() instanceof MHomeActivity) {
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(fg.getContext(), LoginActivity.class);
								fg.getActivity().startActivity(intent);
								fg.getActivity().finish();
							} else {
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_skey", null);
								PrefsStore.putStringMultiProcess(fg.getActivity(),"p_mskey", null);
								if (fg.getContext() != null && AppUtils.skey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(fg.getContext(), HomeActivity.class);
									intent.putExtra("login", true);
									fg.getActivity().startActivity(intent);
								} else if (fg.getContext() != null && AppUtils.mskey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(fg.getContext(), MHomeActivity.class);
									intent.putExtra("login", true);
									fg.getActivity().startActivity(intent);
								}
							}
							break;
						case CODE_401:
						case "402":
							callback.permissionDenied(jsonObject, key, code, msg);
							break;
						case "100":
						case CODE_1001:
							callback.networkSuccess(key, response);
							displayBackendServiceMessage(jsonObject);
							break;
						default:
							// With isNeedToast false, the caller gets the message only through
							// networkFailure.
							if(isNeedToast){
								IntentUtils.showToast(fg.getActivity(), msg);
							}
							callback.networkFailure(key, msg);
							break;

					}
				}catch (JSONException e) {
					e.printStackTrace();
					callback.networkFailure(key, e.getMessage());
				}

			}
		});

	}

	/**
	 * Context-as-callback variant with handled errors: unknown codes toast the message, then
	 * report networkFailure. It reads "message" with optString, so a reply without one passes an
	 * empty string to both.
	 */
	public static void doPostWithHandleError(Context context, String url, final int key, Map<String, String> params) {
		try {
			if (LoginUtils.hasValidSkeyString(params)) {
				LoginUtils.logoutAndGoLaunch(context);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		params = getVersionParams(params);
		// context must implement RequestCallback, or this cast throws.
		final RequestCallback callback = (RequestCallback) context;
		boolean isAc = context instanceof Activity;
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		final boolean isActivity = isAc;
		for (String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		if (isAc) {
			builder.tag((Activity) context);
		}
		showRequestAndResponseTime(true, url);
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(context)) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// No callback for a finishing Activity.
				if (isActivity && ((Activity) context).isFinishing()) {
					return;
				} else {
					try {
						LoadingDialog.dismiss();
						JSONObject jsonObject = new JSONObject(response);
						String code = jsonObject.getString("code");
						String msg = jsonObject.optString("message");
						switch (code) {
							case "119":
							case "200":
								IntentUtils.showToast(context, msg);
								if (context instanceof HomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((HomeActivity) context).finish();
								} else if (context instanceof MHomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((MHomeActivity) context).finish();
								} else {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									if (AppUtils.skey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, HomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									} else if (AppUtils.mskey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, MHomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									}
								}
								break;
							case "4012":
								ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, context, key, response);
								break;
							case CODE_401:
							case "402":
								callback.permissionDenied(jsonObject, key, code, msg);
								break;
							case "100":
							case CODE_1001:
								callback.networkSuccess(key, response);
								displayBackendServiceMessage(jsonObject);
								break;
							default:
								// The toast comes before the failure callback here, the reverse of
								// doPostWithHandleErrorByISS.
								IntentUtils.showToast(context, msg);
								callback.networkFailure(key, msg);
								break;
						}
					} catch (JSONException exception) {
						exception.printStackTrace();
						callback.networkFailure(key, exception.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Same as the previous Context overload, with showErrorToast choosing whether unknown codes
	 * are toasted; failure is reported in both cases.
	 */
	public static void doPostWithHandleError(Context context, String url, final int key, Map<String, String> params,final boolean showErrorToast) {
		try {
			if (LoginUtils.hasValidSkeyString(params)) {
				LoginUtils.logoutAndGoLaunch(context);
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		params = getVersionParams(params);
		// context must implement RequestCallback.
		final RequestCallback callback = (RequestCallback) context;
		boolean isAc = context instanceof Activity;
		PostFormBuilder builder = OkHttpUtils.post().url(url);
		final boolean isActivity = isAc;
		for (String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		if (isAc) {
			builder.tag((Activity) context);
		}
		showRequestAndResponseTime(true, url);
		builder.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(context)) {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(context, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// A finishing Activity gets no callback and keeps any dialog.
				if (isActivity && ((Activity) context).isFinishing()) {
					return;
				} else {
					try {
						LoadingDialog.dismiss();
						JSONObject jsonObject = new JSONObject(response);
						String code = jsonObject.getString("code");
						String msg = jsonObject.optString("message");
						switch (code) {
							case "119":
							case "200":
								IntentUtils.showToast(context, msg);
								if (context instanceof HomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((HomeActivity) context).finish();
								} else if (context instanceof MHomeActivity) {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(context, LoginActivity.class);
									context.startActivity(intent);
									((MHomeActivity) context).finish();
								} else {
									PrefsStore.putStringMultiProcess(context, "p_skey", null);
									PrefsStore.putStringMultiProcess(context, "p_mskey", null);
									if (AppUtils.skey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, HomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									} else if (AppUtils.mskey != null) {
										AppUtils.skey = null;
										AppUtils.mskey = null;
										Intent intent = new Intent(context, MHomeActivity.class);
										intent.putExtra("login", true);
										context.startActivity(intent);
									}
								}
								break;
							case "4012":
								ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, context, key, response);
								break;
							case CODE_401:
							case "402":
								callback.permissionDenied(jsonObject, key, code, msg);
								break;
							case "100":
							case CODE_1001:
								callback.networkSuccess(key, response);
								displayBackendServiceMessage(jsonObject);
								break;
							default:
								// With showErrorToast false, the message reaches the caller only
								// through networkFailure.
								if(showErrorToast){
									IntentUtils.showToast(context, msg);
								}
								callback.networkFailure(key, msg);
								break;
						}
					} catch (JSONException exception) {
						exception.printStackTrace();
						callback.networkFailure(key, exception.getMessage());
					}
				}
			}
		});
	}

	/**
	 * Object-map form of getVersionParams. "val" may be JSON object text or another object, which
	 * is first serialized with JsonUtils.toJsonText. After stamping, the caller's map gets JSON
	 * text back in "val", and each entry is copied as toString into a new map. For example,
	 * {"val": "{\"id\":3}", "page": 2} yields "page" as "2" and "val" as {"id":3} plus version,
	 * app_version_name, app_version_code and source_device.
	 */
	private static Map<String, String> getVersionAndParams(Map<String, Object> params) {
		Map<String, String> stringMap = new HashMap<>();
		Object param = params.get("val");
		try {
			if (param != null) {
				JSONObject jObject;
				if (param instanceof String) {
					// String.valueOf on a String is the string itself; the text must be a JSON
					// object, or JSONException is thrown.
					jObject = new JSONObject(String.valueOf(param));
				} else {
					jObject = new JSONObject(JsonUtils.toJsonText(param));
				}
				// Any "version" already in val is overwritten; appendAppVersion then adds the app
				// build fields.
				jObject.put("version", AppVersion.libraryVersion);
				appendAppVersion(jObject);
				// Writes back into the caller's map, which must therefore be mutable; a later call
				// sees val already stamped.
				params.put("val", jObject.toString());
			}else {
				/* 如果val没有传，也加上版本号和版本名 */
				JSONObject jObject = new JSONObject();
				jObject.put("version", AppVersion.libraryVersion);
				appendAppVersion(jObject);
				params.put("val", jObject.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On a JSON error the empty map is returned, so the request goes out with no form
			// fields at all.
			return stringMap;
		}
		for (String k : params.keySet()) {
			// Every value is converted with toString, so no entry may be null; a null value throws
			// NullPointerException, which the JSONException catch does not cover.
			stringMap.put(k, params.get(k).toString());
		}
		return stringMap;
	}

	/**
	 * Sets app_version_name and app_version_code, overwriting any caller values. The build number
	 * becomes a string by concatenation, so 123 turns into "123". source_device is set to
	 * "android" only when absent, so a caller can supply its own.
	 */
	private static void appendAppVersion(JSONObject jObject) throws JSONException {
		jObject.put("app_version_name", AppUtils.getAppVersionTag());
		jObject.put("app_version_code", AppUtils.getBuildNumber() + "");
		if (!jObject.has("source_device")) {
			jObject.put("source_device", "android");
		}
	}

	/**
	 * 在params参数中加入版本号
	 */
	private static Map<String, String> getVersionParams(Map<String, String> params) {
		// A null or empty val is treated as absent and replaced by a fresh object holding only the
		// version fields.
		String param = params.get("val");
		try {
			if (!StringUtils.isEmpty(param)) {
				JSONObject jObject;
				// val must be JSON object text; an array or malformed text throws and lands in the
				// catch.
				jObject = new JSONObject(param);
				jObject.put("version", AppVersion.libraryVersion);
				appendAppVersion(jObject);
				params.put("val", jObject.toString());
			}else {
				/* 如果val没有传也加上版本号和版本名 */
				JSONObject jObject = new JSONObject();
				jObject.put("version", AppVersion.libraryVersion);
				appendAppVersion(jObject);
				params.put("val", jObject.toString());
			}
		} catch (JSONException e) {
			e.printStackTrace();
			// On failure the caller's map goes out as it came in: val keeps its original text,
			// without version fields.
			return params;
		}
		// The same map instance the caller passed in is returned.
		return params;
	}


	// 显示 自定义的提示信息
	public static void displayBackendServiceMessage(JSONObject json) {
		try {
			// Shows a toast only when the reply has display_backend_service_message equal to
			// exactly "T", case sensitive. Any other value, a missing field or a null json does
			// nothing.
			if (json != null && json.has("display_backend_service_message")) {
				String tag = json.getString("display_backend_service_message");
				if (!TextUtils.isEmpty(tag) && tag.equals("T")) {
					// The toast shows the reply's "message". If that field is missing, getString
					// throws, the catch prints it and nothing is shown; showToastMessage takes no
					// context, unlike showToast.
					IntentUtils.showToastMessage(json.getString("message"));
				}
			}
		} catch (Exception e) {
			// Every error is swallowed, so a success callback that already ran is never followed
			// by an exception from here.
			e.printStackTrace();
		}
	}

	/**
	 * Activity variant with explicit callback: it tags the request with the activity and drops
	 * replies once it is finishing. Unknown codes only toast; no callback fires for them.
	 */
	public static void doPostWithHandleError(Activity activity, final RequestCallback callback, String url, final int key, Map<String, String> params) {
		try {
			if(LoginUtils.hasValidSkeyString(params))  {
				// The activity itself is passed to logout; an exception from the check is printed
				// and the request proceeds.
				LoginUtils.logoutAndGoLaunch(activity);
				return;
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		params = getVersionParams(params);

		PostFormBuilder builder = OkHttpUtils.post().url(url);
		for(String k : params.keySet()) {
			builder.addParams(k, params.get(k));
		}
		showRequestAndResponseTime(true, url);
		// Tagged with the activity, so cancelling by that activity also cancels this request.
		builder.tag(activity).build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LoadingDialog.dismiss();
				if (!call.isCanceled()) {
					if (!checkNetworkState(activity)) {
						IntentUtils.showToast(activity, AppUtils.appContext.getString(R.string.wangluowei_vs2));
					} else {
						IntentUtils.showToast(activity, AppUtils.appContext.getString(R.string.jiazaishi_mo3));
					}
				}
				callback.networkFailure(key, call);
			}

			@Override
			public void onResponse(String response, int id) {
				showRequestAndResponseTime(false, url);
				// activity must not be null, since it is dereferenced here; the isFinishing guard
				// skips the dialog dismiss as well.
				if (activity.isFinishing()) {
					return;
				}
				try {
					LoadingDialog.dismiss();
					JSONObject jsonObject = new JSONObject(response);
					String code = jsonObject.getString("code");
					// getString: a missing message becomes networkFailure with the exception text.
					String msg = jsonObject.getString("message");
					switch (code){
						case "4012":
							ZenviDexNetNeedHandlerOtherCode.handlerOtherCode(callback, activity, key, response);
							break;
						case "119":
						case "200":
							IntentUtils.showToast(activity, msg);
							if (activity instanceof HomeActivity) {
								PrefsStore.putStringMultiProcess(activity,"p_skey", null);
								PrefsStore.putStringMultiProcess(activity,"p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(activity, LoginActivity.class);
								activity.startActivity(intent);
								// finish() after startActivity lets LoginActivity replace the home
								// screen instead of stacking on top of it.
								activity.finish();
							} else if (activity instanceof MHomeActivity) {
								PrefsStore.putStringMultiProcess(activity,"p_skey", null);
								PrefsStore.putStringMultiProcess(activity,"p_mskey", null);
								AppUtils.skey = null;
								AppUtils.mskey = null;
								Intent intent = new Intent(activity, LoginActivity.class);
								activity.startActivity(intent);
								activity.finish();
							} else {
								PrefsStore.putStringMultiProcess(activity,"p_skey", null);
								PrefsStore.putStringMultiProcess(activity,"p_mskey", null);
								// skey is checked before mskey; with neither set, only the stored
								// keys are cleared.
								if (activity != null && AppUtils.skey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(activity, HomeActivity.class);
									intent.putExtra("login", true);
									activity.startActivity(intent);
								} else if (activity != null && AppUtils.mskey != null) {
									AppUtils.skey = null;
									AppUtils.mskey = null;
									Intent intent = new Intent(activity, MHomeActivity.class);
									intent.putExtra("login", true);
									activity.startActivity(intent);
								}
							}
							break;
						case CODE_401:
						case "402":
							callback.permissionDenied(jsonObject, key, code, msg);
							break;
						case "100":
						case CODE_1001:
							callback.networkSuccess(key, response);
							displayBackendServiceMessage(jsonObject);
							break;
						default:
							// Unknown codes produce a toast only; the callback hears nothing for
							// them.
							IntentUtils.showToast(activity, msg);
							break;

					}
				} catch (JSONException e) {
					e.printStackTrace();
					// A reply that cannot be parsed is still reported through networkFailure.
					callback.networkFailure(key, e.getMessage());
				}

			}
		});

	}
}
