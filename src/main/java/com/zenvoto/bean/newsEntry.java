/*
 * Wraps a single picture path String with a getter and setter.
 */
package com.zenvoto.bean;

/**
 * 首页广告图片，picurl 为服务器上的路径
 */
public class newsEntry {
	String picurl;
	
	public String getPicurl() {
		return picurl;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
