/*
 * Holds one user's detailed profile: identity card data, registration source, work type and pay
 * range, card photos, native place, bank details and current work group. Every field is a String
 * with a matching getter and setter that store and return the value unchanged, with no parsing,
 * trimming or checks. Fields are package-private, so other classes in com.zenvoto.bean can also
 * read and write them directly.
 */
package com.zenvoto.bean;

public class AppUserDetailEntry {
	String id;//主键
	String id_userid;//用户编号
	String id_name;//姓名
	String id_sex;//性别
	String id_nation;//民族
	/**
	 * This birth date and the issue and expiry fields below are kept as text, so their format is
	 * whatever the data source supplied.
	 */
	String id_birth;//出生日期
	String id_addr;//现住址
	/**
	 * The identity number and the card serial number are strings, so leading zeros survive
	 * unchanged.
	 */
	String id_id;//公民身份证号码
	String id_depart;//签发机关        
	String id_time;//签发日期        
	String id_newaddr;//截止日期        
	/**
	 * The photo is held as a String, so image data or a reference to it must already be encoded as
	 * text by whoever sets it.
	 */
	String id_bmp;//照片        
	String id_lately;//扩展字段        
	String id_cardnum;//身份证序列号
	String comefrom;//注册来源
    String worktypeid;//工作类型
    /**
     * The range is one string with no numeric bounds, so nothing here checks the low end against
     * the high end.
     */
    String salary;//日薪范围
    /**
     * Both card photo fields hold path strings; this class never checks that a file exists at
     * them.
     */
    String frontpath;//正面照片
    String oppositepath;//反面照片    
    String worktypename;//用户工种
    String updatetime;//修改时间
    String jiguan;//籍贯
    String userbank;//开户行
    /**
     * Keeping the card number as text preserves leading zeros and every digit of long numbers.
     */
    String banknumber;//银行卡号
    String workname;//当前所在工种
    String workplacename;//当前所在分组
	
	/**
	 * Accessors are not in field order, but each field has exactly one getter and one setter.
	 */
	public String getUserbank() {
		return userbank;
	}
	public void setUserbank(String userbank) {
		this.userbank = userbank;
	}
	public String getBanknumber() {
		return banknumber;
	}
	public void setBanknumber(String banknumber) {
		this.banknumber = banknumber;
	}
	public String getWorkname() {
		return workname;
	}
	public void setWorkname(String workname) {
		this.workname = workname;
	}
	public String getWorkplacename() {
		return workplacename;
	}
	public void setWorkplacename(String workplacename) {
		this.workplacename = workplacename;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getId_userid() {
		return id_userid;
	}
	public void setId_userid(String id_userid) {
		this.id_userid = id_userid;
	}
	public String getId_name() {
		return id_name;
	}
	public void setId_name(String id_name) {
		this.id_name = id_name;
	}
	public String getId_sex() {
		return id_sex;
	}
	public void setId_sex(String id_sex) {
		this.id_sex = id_sex;
	}
	public String getId_nation() {
		return id_nation;
	}
	public void setId_nation(String id_nation) {
		this.id_nation = id_nation;
	}
	public String getId_birth() {
		return id_birth;
	}
	public void setId_birth(String id_birth) {
		this.id_birth = id_birth;
	}
	public String getId_addr() {
		return id_addr;
	}
	public void setId_addr(String id_addr) {
		this.id_addr = id_addr;
	}
	public String getId_id() {
		return id_id;
	}
	public void setId_id(String id_id) {
		this.id_id = id_id;
	}
	public String getId_depart() {
		return id_depart;
	}
	public void setId_depart(String id_depart) {
		this.id_depart = id_depart;
	}
	public String getId_time() {
		return id_time;
	}
	public void setId_time(String id_time) {
		this.id_time = id_time;
	}
	public String getId_newaddr() {
		return id_newaddr;
	}
	public void setId_newaddr(String id_newaddr) {
		this.id_newaddr = id_newaddr;
	}
	public String getId_bmp() {
		return id_bmp;
	}
	public void setId_bmp(String id_bmp) {
		this.id_bmp = id_bmp;
	}
	public String getId_lately() {
		return id_lately;
	}
	public void setId_lately(String id_lately) {
		this.id_lately = id_lately;
	}
	public String getId_cardnum() {
		return id_cardnum;
	}
	public void setId_cardnum(String id_cardnum) {
		this.id_cardnum = id_cardnum;
	}
	public String getComefrom() {
		return comefrom;
	}
	public void setComefrom(String comefrom) {
		this.comefrom = comefrom;
	}
	public String getWorktypeid() {
		return worktypeid;
	}
	public void setWorktypeid(String worktypeid) {
		this.worktypeid = worktypeid;
	}
	public String getSalary() {
		return salary;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public String getFrontpath() {
		return frontpath;
	}
	public void setFrontpath(String frontpath) {
		this.frontpath = frontpath;
	}
	public String getOppositepath() {
		return oppositepath;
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
	public String getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(String updatetime) {
		this.updatetime = updatetime;
	}
	public String getJiguan() {
		return jiguan;
	}
	public void setJiguan(String jiguan) {
		this.jiguan = jiguan;
	}
	
	
	
}
