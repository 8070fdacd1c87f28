/*
 * Plain data holder for one comment or feedback record. Every field, ids and flags included, is
 * kept as a String and exposed through a getter and setter, with only the default constructor and
 * no checking of values.
 */
package com.zenvoto.bean;

/**
 * 评论和反馈：type 1 评论，2 反馈；parentid 为所回复的条目，isfromsys 0 用户发出，其他为系统
 */
public class AppCommentEntry {
	String id;
	String remark;
	String type;
	String userid;
	/**
	 * creattime is kept as raw text; nothing here parses it.
	 */
	String creattime;
	String parentid;
	String isfromsys;
	
	public String getId() {
		return id;
	}
	public String getRemark() {
		return remark;
	}
	public String getType() {
		return type;
	}
	public String getUserid() {
		return userid;
	}
	public String getCreattime() {
		return creattime;
	}
	public String getParentid() {
		return parentid;
	}
	public String getIsfromsys() {
		return isfromsys;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}
	public void setParentid(String parentid) {
		this.parentid = parentid;
	}
	public void setIsfromsys(String isfromsys) {
		this.isfromsys = isfromsys;
	}
}
