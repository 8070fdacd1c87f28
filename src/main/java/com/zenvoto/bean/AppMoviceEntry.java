/*
 * Describes one movie: id, name, type, clip path, description, hit count and download count, all
 * as Strings with plain getters and setters.
 */
package com.zenvoto.bean;

public class AppMoviceEntry {
	String id;//编号
	String name;//电影名称
	String sortid;//类型
	String path;//剪辑过的视频
	String description;//说明
	String hit;//点击量
	String downnum;//下载量
	
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getSortid() {
		return sortid;
	}
	/**
	 * NetworkDiskAdapter appends this path to its movie server URL and takes the suffix from the
	 * last dot as the saved file's extension.
	 */
	public String getPath() {
		return path;
	}
	public String getDescription() {
		return description;
	}
	public String getHit() {
		return hit;
	}
	public String getDownnum() {
		return downnum;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setSortid(String sortid) {
		this.sortid = sortid;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public void setHit(String hit) {
		this.hit = hit;
	}
	public void setDownnum(String downnum) {
		this.downnum = downnum;
	}

	
	
	
}
