/*
 * Holds the server endpoints the app calls as string constants built on one base address, plus a
 * second group aimed at a local gateway on the Wi-Fi network. Many constants end in an open
 * parameter such as "id=" or "userid=", so callers append the value directly; others already
 * contain an action in their query string, so any extra parameter needs a leading "&". Several
 * constants share one path and differ only in the parameters or request the caller sends.
 */
package com.zenvoto.webservice;

/**
 * WEB services constants.
 */
public class Urls {
	// 基础URL
	public static final String BASE_URL = "http://203.0.113.10";

	//职位模块URL
	public static final String JOB_LIST_URL = BASE_URL + "/btgong/app/joblist.jsp?isauth=";// 获取职位列表
	/**
	 * Like every constant ending in "=", the job id is appended raw by the caller.
	 */
	public  static final String SHARE_JOBDETAIL=BASE_URL+"/btgong/app/sharejob.jsp?id=";// 职位分享详情
	public  static final String JOB_RECOMMEND_LIST_URL=BASE_URL+"/btgong/app/recommend.jsp";// 首页推荐列表
	public  static final String JOB_DETAIL_URL=BASE_URL+"/btgong/app/jobinfo.jsp?id=";  // 职位详情
	public static final String JOB_EDIT_URL =BASE_URL+"/btgong/app/jobedit.jsp?userid="; // 修改职位

	// 新闻详情
	public static final String NEWS_DETAIL_URL = BASE_URL+"/btgong/app/newsInfo.jsp?id=";

	// 上传URL
	public static final String NAMESPACE_IMG = BASE_URL+"/btgong/secretgarden/";

	//登录 URL
	/**
	 * 登录
	 */

	public static final String GET_LOGIN = BASE_URL+"/btgong/appuser";
	/**
	 * Same path as GET_LOGIN, SEND_REGIST and POST_PERFECT_USERINFO; only the parameters the
	 * caller adds tell these operations apart.
	 */
	public static final String GET_LOGOUT = BASE_URL+"/btgong/appuser";


	/**
	 * 注册
	 */
	public  static  final String SEND_REGIST=BASE_URL+"/btgong/appuser";    //点击注册
	/**
	 * Already carries a query string, so further parameters must be joined with "&", not "?".
	 */
	public  static  final String SEND_REGIST_SMS_CODE=BASE_URL+"/btgong/appuser?action=getMobileCode";  // 获取注册验证码
	public  static  final String ATTENDANCE_URL=BASE_URL+"/btgong/app/attendance.jsp?userid="; // 出勤日历URL
	public  static  final String SALARY_LIST_URL=BASE_URL+"/btgong/app/appsalary.jsp?userid=";    // 工资条列表
	public static final String SALARY_DETAIL_URL=BASE_URL+"/btgong/app/appsalaryd.jsp?id=";  // 工资条详情
	public static final String PACT_EDIT_URL=BASE_URL+"/btgong/app/pactedit.jsp?userid=" ;// 签订合同
	/**
	 * 公共的
	 */
	public static final String GET_APPCOM = BASE_URL+"/btgong/appcom";  //政策法规和职业培训

