/*
 * Wraps a location client. The constructor creates it and registers the caller's listener.
 * getLocation applies fixed options (high accuracy, bd09ll coordinates, address lookup, 60-second
 * interval), then starts the client and requests a fix, so results keep reaching the listener
 * until stopLocationClient is called.
 */
package com.zenvoto.utils;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 用于获取定位信息的工具类
 */
public class LocationManager {

	private LocationClient mLocationClient;

	private Context mContext;
	
	public LocationManager(Context context, BDLocationListener listener) {
		mContext = context;
		mLocationClient = new LocationClient(mContext);
		mLocationClient.registerLocationListener(listener);
	}

	/**
	 * 设置定位参数
	 */
	private void InitLocation() {
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，设置定位模式，默认高精度
		// LocationMode.Hight_Accuracy：高精度；
		// LocationMode. Battery_Saving：低功耗；
		// LocationMode. Device_Sensors：仅使用设备；

		option.setCoorType("bd09ll");// 可选，设置返回经纬度坐标类型，默认gcj02
		// gcj02：国测局坐标；
		// bd09ll：百度经纬度坐标；
		// bd09：百度墨卡托坐标；
		// 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
		option.setScanSpan(60000);// 可选，设置发起定位请求的间隔，int类型，单位ms
		// 如果设置为0，则代表单次定位，即仅定位一次，默认为0
		// 如果设置非0，需设置1000ms以上才有效

		 option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要

		mLocationClient.setLocOption(option);
	}

	/**
	 * 获取定位信息
	 */
	public void getLocation() {
		// Options are applied before start() on every call. With a scan span of 60000 ms, the
		// listener gets a new result about once a minute.
		InitLocation();
		mLocationClient.start();
		mLocationClient.requestLocation();
	}
	
	/**
	 * 停止定位
	 */
    public void stopLocationClient(){
    	Log.e("==LocationManager==","=mLocationClient.stop()=====");
    	mLocationClient.stop();
    }
}
