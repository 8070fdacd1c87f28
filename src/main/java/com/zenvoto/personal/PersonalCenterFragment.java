/*
 * Fragment for the personal center. It inflates its layout, binds fields and click handlers with
 * xUtils `ViewUtils`, and fills in the user's name and phone from `Constant`. Seven clickable
 * views each open a separate activity through `changeActivity`.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvoto.R;
import com.zenvoto.common.Constant;
import com.zenvoto.main.PersonalCertificateActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 个人中心页面
 */
public class PersonalCenterFragment extends Fragment {

	@ViewInject(R.id.fc_username_txtview)
	TextView fc_username_txtview;
	
	@ViewInject(R.id.fc_usertel_txtview)
	TextView fc_usertel_txtview;

	View view;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = View.inflate(getActivity(), R.layout.fragment_mine_center, null);
		
		// Must run before the `setText` calls, because the `@ViewInject` fields stay null until
		// injection fills them from `view`.
		ViewUtils.inject(this, view);
		
		// The name and phone are read once, when the view is created; later changes to `Constant`
		// show only after the view is rebuilt.
		fc_username_txtview.setText(Constant.USER_NAME);
		fc_usertel_txtview.setText(Constant.USER_PHONE);
		
		return view;
	}


	
	/**
	 * Only the ids listed here are routed to `onClick`; a new entry needs both an id in this list
	 * and a matching case below.
	 */
	@OnClick({
			R.id.mine_center_btn_attestation,
			R.id.comment_line,
			R.id.mine_center_down,
			R.id.mine_center_suggest,
			R.id.mine_center_id_bound,
			R.id.mine_center_send_message,
			R.id.mine_center_setting
	})
	public  void  onClick(View v){
		switch (v.getId()){
			case R.id.mine_center_btn_attestation:
				changeActivity(PersonalCertificateActivity.class);
				break;
			case R.id.mine_center_send_message:
				changeActivity(BroadcastMessageActivity.class);
				break;
			case R.id.mine_center_suggest:
				changeActivity(MyFeedBackActivity.class);
				break;
			case R.id.mine_center_down:
				changeActivity(MyDownActivity.class);
				break;
			case R.id.comment_line:
				changeActivity(MyCommentActivity.class);
				break;
			case R.id.mine_center_id_bound:
				changeActivity(IdBoundActivity.class);
				break;
			case R.id.mine_center_setting:
				changeActivity(SettingActivity.class);
				break;
		}
	}
	 
	/**
	 * Uses `getActivity()` as the context, so it must only be called while the fragment is
	 * attached.
	 */
	public void changeActivity(Class<?> cls){
		 Intent intent = new Intent(getActivity(),cls);
		 startActivity(intent);
	}

}
