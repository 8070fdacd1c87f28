/*
 * Lists the current user's type-1 comments and reloads the list whenever an "action.comment"
 * broadcast arrives; the header button opens SendCommentActivity. Each load appends its entries to
 * the shared infos list. The receiver clears that list before calling initData again, so a refresh
 * replaces the list instead of duplicating it. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.zenvoto.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.adapter.MyCommentAdapter;
import com.zenvoto.bean.AppCommentEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Message;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;

import java.util.ArrayList;

public class MyCommentActivity extends BaseActivity {

	private MyCommentAdapter adapter;
	private ImageButton my_comment_btn;
	private ListView my_comment_listview;
	private ArrayList<AppCommentEntry> infos = new ArrayList<AppCommentEntry>();
	private AppCommentEntry info = new AppCommentEntry();

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		// The layout must be set before setView looks up its widgets, and setView must run before
		// setListener uses the button.
		setContentView(R.layout.activity_comment_line);
		setView();
		
		//广播注册
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("action.comment");
		registerReceiver(mRefreshBroadcastReceiver, intentFilter);
		
		initData();
		setListener();
		
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	//BrocastReceiver(接收器)
		private BroadcastReceiver mRefreshBroadcastReceiver = new BroadcastReceiver() {  
			@Override
			public void onReceive(Context context, Intent intent) {  
				// The adapter is detached and the list emptied before reloading, because parseJson
				// adds to infos rather than replacing it.
				if(intent.getAction().equals("action.comment")) {
					my_comment_listview.setAdapter(null);
					info=null;
					infos.clear();
					initData();
				}
			}

		};

	@Override
	protected void onDestroy() {
		unregisterReceiver(mRefreshBroadcastReceiver);
		super.onDestroy();
	}

	private void setView() {
		my_comment_listview = (ListView) findViewById(R.id.my_comment_listview);
		my_comment_btn = (ImageButton) findViewById(R.id.my_comment_btn);
	}
	
	private void setListener() {
		my_comment_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				changeActivity(SendCommentActivity.class);
			}
		});
	}

	private void initData() {
		String userId = ParserConstantUserIdUtils
				.getUserId(MyCommentActivity.this);
		if (StringUtils.isEmpty(userId)) {
			return;
		}
		String uri = "http://203.0.113.10/btgong/appcom?action=getplist&type=1&userid="+userId;

		GetPostUtil.sendGet(this, uri, new GetPostUtil.MyHttpResponse() {
			@Override
			public void responseOk(String json) {
				try {
					// parseJson throws on a body that is not JSON or lacks a result array, and
					// that becomes a network-error toast here.
					parseJson(json);
				} catch (Exception e) {
					ADIWebUtils.showToast(MyCommentActivity.this, "网络异常");
				}
			}

			@Override
			public void responseError(String error) {

			}
		});

	}

	protected void parseJson(String json) {
		JSONObject object = JSONObject.parseObject(json);
		String code = object.getString("errcode");
		if ("0000".equals(code)) {
			JSONArray datas = object.getJSONArray("result");
			// Each element is re-serialised and parsed into an AppCommentEntry; info ends up
			// holding the last one.
			for (int i = 0; i < datas.size(); i++) {
				JSONObject entity = datas.getJSONObject(i);
				info = JSONObject.parseObject(entity.toJSONString(),
						AppCommentEntry.class);
				infos.add(info);
			}
			if (infos == null) {
				return;
			}
			// Each load builds a new adapter over the same infos list. With two entries already
			// held and three loaded, five would show unless the list was cleared first.
			adapter = new MyCommentAdapter(MyCommentActivity.this, infos);
			my_comment_listview.setAdapter(adapter);
		} else {
			ADIWebUtils.showToast(MyCommentActivity.this, Message.messageMap.get(code));
		}
	}

	/**
	 * Activity页面 跳转
	 */
	public void changeActivity(Class<?> cls) {
		Intent intent = new Intent(MyCommentActivity.this, cls);
		startActivity(intent);
	}

}
