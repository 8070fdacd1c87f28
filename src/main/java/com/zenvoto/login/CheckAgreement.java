/*
 * Shows the registration agreement screen: xUtils sets the layout from @ContentView, and onCreate
 * adds nothing beyond BaseActivity.
 */
package com.zenvoto.login;

import android.os.Bundle;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.lidroid.xutils.view.annotation.ContentView;

/***
 * 
 * 校验用户注册协议
 *
 */
@ContentView(R.layout.activity_check_agreement)
public class CheckAgreement extends BaseActivity {

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
}