	/**
	 * 首页 分为最新首页和放映厅
	 */
	public static final String GET_APPMOVIES=BASE_URL+"/btgong/appmovice"; //放映厅推荐图片
	/**
	 * These endpoints embed their action in the query, so any further parameter needs a leading
	 * "&".
	 */
	public static final String GET_ADPIC=BASE_URL+"/btgong/news?action=getadpic";//获取广告页广告图和大图
	public static final String GET_BROADCAST=BASE_URL+"/btgong/shortnew?action=getbroadcast"; //广播
	public static final String GET_JIGUAN=BASE_URL+"/btgong/dict?action=getjiguan";


	
	public static final String SEND_COMMENT =BASE_URL+"/btgong/appcom";    //意见调查提交意见
	public static final String POST_BIND =BASE_URL+"/btgong/appuserdetail";    //用户绑定
	/**
	 * Ends with "?" so upload parameters can be appended directly.
	 */
	public static final String POST_FILE=BASE_URL+"/btgong/secretgarden/file/uploadifyAction.sgarden?";
	public static final String POST_APPDOWN=BASE_URL+"/btgong/appdown";
	public static final String POST_APPUSERSIGN=BASE_URL+"/btgong/appusersign"; //用户签到签退接口
	public static final String POST_PERFECT_USERINFO=BASE_URL+"/btgong/appuser";//完善用户信息
	public static final String POST_PERFECT_USERDETAILINFO=BASE_URL+"/btgong/appuserdetail";// 上传详细信息
	/**
	 * Ends with "id=", so the job id is appended after the action parameter.
	 */
	public static final String GET_APPJOBDetail=BASE_URL+"/btgong/appjob?action=getdetail&id="; // 获取职位详情

	/**
	 * 首页相关
	 */
	public static final String GET_USERDETAIL=BASE_URL+"/btgong/appuserdetail";  // 获取用户详细信息


	public  static  final String GET_WORKTYPE=BASE_URL+"/btgong/dict?action=getworktype";//  工作类别  即  工种

	public  static  final String GET_ABOUT=BASE_URL+"/btgong/shortnew?action=getaboutus";//关于我们

	/**
	 * 政策相关
	 */
	public   static  final String TRAINING_URL=BASE_URL+"/btgong/app/newslist.jsp?menuid=002"; //职业培训
	public  static  final  String POLICY_URL=BASE_URL+"/btgong/app/newslist.jsp?menuid=001"; // 政策法规
	/**
	 * The result limit goes directly after "limitnum="; menuid matches POLICY_URL, so both lists
	 * draw on the same menu.
	 */
	public  static  final  String POLICY_URL_LIMIT=BASE_URL+"/btgong/app/newslist.jsp?menuid=001&limitnum="; //政策法规首页
	public  static  final  String RIGHT_LAW_URL=BASE_URL+"/btgong/app/newslist.jsp?menuid=003"; // 维权法律



	/**
	 * Spells out the base address instead of deriving it from BASE_URL, so both must change
	 * together if the server moves.
	 */
	public static final String SELF_NAMESPACE = "http://203.0.113.10/btgong";
	
	/**
	 * 设置相关
	 */
	public static final String CHECK_MAC=BASE_URL+"/btgong/appusermac";  // 检验mac
	public static final String GET_VERSION=BASE_URL+"/btgong/appversion?action=getversion";  // 最新版本
	public static final String SWITHCHER_PIC_URL=BASE_URL+"/btgong/app/pictureswitch.jsp";  // 头条新闻 广播mp3  放映文件
	public static final String SHARE_LOGO=BASE_URL+"/btgong/app/images/logo.png";  // 分享 ico  路径


	/**
	 * 移动信安相关的接口
	 */

	public  static  final String GET_MOVIE="http://192.168.2.1/movies/";
	/**
	 * The local-gateway constants do not use BASE_URL; WifiService appends "&"-prefixed parameters
	 * to INITWIFI.
	 */
	public  static final String INITWIFI="http://192.168.2.1/msa/main.xp?Fun=msaphonecheck&dtype=jsonp";  //检测网络  初始化userId param

	public  static final String LINKWIFI="http://192.168.2.1/msa/main.xp?Fun=msaphonelogon&password=&dtype=jsonp&nurl=0";  // 配置  连接 wifi

	/**
	 * Has no trailing "&", which is why WifiService inserts one before its clientip and sid
	 * parameters.
	 */
	public  static final String OFFWIFI="http://192.168.2.1/msa/main.xp?Fun=msauserlogout";

	public  static final String GET_MOVICELIST="http://192.168.2.1/msa/main.xp?Fun=getMovieList"; // 获取电影列表

}
