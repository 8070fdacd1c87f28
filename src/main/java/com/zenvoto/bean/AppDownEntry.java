/*
 * Plain record of one download: which app user took which movie and when, with getters and setters
 * only. The adapter fills appuserid and moviceid and serializes it to JSON for the add request.
 */
package com.zenvoto.bean;

public class AppDownEntry {
	String id;//编号
	String appuserid;//用户编号
	String moviceid;//电影编号
	String downtime;//下载时间
	
	public String getId() {
		return id;
	}
	public String getAppuserid() {
		return appuserid;
	}
	public String getMoviceid() {
		return moviceid;
	}
	public String getDowntime() {
		return downtime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setAppuserid(String appuserid) {
		this.appuserid = appuserid;
	}
	public void setMoviceid(String moviceid) {
		this.moviceid = moviceid;
	}
	public void setDowntime(String downtime) {
		this.downtime = downtime;
	}

	
	
	
}
