/*
 * Finds the current user id in Constant.USER_ID, or failing that in the cached base user record.
 * If neither holds a usable id, it shows a toast, opens LoginActivity and returns "".
 */
package com.zenvoto.utils;

import android.content.Context;
import android.content.Intent;

import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.common.Constant;
import com.zenvoto.login.LoginActivity;

public class ParserConstantUserIdUtils
{
	/**
	 * 方法名：getUserId 功能描述：获取当前app的userid
	 * 
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context)
	{
		String userid = "";
		// Empty and "0" both count as no id. For example, USER_ID "0" with a cached id of "17"
		// returns "17".
		if (StringUtils.isEmpty(Constant.USER_ID) || "0".equals(Constant.USER_ID))
		{
			AppUserEntry appuser = CacheUtils.getBaseUserInfo(context);
			if (!StringUtils.isEmpty(appuser.getId()) && !"0".equals(appuser.getId()))
			{
				userid = appuser.getId();
			}
		} else
		{
			userid = Constant.USER_ID;
		}
		if (StringUtils.isEmpty(userid))
		{
			ADIWebUtils.showToast(context, "连接超时，请重新登陆！");

			Intent intent = new Intent(context,LoginActivity.class);
			context.startActivity(intent);
		}
		return userid;
	}

}
