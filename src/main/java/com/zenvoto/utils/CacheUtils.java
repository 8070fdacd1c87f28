/*
 * Stores app settings, the last location and the logged-in user's data in SharedPreferences,
 * spread over several files. "params" holds the auto-location flag and "locationInfo" holds the
 * last fix. "UserInfo", "BaseUserInfo" and "DetailUserInfo" hold user records. The app's default
 * preferences file holds loose keys such as the remember-password, gesture-password and first-run
 * flags. The two user-save methods read the remember-password flag from the default file, so that
 * flag must be set before saving if the password is to be kept. ClearCache wipes the three user
 * files and the default file together.
 */
package com.zenvoto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenvoto.bean.AppUserDetailEntry;
import com.zenvoto.bean.AppUserEntry;

/**
 * SharedPreferences 管理类
 */
public class CacheUtils
{
	/**
	 * 保存是否自动定位
	 * 
	 * @param context
	 * @param b
	 */
	public static void saveIsAutoLocation(Context context, boolean b)
	{
		SharedPreferences sp = context.getSharedPreferences("params", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("isAutoLocation", b);
		// commit() writes the file synchronously on the calling thread before it returns.
		edit.commit();
	}

	/**
	 * 是否自动定位
	 * 
	 * @param context
	 * @return
	 */
	public static boolean getIsAutoLocation(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("params", Context.MODE_PRIVATE);
		// Defaults to true, so auto-location stays on until false has been saved through
		// saveIsAutoLocation.
		return sp.getBoolean("isAutoLocation", true);

	}

	/**
	 * 保存定位信息
	 * 
	 * @param context
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @param addrStr
	 *            地址信息
	 */
	public static void saveLocationInfo(Context context, String longitude, String latitude, String addrStr)
	{
		// The three values are stored as strings exactly as given. getLocationInfo returns them in
		// the same order: longitude, latitude, address.
		SharedPreferences sp = context.getSharedPreferences("locationInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		edit.putString("longitude", longitude);
		edit.putString("latitude", latitude);
		edit.putString("addrStr", addrStr);
		edit.commit();
	}

	/**
	 * 获取定位信息
	 * 
	 * @param context
	 * @return 0：经线 1：纬线 2：详细地址
	 */
	public static String[] getLocationInfo(Context context)
	{
		// The array has three fixed slots: 0 is longitude, 1 is latitude, 2 is address. A slot is
		// "" when nothing has been saved yet, so callers should test for empty text, not null.
		String[] array = new String[3];
		SharedPreferences sp = context.getSharedPreferences("locationInfo", Context.MODE_PRIVATE);
		array[0] = sp.getString("longitude", "");
		array[1] = sp.getString("latitude", "");
		array[2] = sp.getString("addrStr", "");
		return array;

	}

	/**
	 * 保存String类型的数据
	 * 
	 * @param context
	 * @param def
	 * @param value
	 */
	public static void savePrefString(Context context, String def, String value)
	{
		// These generic helpers use the app's default preferences file, which is separate from the
		// named files above. A key written here is not visible through
		// getSharedPreferences("params"), and the reverse also holds.
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		share.edit().putString(def, value).commit();
	}

	/**
	 * 保存boolean 类型的数据
	 * 
	 * @param context
	 * @param def
	 * @param value
	 */
	public static void savePrefBoolean(Context context, String def, boolean value)
	{
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		share.edit().putBoolean(def, value).commit();
	}

	/**
	 * 根据key获取对应的值
	 * 
	 * @param context
	 * @param def
	 */
	public static String getSavePrefString(Context context, String def)
	{
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key gives "" rather than null.
		return share.getString(def, "");
	}

	/**
	 * 根据key获取对应的Boolean 值
	 * 
	 * @param context
	 * @param def
	 */
	public static boolean getSavePrefBoolean(Context context, String def)
	{
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		// A missing key reads as false.
		return share.getBoolean(def, false);
	}

	/**
	 * 
	 * 获取手势密码是否开启
	 * 
	 * @param context
	 */
	public static boolean getShoushiPwd(Context context)
	{
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		// Reads the same default file that savePrefBoolean writes, so savePrefBoolean(context,
		// "shoushiPwd", true) turns this on. It is false when the key is absent.
		return share.getBoolean("shoushiPwd", false);
	}

	/**
	 * 
	 * 是否第一次加载
	 * 
	 * @param context
	 */
	public static boolean getIsFirst(Context context)
	{
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		// Stays true until false is stored under "isFirst". Because ClearCache wipes the default
		// file, this returns true again after a ClearCache.
		return share.getBoolean("isFirst", true);
	}

	// 判断SP里面是不是有对应的数据键
	public static boolean contains(Context context, String key)
	{
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns true even when the stored value is "" or false. This is how a caller tells
		// "never saved" apart from a saved default value.
		return sp.contains(key);
	}

	// 删除指定tag本地信息
	public static void remove(Context ctx, String keyName)
	{
		// A null context is ignored instead of throwing.
		if (ctx != null)
		{
			SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
			SharedPreferences.Editor editor = sp.edit();
			editor.remove(keyName);
			editor.commit();
		}
	}

	// 保存登录用户信息
	public static void saveUserInfo(Context context, AppUserEntry info)
	{
		SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("id", info.getId());
		editor.putString("isauth", info.getIsauth());
		// The password is kept only when the "isRemember" boolean in the default preferences is
		// true. Otherwise "" is written, and getUserInfo later returns an empty password.
		editor.putString("password", getSavePrefBoolean(context, "isRemember") ? info.getPassword() : "");// 只在记住密码时保存
		editor.putString("phone", info.getPhone());
		editor.commit();
	}

	// 保存登录用户的基本信息
	public static void saveBaseUserInfo(Context context, AppUserEntry info)
	{
		SharedPreferences sp = context.getSharedPreferences("BaseUserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("id", info.getId());// ID
		editor.putString("isauth", info.getIsauth());// 是否完成实名认证1（是）0（否）
		editor.putString("name", info.getName());//  用户姓名
		editor.putString("workplace", info.getWorkplace());// 工做单位ID
		// Same rule as saveUserInfo: unless "isRemember" is true, an empty password replaces any
		// password saved earlier.
		editor.putString("password", getSavePrefBoolean(context, "isRemember") ? info.getPassword() : "");// 密码，只在记住密码时保存
		editor.putString("phone", info.getPhone());// 电话
		editor.putString("workplacename", info.getWorkplacename());// 工作单位名称
		editor.commit();
	}
	
	// 获取用户USER
	public static AppUserEntry getBaseUserInfo(Context context) {
		// Reads the file that saveBaseUserInfo writes. Missing keys fall back to "", except
		// isauth, which falls back to "0" (not verified, per the save comment).
		SharedPreferences sp = context.getSharedPreferences("BaseUserInfo", Context.MODE_PRIVATE);
		String id = sp.getString("id", "");// ID
		String name = sp.getString("name", "");  // 用户姓名
		String workplace = sp.getString("workplace", "");//工作单位
		String password = sp.getString("password", "");//密码
		String phone = sp.getString("phone", "");
		String isauth = sp.getString("isauth", "0");
		String workplacename = sp.getString("workplacename", "");
		// The seven-argument constructor takes id, password, phone, name, workplace, isauth,
		// workplacename. This is not the order of the reads above, so keep the arguments matched
		// by name.
		AppUserEntry userInfo = new AppUserEntry(id,password,phone,name,workplace,isauth,workplacename);
		return userInfo;
	}

	// 保存登录用户的详细信息
	public static void saveDetailUserInfo(Context context, AppUserDetailEntry info)
	{
		// Writes 25 values, each under a key named after its field. getDetailUserInfo reads back
		// the same 25 keys, so a field added here must also be added there.
		SharedPreferences sp = context.getSharedPreferences("DetailUserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("id", info.getId());
		editor.putString("id_userid", info.getId_userid());
		editor.putString("id_name", info.getId_name());
		editor.putString("id_sex", info.getId_sex());
		editor.putString("id_nation", info.getId_nation());
		editor.putString("id_birth", info.getId_birth());
		editor.putString("id_addr", info.getId_addr());
		editor.putString("id_id", info.getId_id());
		editor.putString("id_depart", info.getId_depart());
		editor.putString("id_time", info.getId_time());
		editor.putString("id_newaddr", info.getId_newaddr());
		editor.putString("id_bmp", info.getId_bmp());
		editor.putString("id_lately", info.getId_lately());
		editor.putString("id_cardnum", info.getId_cardnum());
		editor.putString("comefrom", info.getComefrom());
		editor.putString("worktypeid", info.getWorktypeid());
		editor.putString("salary", info.getSalary());
		editor.putString("frontpath", info.getFrontpath());
		editor.putString("oppositepath", info.getOppositepath());
		editor.putString("worktypename", info.getWorktypename());
		editor.putString("jiguan", info.getJiguan());
		editor.putString("workname", info.getWorkname());
		editor.putString("workplacename", info.getWorkplacename());
		editor.putString("userbank", info.getUserbank());
		editor.putString("banknumber", info.getBanknumber());
		editor.commit();
	}

	// 获取登陆用户的详细信息
	public static AppUserDetailEntry getDetailUserInfo(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences("DetailUserInfo", Context.MODE_PRIVATE);
		String id = sp.getString("id", "");
		String id_userid = sp.getString("id_userid", "");
		String id_name = sp.getString("id_name", "");
		String id_sex = sp.getString("id_sex", "");
		String id_nation = sp.getString("id_nation", "");
		String id_birth = sp.getString("id_birth", "");
		String id_addr = sp.getString("id_addr", "");
		String id_id = sp.getString("id_id", "");
		String id_depart = sp.getString("id_depart", "");
		String id_time = sp.getString("id_time", "");
		String id_newaddr = sp.getString("id_newaddr", "");
		String id_bmp = sp.getString("id_bmp", "");
		String id_lately = sp.getString("id_lately", "");
		String id_cardnum = sp.getString("id_cardnum", "");
		String comefrom = sp.getString("comefrom", "");
		String worktypeid = sp.getString("worktypeid", "");
		String salary = sp.getString("salary", "");
		String frontpath = sp.getString("frontpath", "");
		String oppositepath = sp.getString("oppositepath", "");
		String worktypename = sp.getString("worktypename", "");
		String workname = sp.getString("workname", "");
		String workplacename = sp.getString("workplacename", "");
		String jiguan = sp.getString("jiguan", "");
		String userbank = sp.getString("userbank", "");
		String banknumber = sp.getString("banknumber", "");
		// Each setter gets the string read above, or "" for a key never saved. The returned object
		// is therefore never null, even after ClearCache.
		AppUserDetailEntry detailInfo = new AppUserDetailEntry();
		detailInfo.setId(id);
		detailInfo.setId_addr(id_addr);
		detailInfo.setComefrom(comefrom);
		detailInfo.setFrontpath(frontpath);
		detailInfo.setId_birth(id_birth);
		detailInfo.setId_bmp(id_bmp);
		detailInfo.setId_cardnum(id_cardnum);
		detailInfo.setId_depart(id_depart);
		detailInfo.setId_id(id_id);
		detailInfo.setId_lately(id_lately);
		detailInfo.setId_name(id_name);
		detailInfo.setId_nation(id_nation);
		detailInfo.setId_newaddr(id_newaddr);
		detailInfo.setId_sex(id_sex);
		detailInfo.setId_time(id_time);
		detailInfo.setId_userid(id_userid);
		detailInfo.setOppositepath(oppositepath);
		detailInfo.setWorktypename(worktypename);
		detailInfo.setWorktypeid(worktypeid);
		detailInfo.setSalary(salary);
		detailInfo.setWorkname(workname);
		detailInfo.setWorkplacename(workplacename);
		detailInfo.setJiguan(jiguan);
		detailInfo.setUserbank(userbank);
		detailInfo.setBanknumber(banknumber);
		return detailInfo;
	}

	// 获取用户USER
	public static AppUserEntry getUserInfo(Context context)
	{
		// Reads only the four keys that saveUserInfo writes; isauth defaults to "0".
		SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		String id = sp.getString("id", "");
		String password = sp.getString("password", ""); // 密码
		String phone = sp.getString("phone", "");
		String isauth = sp.getString("isauth", "0");
		AppUserEntry userInfo = new AppUserEntry(id, password, phone);
		userInfo.setPassword(password);
		userInfo.setPhone(phone);
		// The three-argument constructor does not take isauth, so it is set here separately.
		userInfo.setIsauth(isauth);
		return userInfo;
	}

	// 清除所有用户信息缓存
	public static void ClearCache(Context context)
	{
		// Clears the three user files, then the whole default preferences file. That also removes
		// the remember-password, gesture-password and "isFirst" flags, so getIsFirst returns true
		// afterward. "params" and "locationInfo" are left untouched.
		SharedPreferences sp = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
		context.getSharedPreferences("BaseUserInfo", Context.MODE_PRIVATE).edit().clear().commit();
		context.getSharedPreferences("DetailUserInfo", Context.MODE_PRIVATE).edit().clear().commit();
		SharedPreferences defsp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor defeditor = defsp.edit();
		defeditor.clear();
		defeditor.commit();
	}
}
