/*
 * Null-tolerant string checks. isEmpty(" ") is false while isBlank(" \t") is true, isEquals treats
 * two nulls as equal, and replaceBlank removes only space, tab, CR and LF and returns "" for null.
 */
package com.zenvoto.utils;

public class StringUtils {

	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static String nullStrToEmpty(String str) {
		return str == null ? "" : str;
	}

	public static boolean isEquals(String actual, String expected) {
		return actual == null ? expected == null : actual.equals(expected);
	}

	/**
	 * 去掉空格、制表符和换行
	 */
	public static String replaceBlank(String str) {
		return str == null ? "" : str.replaceAll("[ \t\r\n]", "");
	}
}
