/*
 * Holds one job posting as four String fields with matching getters and setters; there is only the
 * default constructor, and fields left unset stay null.
 */
package com.zenvoto.bean;

/**
 * 职位
 */
public class AppJobEntry {
	String id;
	String jobname;
	String jobrequire;
	String userphone;
	
	public String getId() {
		return id;
	}
	public String getJobname() {
		return jobname;
	}
	public String getJobrequire() {
		return jobrequire;
	}
	public String getUserphone() {
		return userphone;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setJobname(String jobname) {
		this.jobname = jobname;
	}
	public void setJobrequire(String jobrequire) {
		this.jobrequire = jobrequire;
	}
	public void setUserphone(String userphone) {
		this.userphone = userphone;
	}
}
