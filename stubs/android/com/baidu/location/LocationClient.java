/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a location service that no registry
 * here serves. A plain stand-in: it starts and stops, and never finds a location.
 */
package com.baidu.location;

import android.content.Context;

public class LocationClient {

	public LocationClient(Context context) {
	}

	public void registerLocationListener(BDLocationListener listener) {
	}

	public void setLocOption(LocationClientOption option) {
	}

	public void start() {
	}

	public void requestLocation() {
	}

	public void stop() {
	}
}
