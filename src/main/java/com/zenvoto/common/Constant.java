/*
 * Holds app-wide values as static fields: fixed storage paths under external storage, numeric
 * codes, and mutable session state that screens read and write directly, such as user details,
 * device network identifiers and location. The string fields start empty, and code such as
 * BaseActivity treats empty as not yet known.
 */
package com.zenvoto.common;

import android.os.Environment;

import java.io.File;

public class Constant {
	/**
	 * Evaluated once when the class loads, so every path constant reflects external storage at
	 * that moment.
	 */
	public static final String SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();// 获取SD卡路径
	public static final String BASE_PATH = SD_PATH+"/mmgarden/";//基础路径
	public static final String IMG_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "mimigardenSave";//图片放置路径
	public static final String BASE_IMAGE_CACHE=BASE_PATH+"cache/images/";
	public static final String VOICE_PATH = SD_PATH + "/audiorecordtest.amr"; //音频路径
	public static final String PICTURE_TMP_PATH = Environment.getExternalStorageDirectory().getPath() + File.separator + "caiFen";//图片临时存放路径
	
	public static final int CROPPIC=1000;
	
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	
	public static String USER_TOKEN = "";
	public static String USER_IM_TOKEN;
	public static String USER_ID = "";
	public static String USER_PHONE = "";
	public static String USER_NAME = "";
	public static String USER_TYPE = "";
	public static String USER_WORKCODE = "";
	public static String USER_RANKS = "";// 职称
	public static String IS_REPORTED = "";// 报到状态
	/**
	 * Holds the raw gateway check reply; once it is non-empty, BaseActivity.initPerson stops
	 * asking again.
	 */
	public static String WIFI_AUTHCHECK = "";// wifi标签
	public static String MACHINE_MAC = "";// 手机mac
	public static String MACHINE_IPADDRESS = "";// 手机ip地址
	public static String MACHINE_SID = "";// 手机sid
	public static String MOVIE_PATHNAME = "btgmovie";// 视讯播放页面路径
	/**
	 * Set by BaseActivity.onCreate to the internal files path plus MOVIE_PATHNAME.
	 */
	public static String MOVIE_APPPATH = "";// 文件路径+文件夹
	public static String IS_AUTH = "0";
	public static double CURRENT_LONGITUDE = 0.0D;// 经纬度
	public static double CURRENT_LATITUDE = 0.0D;// 经纬度
	public static String CURRENT_ADDRESS = "";// 当前地址

	public static final int USER_HEADER = 7;// 更改头像点击时区分id
	public static final int USER_BACKGROUD = 8;// 更改背景点击时区分id

	// 判定上传文件的类别
	public static final String FILE_TYPE_USER_PHOTO = "1";
	public static final String FILE_TYPE_GROUP_PHOTO = "2";
	/** 任务和营员信息申请上传 */
	public static final String FILE_TYPE_POST_PHOTO = "3";
	public static final String FILE_TYPE_ADD_FRIENDS = "4";
	public static final String FILE_TYPE_BUILD_TASK = "5";
	public static final String FILE_TYPE_ACCEPT_TASK = "6";
 	/** 圈子背景申请上传 */
	public static final String FILE_TYPE_BACKGROUND = "7";
	/** 名片申请上传 */
	public static final String FILE_TYPE_CARD_PHOT0 = "8";
	/**工作台展示照片*/
	public static final String FILE_TYPE_WORK_PHOTO = "9";
	/**卖萌祝福照片*/
	public static final String FILE_TYPE_WISH = "10";
	public static boolean IS_CONNECT = false;
	
	public static final String COMMENT = "1";
	public static final String FEED_BACK = "2";
	public final static String ERROR_LACK_MONEY = "0038";
	
	/**
	 * These result and request codes differ from each other, so a caller can tell the outcomes
	 * apart.
	 */
	public static final int MAKE_SURE_GOODS_RESULTCODE = 2;
	public static final int CANCLE_ORDER_RESULTCODE = 3;
	public static final int BUILD_GROUP_REQUESTCODE = 1;
	/**
	 * 返回当前时间毫秒数的后6位
	 * @return
	 */
	public static String getStr() {
        // Returns the last six digits of the current time in milliseconds, so a time ending in
        // 654321 yields "654321"; values repeat every million milliseconds, about 16.7 minutes.
        String str = Long.toString(System.currentTimeMillis());
        return str.substring(str.length() - 6);
    }
}
