/*
 * Reads and writes small app settings through Android SharedPreferences, using three named stores
 * ("params" for the auto-location flag, "locationInfo" for the last position, "UserInfo" for the
 * login) plus the app's default preferences for arbitrary keys and a few fixed flags. Every save
 * opens an editor and calls commit(), which writes synchronously before returning. Readers pass a
 * default, so an absent key comes back as "" or a fixed boolean, never null. ClearCache empties
 * the user store and the default preferences together.
 */
package com.zenvoto.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.zenvoto.bean.AppUserEntry;

public class SharedPreferencesUtils {
	
	public static void saveIsAutoLocation(Context context,boolean isAutoLocation){
		//存入数据
		SharedPreferences sharedPreferences =context.getSharedPreferences("params", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putBoolean("isAutoLocation",isAutoLocation);
		editor.commit();
	}
	
	public static boolean getIsAutoLocation(Context context){
		SharedPreferences sharedPreferences =context.getSharedPreferences("params", Context.MODE_PRIVATE);
		// Defaults to true, so auto-location is on until saveIsAutoLocation stores false;
		// ClearCache does not reset it because it lives in the separate "params" file.
		return sharedPreferences.getBoolean("isAutoLocation",true);
	}
	
	//保存定位信息
	public static void saveLocationInfo(Context context,String longitude,String latitude,String addrStr){
		// Values are stored exactly as given, as strings, and read back by getLocationInfo from
		// the same file.
		SharedPreferences sharedPreferences =context.getSharedPreferences("locationInfo", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString("longitude",longitude);
		editor.putString("latitude",latitude);
		editor.putString("addrStr", addrStr);
		editor.commit();
	}
	
	/**
	 * Index 0 is longitude, 1 latitude and 2 address; anything never saved comes back as "", so
	 * callers test for an empty string rather than null.
	 */
	public static String[] getLocationInfo(Context context){
		String[] info = new String[3];
		SharedPreferences sharedPreferences =context.getSharedPreferences("locationInfo", Context.MODE_PRIVATE);
		info[0] =sharedPreferences.getString("longitude", "");
		info[1] =sharedPreferences.getString("latitude", "");
		info[2] =sharedPreferences.getString("addrStr", "");
		return info;
	}
	
	/**
	 * Writes into the default preferences, the store read by getSavePrefString, contains and
	 * remove and wiped by ClearCache; the parameter named def is the value stored, not a fallback.
	 */
	public static void savePrefString(Context context,String key,String def){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putString(key, def);
		editor.commit();
	}
	
	public static void savePrefBoolean(Context context,String key,boolean def){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		Editor editor = settings.edit();
		editor.putBoolean(key, def);
		editor.commit();
	}
	
	/**
	 * A missing key and a saved empty string both return "", so contains is the way to tell them
	 * apart.
	 */
	public  static String getSavePrefString(Context context,String key){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		String data = settings.getString(key, "");
		return data;
	}
	/**
	 * Missing keys read as false, unlike getIsFirst, which defaults to true.
	 */
	public  static boolean getSavePrefBoolean(Context context,String key){
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		boolean data = settings.getBoolean(key, false);
		return data;
	}

	public static boolean getShoushiPwd(Context context){
		SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
		boolean isPwd = setting.getBoolean("shoushiPwd", false);
		return isPwd;
	}

	/**
	 * True until an "isFirst" value is stored, and true again after ClearCache wipes the default
	 * preferences.
	 */
	public static boolean getIsFirst(Context context) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
		return settings.getBoolean("isFirst", true);
	}
	
	
	public static boolean contains(Context context, String key){
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		return sp.contains(key);
		
	}
	
	/**
	 * A null context makes this a no-op; a key that is not present is simply left absent.
	 */
	public static void remove(Context context, String keyName) {
		if (context == null) return;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.remove(keyName);
		editor.commit();
	}
	

	
	/**
	 * userInfo must be non-null because its getters are called directly; each call overwrites the
	 * previously saved id, password and phone.
	 */
	public static void saveUserInfo(Context context,AppUserEntry userInfo){
		SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		Editor editor =sharedPreferences.edit();
		editor.putString("id", userInfo.getId());
		editor.putString("password", userInfo.getPassword());
		editor.putString("phone", userInfo.getPhone());
		editor.commit();
	}

	
	/**
	 * Never returns null: with nothing saved, or after ClearCache, every field is "", so a
	 * logged-out state shows up as an empty id.
	 */
	public static AppUserEntry getUserInfo(Context context){
		SharedPreferences sharedPreferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
		String id = sharedPreferences.getString("id", "");
		String password = sharedPreferences.getString("password", "");
		String phone =sharedPreferences.getString("phone", "");
		AppUserEntry userInfo =new AppUserEntry(id, password, phone);
		userInfo.setPassword(password);
		userInfo.setPhone(phone);
		return userInfo;
	}
	
	/**
	 * Because the default preferences are cleared too, values saved through savePrefString and
	 * savePrefBoolean and the isFirst flag are lost, while the "params" and "locationInfo" files
	 * survive.
	 */
	public static void ClearCache(Context context) {  
	    SharedPreferences preferences = context.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);  
	    Editor editor = preferences.edit();  
	    editor.clear(); 
	    editor.commit();
	    
	    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		Editor defeditor = sp.edit();
		defeditor.clear();
		defeditor.commit();
	    
	}
	
}
