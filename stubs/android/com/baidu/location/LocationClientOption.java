/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a location service that no registry
 * here serves: the options LocationManager sets, which the stand-in does not need.
 */
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
	}
}
