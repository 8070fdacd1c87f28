/*
 * One sign-in record tying an app user id to a sign date, all as strings. Build it empty and fill
 * it by setters, or pass all three values to the full constructor.
 */
package com.zenvoto.bean;

public class AppUserSignEntry {
	String id;
	String appuserid;
	String signdate;
	
	public AppUserSignEntry() {
	}
	
	public String getId() {
		return id;
	}
	public String getAppuserid() {
		return appuserid;
	}
	public String getSigndate() {
		return signdate;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setAppuserid(String appuserid) {
		this.appuserid = appuserid;
	}
	public void setSigndate(String signdate) {
		this.signdate = signdate;
	}
	public AppUserSignEntry(String id,String appuserid,String signdate) {
		this.id = id;
		this.appuserid = appuserid;
		this.signdate = signdate;
	}
	
	
}
