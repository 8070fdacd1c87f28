/*
 * Settings record holding a numeric id and a QR code string, with plain accessors.
 */
package com.zenvoto.bean;

public class SysSettingEntry {
	long id;
	String qrcode;
	
	public long getId() {
		return id;
	}
	public String getQrcode() {
		return qrcode;
	}
	public void setId(long id) {
		this.id = id;
	}
	public void setQrcode(String qrcode) {
		this.qrcode = qrcode;
	}
	
	
}
