package com.zenvoto.common;

import com.zenvoto.utils.StringUtils;

public class CommonUtil {
	/**
	 * ip地址转换为整数
	 * 
	 * @param ip
	 * @return
	 */
	public long IPToLong(String ip) {
		// Returns 0 for empty input or anything not split into exactly four parts.
		long temp = 0;
		if (!StringUtils.isEmpty(ip)) {
			String[] ipArr = ip.split("\\.");
			if (ipArr.length == 4) {
				long ipLong = 256 * 256;
				ipLong = 256 * ipLong;
				temp = Long.parseLong(ipArr[0]) * ipLong + Long.parseLong(ipArr[1]) * 256 * 256 + Long.parseLong(ipArr[2]) * 256
						+ Long.parseLong(ipArr[3]);
			}

		}
		return temp;
	}

}
