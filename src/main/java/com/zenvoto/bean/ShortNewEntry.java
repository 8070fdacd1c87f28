/*
 * Holds one short message as four String fields with getters and setters. updatetime stays text;
 * DateUtils.getDateStringFromLong takes such a millisecond string and formats it.
 */
package com.zenvoto.bean;

/**
 * 广播消息和关于我们；updatetime 为毫秒数
 */
public class ShortNewEntry {
	String id;
	String title;
	String content;
	String updatetime;
	
	public String getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getUpdatetime() {
		return updatetime;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
}
