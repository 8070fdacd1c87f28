/*
 * Menu screen whose four layout rows are bound to onClick by the xUtils @OnClick annotation.
 * onClick switches on the view id: three rows open other activities through changeActivity, and
 * the fourth only shows a toast.
 */
package com.zenvoto.right;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.utils.ADIWebUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_rightchannel)
public class RightChannelActivity extends BaseActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	/**
	 * 点击事件
	 * 
	 * @param view
	 */
	@OnClick(
	{ R.id.right_line_flfg, R.id.right_line_ldht, R.id.right_line_flyz, R.id.right_line_xcwq })
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.right_line_flfg: // 法律法规
			changeActivity(RightLawActivity.class);
			break;
		case R.id.right_line_ldht:// 劳动合同
			// finish() runs before the new activity starts, so this menu is closed and pressing
			// back from the contract screen skips it. The other branches leave this screen on the
			// back stack.
			finish();
			changeActivity(PactActivity.class);
			break;
		case R.id.right_line_flyz: // 法律云栈
			changeActivity(LawCenterActivity.class);
			break;
		case R.id.right_line_xcwq: // 薪筹无忧
			ADIWebUtils.showToast(RightChannelActivity.this, "此功能暂未开放，敬请期待!");
			break;
		}
	}

	/**
	 * 页面跳转
	 * 
	 * @param targetClass
	 */
	public void changeActivity(Class<?> targetClass)
	{
		Intent intent = new Intent(this, targetClass);
		startActivity(intent);
	}
}
