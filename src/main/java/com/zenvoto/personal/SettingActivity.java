/*
 * Settings screen with two actions: one opens `AboutUsActivity`, the other delegates to
 * `AutoUpdateManager`.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.update.AutoUpdateManager;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle arg0){
		super.onCreate(arg0);
	}
	
	/**
	 * Bound by xUtils to the `setting_about` view.
	 */
	@OnClick(R.id.setting_about)
	public void onClick(View v){
		changeActivity(AboutUsActivity.class);
	}

	@OnClick(R.id.setting_checkupdata)
	public void onCheckVersion(View v){
		// Hands this activity as the context, with the flag `true`, to
		// `AutoUpdateManager.checkAutoUpdate`.
		AutoUpdateManager.checkAutoUpdate(this, true);
	}
	public void changeActivity(Class<?> activity){
		Intent intent = new Intent(SettingActivity.this,activity);
		startActivity(intent);
	}
}
