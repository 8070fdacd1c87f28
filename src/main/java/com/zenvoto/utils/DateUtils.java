/*
 * Formats millisecond strings as dates in a pattern the caller gives, using the default time zone.
 */
package com.zenvoto.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	/**
	 * 毫秒数按格式转为日期字符串，空或无法解析时返回""
	 */
	public static String getDateStringFromLong(String millis, String pattern) {
		try {
			// Surrounding spaces are trimmed before parsing.
			return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(millis.trim())));
		} catch (RuntimeException e) {
			return "";
		}
	}
}
