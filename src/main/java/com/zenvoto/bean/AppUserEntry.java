/*
 * Holds an app user's account and profile values, all as Strings behind plain getters and setters.
 * There are three constructors: an empty one, a login triple of id, password and phone, and a
 * fuller profile that adds name, workplace, isauth and workplacename. Any field a constructor does
 * not take stays null until a setter fills it.
 */
package com.zenvoto.bean;

public class AppUserEntry {
	String id;
	String password;
	String phone;
	String name;
	String sex;
	String idcard;
	String jiguan;
	String workplace;
	String worktypeid;
	String salary;
	/**
	 * isauth is stored as a raw string; this class gives its values no meaning.
	 */
	String isauth;
	String workplacename;
	
	public String getWorkplacename() {
		return workplacename;
	}
	public void setWorkplacename(String workplacename) {
		this.workplacename = workplacename;
	}
	/**
	 * These fields sit below the first accessors but behave like the others: package-private, with
	 * one getter and one setter each.
	 */
	String frontpath;//正面照片
    String oppositepath;//反面照片    
    String worktypename;//用户工种
    String workname;//当前所在工种
	
	/**
	 * Leaves every profile field null.
	 */
	public AppUserEntry(String id,String password,String phone) {
		this.id = id;
		this.password = password;
		this.phone = phone;
	}
	/**
	 * The basic profile kept in the login cache.
	 */
	public AppUserEntry(String id,String password,String phone,String name,String workplace,String isauth,String workplacename) {
		// Chains to the three-argument constructor first, so id, password and phone are assigned
		// in one place before the profile fields.
		this(id, password, phone);
		this.name = name;
		this.workplace = workplace;
		this.isauth = isauth;
		this.workplacename = workplacename;
	}
	/**
	 * Every field starts null here; callers fill values through the setters.
	 */
	public AppUserEntry() {
	}
	public String getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPassword() {
		return password;
	}
	public String getSex() {
		return sex;
	}
	public String getIdcard() {
		return idcard;
	}
	public String getJiguan() {
		return jiguan;
	}
	public String getPhone() {
		return phone;
	}
	public String getWorkplace() {
		return workplace;
	}
	public String getWorktypeid() {
		return worktypeid;
	}
	public String getSalary() {
		return salary;
	}
	public String getIsauth() {
		return isauth;
	}
	public String getFrontpath() {
		return frontpath;
	}
	public String getOppositepath() {
		return oppositepath;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public void setIdcard(String idcard) {
		this.idcard = idcard;
	}
	public void setJiguan(String jiguan) {
		this.jiguan = jiguan;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setWorkplace(String workplace) {
		this.workplace = workplace;
	}
	public void setWorktypeid(String worktypeid) {
		this.worktypeid = worktypeid;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public void setIsauth(String isauth) {
		this.isauth = isauth;
	}
	public void setFrontpath(String frontpath) {
		this.frontpath = frontpath;
	}
	public void setOppositepath(String oppositepath) {
		this.oppositepath = oppositepath;
	}
	public String getWorktypename() {
		return worktypename;
	}
	public void setWorktypename(String worktypename) {
		this.worktypename = worktypename;
	}
	public String getWorkname() {
		return workname;
	}
	public void setWorkname(String workname) {
		this.workname = workname;
	}
	
	
	
}
