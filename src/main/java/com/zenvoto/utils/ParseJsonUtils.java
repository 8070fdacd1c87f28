/*
 * Unwraps a server reply. When "errcode" is "0000", it returns the "result" field parsed as an
 * object. For any other code it shows the mapped message as a toast and returns null. A parse
 * failure shows a network-error toast and also returns null.
 */
package com.zenvoto.utils;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.common.Message;

public class ParseJsonUtils
{

	public static JSONObject getDetail(Context context,String json) {
		JSONObject res = null;
		try
		{ 
			String return_code; 
			JSONObject jo = JSONObject.parseObject(json);
			return_code = jo.getString("errcode");
			// 返回成功
			if("0000".equals(return_code)){
				res = JSONObject.parseObject(jo.getString("result"));
			// 返回失败，提示错误信息
			}else{
				ADIWebUtils.showToast(context.getApplicationContext(), Message.messageMap.get(return_code));
				res = null;
			}
	      }catch (Exception e){ 
	    	  ADIWebUtils.showToast(context.getApplicationContext(), "网络异常");
	    }
		return res;
	}
	
}
