/*
 * Holds an option's id, name and menuid as Strings, and can be built empty or with all three at
 * once.
 */
package com.zenvoto.entity;

/**
 * 下拉框选项，显示名称
 */
public class SpinnerInfo {
	String id;
	String name;
	String menuid;

	public SpinnerInfo() {
	}

	public SpinnerInfo(String id, String name, String menuid) {
		this.id = id;
		this.name = name;
		this.menuid = menuid;
	}

	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getMenuid() {
		return menuid;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setMenuid(String menuid) {
		this.menuid = menuid;
	}

	@Override
	public String toString() {
		// Returns only the name, so anything that renders items through toString shows the name; a
		// null name yields null.
		return name;
	}
}
