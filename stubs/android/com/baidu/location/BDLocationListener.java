/*
 * Stand-in for the Baidu location SDK (com.baidu.location), a location service that no registry
 * here serves. Nothing in the app uses LocationManager, so no location is ever delivered.
 */
package com.baidu.location;

public interface BDLocationListener {
}
