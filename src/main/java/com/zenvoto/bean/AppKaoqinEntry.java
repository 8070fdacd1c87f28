/*
 * Holds a place and a time, both as raw Strings, through getters and setters; unset fields stay
 * null.
 */
package com.zenvoto.bean;

/**
 * 考勤记录
 */
public class AppKaoqinEntry {
	String workplace;
	String creattime;
	
	public String getWorkplace() {
		return workplace;
	}
	public String getCreattime() {
		return creattime;
	}
	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}
	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}
}
