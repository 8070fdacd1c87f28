/*
 * Parses a JSON string with fastjson and pulls out one top-level field by key, either as a string
 * passed through ADIWebUtils.nvl or as a nested JSON object.
 */
package com.zenvoto.utils;

import com.alibaba.fastjson.JSONObject;

public class JsonUtils
{

	/**
	 * 根据key获得JSONObject对象中的值
	 * @param jsonDate
	 * @param key
	 */
	public static String getValueForKey(String jsonDate,String key){
		JSONObject jo = JSONObject.parseObject(jsonDate);
		String value = ADIWebUtils.nvl(jo.getString(key));
		return value;
	}
	/**
	 * 根据key获得JSONObject对象
	 * @param jsonDate
	 * @param key
	 */
	public static JSONObject getObjectForKey(String jsonDate,String key){
		JSONObject jo = JSONObject.parseObject(jsonDate);
		JSONObject result = jo.getJSONObject(key);
		return result;
	}
}
