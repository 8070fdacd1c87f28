/*
 * Extends SpinnerInfo with menu id, parent menu id, description, status, link, sort type, site id
 * and site name. Each is a String with one getter and one setter that store and return it
 * unchanged.
 */
package com.zenvoto.bean;

import com.zenvoto.entity.SpinnerInfo;

public class dictEntry extends SpinnerInfo{
	String menuid;
	String parentmenuid;
	String des;
	String statue;
	String link;
	String sorttype;
	String siteid;
	/**
	 * siteName is stored apart from siteid, and nothing here keeps the two in step when one of
	 * them changes.
	 */
	String siteName;
	
	public void setDes(String des) {
		this.des = des;
	}
	public String getMenuid() {
		return menuid;
	}
	public String getParentmenuid() {
		return parentmenuid;
	}
	public String getStatue() {
		return statue;
	}
	public String getLink() {
		return link;
	}
	public String getSorttype() {
		return sorttype;
	}
	public String getSiteid() {
		return siteid;
	}
	public String getDes() {
		return des;
	}
	public void setMenuid(String menuid) {
		this.menuid = menuid;
	}
	public void setParentmenuid(String parentmenuid) {
		this.parentmenuid = parentmenuid;
	}
	public void setStatue(String statue) {
		this.statue = statue;
	}
	public void setLink(String link) {
		this.link = link;
	}
	public void setSorttype(String sorttype) {
		this.sorttype = sorttype;
	}
	public void setSiteid(String siteid) {
		this.siteid = siteid;
	}
	public String getSiteName() {
		return siteName;
	}
	public void setSiteName(String siteName) {
		this.siteName = siteName;
	}
	
}
