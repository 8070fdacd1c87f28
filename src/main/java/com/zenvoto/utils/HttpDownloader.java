/*
 * Copies a URL's content to a file through FileUtils, and skips the network entirely when the
 * target already exists.
 */
package com.zenvoto.utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class HttpDownloader {

	/**
	 * 下载文件保存到SD卡的 path + fileName
	 * 
	 * @return 0 下载成功，1 文件已存在，-1 出错
	 */
	public int download(String urlStr, String path, String fileName) {
		InputStream input = null;
		try {
			FileUtils fileUtils = new FileUtils();
			if (fileUtils.isExist(path + fileName)) {
				return 1;
			}
			input = new URL(urlStr).openStream();
			File resultFile = fileUtils.writeToSDPATHFromInput(path, fileName, input);
			// A null file from FileUtils counts as a failure; the finally block still closes the
			// input before -1 is returned.
			if (resultFile == null) {
				return -1;
			}
		} catch (IOException e) {
			e.printStackTrace();
			return -1;
		} finally {
			try {
				if (input != null) {
					input.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
}
