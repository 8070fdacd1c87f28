/*
 * Stand-in for ShareSDK (cn.sharesdk), a social-sharing service that no registry here serves.
 * Nothing needs setting up: OnekeyShare hands the share to the phone's own share sheet.
 */
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {

	public static void initSDK(Context context) {
	}
}
