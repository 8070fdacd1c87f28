/*
 * Shows the signed-in user's feedback list and reloads it whenever a broadcast with the action
 * held in `action` arrives. `onCreate` binds the views, registers the receiver and starts
 * `loadData`, which sends a GET request. The response is passed to `parserJson`, which fills the
 * shared `infos` list and sets a new adapter. The receiver clears `infos` before reloading. The
 * button opens `FeedBackActivity`.
 */
package com.zenvoto.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.adapter.MyFeedbackAdapter;
import com.zenvoto.adapter.MyFeedbackDetailAdapter;
import com.zenvoto.bean.AppCommentEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Message;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;

import java.util.ArrayList;

public class MyFeedBackActivity extends BaseActivity {

	/**
	 * Intent action the receiver filters on; any broadcast carrying it triggers a full reload.
	 */
	private static final String action = "action.refreshFriend";
	/**
	 * Shared between `parserJson`, which appends to it, the adapters, which display it, and the
	 * receiver, which clears it.
	 */
	private ArrayList<AppCommentEntry> infos = new ArrayList<AppCommentEntry>();
	private AppCommentEntry info = new AppCommentEntry();
	private MyFeedbackAdapter adapter;
	ListView my_feedback_listView;
	ImageButton my_feedback_btn;

	@Override
	protected void onCreate(Bundle arg0){
		super.onCreate(arg0);
		setContentView(R.layout.activity_my_feedback);
		my_feedback_listView = (ListView) findViewById(R.id.my_feedback_listview);
		my_feedback_btn = (ImageButton)findViewById(R.id.my_feedback_btn);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(action);
		// Paired with `unregisterReceiver` in `onDestroy`; both must stay so the receiver is not
		// left registered after the activity is gone.
		registerReceiver(mRefreshBroadcastReceiver, intentFilter);
		loadData();
		// Binds an adapter over the still-empty list first; `parserJson` replaces it with a
		// `MyFeedbackAdapter` once the response arrives.
		setListView();
		setListener();

	}
	private void setListView() {
		MyFeedbackDetailAdapter adapter = new MyFeedbackDetailAdapter(MyFeedBackActivity.this,infos);
		my_feedback_listView.setAdapter(adapter);
	}

	private void loadData() {
		String userId = ParserConstantUserIdUtils.getUserId(MyFeedBackActivity.this);
		// With no stored user id, no request is sent and the list stays empty.
		if(!StringUtils.isEmpty(userId)){
			String url = "http://203.0.113.10/btgong/appcom?action=getplist&type=2&userid=" + userId;
			GetPostUtil.sendGet(this, url, new GetPostUtil.MyHttpResponse() {

				@Override
				public void responseOk(String json) {
					parserJson(json);

				}

				@Override
				public void responseError(String error) {
					ADIWebUtils.showToast(MyFeedBackActivity.this, "网络异常");
				}
			});
		}
	
	}
	
	private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context mContext, Intent intent) {
			// The list is cleared before `loadData` runs, so parsed entries are appended to an
			// empty list and not doubled.
			if (intent.getAction().equals(action)) {
				my_feedback_listView.setAdapter(null);
				info = null;
				infos.clear();
				loadData();
			}
		}
	};

	@Override
	protected void onDestroy() {
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onDestroy();
	}

	private void setListener() {
		my_feedback_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeActivity(FeedBackActivity.class);
			}
		});
	}

	/**
	 * Success is an `errcode` of "0000". Each element of `result` is converted to an
	 * `AppCommentEntry` and appended to `infos`. Any other code shows the text that
	 * `Message.messageMap` maps to that code. Any exception, such as malformed JSON or a missing
	 * `result`, is printed and leaves the displayed list as it was.
	 */
	protected void parserJson(String json) {
		try {
			JSONObject object = JSONObject.parseObject(json);
			 String informate = object.getString("errcode");
				if ("0000".equals(informate)) {
					JSONArray datas = object.getJSONArray("result");
					for (int i = 0; i < datas.size(); i++) {
						JSONObject userJson = datas.getJSONObject(i);
						// Each element is serialized back to a string and parsed again so that
						// fastjson binds its fields onto the bean.
						info = JSONObject.parseObject(userJson.toJSONString(), AppCommentEntry.class);
						
						infos.add(info);
					}
					if (infos == null) {
						return;
					}
					// A fresh adapter is built on every successful load rather than notifying the
					// existing one.
					adapter = new MyFeedbackAdapter(MyFeedBackActivity.this,infos);
					my_feedback_listView.setAdapter(adapter);
				} else {
				 ADIWebUtils.showToast(MyFeedBackActivity.this, Message.messageMap.get(informate));
	            }
		} catch (Exception e) {
           e.printStackTrace();
		}
		
	}
	public void changeActivity(Class<?> cls){
		Intent intent = new Intent(MyFeedBackActivity.this, cls);
		 startActivity(intent);
	}

}
