/*
 * Shows the thread of feedback entries under one parent id and lets the user append a reply. The
 * parent id comes from the launching intent's "id" extra. `initData` fetches the thread and
 * `parseJson` fills `infos` and binds an adapter. `seedComment` posts a reply tagged with the same
 * `id`. On success it appends the reply to `infos` locally instead of fetching the thread again.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.adapter.MyFeedbackDetailAdapter;
import com.zenvoto.bean.AppCommentEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Message;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;

import java.util.ArrayList;
import java.util.Date;

public class MyFeedbackDetail extends BaseActivity {


	private ListView my_feedback_detail_listview;
	private ImageButton my_feedback_detail_imgbtn;
	private Button feedback_detail_btn_submit;
	private EditText my_feedback_detail_edit;
	private ArrayList<AppCommentEntry> infos = new ArrayList<AppCommentEntry>();
	private AppCommentEntry info = new AppCommentEntry();
	/**
	 * Overwritten in `initData`. `seedComment` sends it as the reply's parent id, so the thread
	 * and the replies share one id.
	 */
	String id = "0";
	@Override
	protected void onCreate(Bundle arg0){
		super.onCreate(arg0);
		setContentView(R.layout.activity_feedback_detail);
		setView();
		setListener();
		initData();
		// Keeps the soft keyboard hidden when the screen opens, even though it contains an edit
		// field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}

	
	private void setListener() {
		my_feedback_detail_imgbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeActivity(FeedBackActivity.class);
			}
		});
		
		feedback_detail_btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				seedComment();
				
			}
		});
		
	}

	private void setView() {
		my_feedback_detail_listview = (ListView)findViewById(R.id.my_feedback_detail_listview);
		my_feedback_detail_imgbtn = (ImageButton)findViewById(R.id.feedback_detail_heard_imgbtn);
		feedback_detail_btn_submit = (Button)findViewById(R.id.feedback_detail_btn_submit);
		my_feedback_detail_edit = (EditText)findViewById(R.id.feedback_detail_edit);
	}


	private void initData() {
		Intent intent = getIntent();
		// Requires the launching intent to carry extras with an "id" string, because `getExtras()`
		// is dereferenced directly.
		id = intent.getExtras().getString("id");
		Log.i("info", "id1"+id);
		String url = "http://203.0.113.10/btgong/appcom?action=getlistbypid&id="+id;
		GetPostUtil.sendGet(this, url, new GetPostUtil.MyHttpResponse() {
			
			@Override
			public void responseOk(String json) {
				Log.i("info", "json"+json);
						parseJson(json);

			}
			
			@Override
			public void responseError(String error) {
				ADIWebUtils.showToast(MyFeedbackDetail.this, "网络异常");
			}
		});
	
	}
	/**
	 * Unlike the list screen, the adapter is bound even when `errcode` is not "0000", after the
	 * error toast. The list then shows whatever `infos` already holds. Exceptions are printed and
	 * skip the binding.
	 */
	protected void parseJson(String json) {
		try {
			JSONObject object = JSONObject.parseObject(json);
			 String code = object.getString("errcode");
			 if ("0000".equals(code)) {
					JSONArray datas = object.getJSONArray("result");
					for (int i = 0; i < datas.size(); i++) {
						JSONObject jsonObject = datas.getJSONObject(i);
						info = JSONObject.parseObject(jsonObject.toJSONString(), AppCommentEntry.class);
						infos.add(info);
					}
				} else {
		                 ADIWebUtils.showToast(MyFeedbackDetail.this, Message.messageMap.get(code));
		            }
			 MyFeedbackDetailAdapter adapter = new MyFeedbackDetailAdapter(MyFeedbackDetail.this,infos);
			 my_feedback_detail_listview.setAdapter(adapter);
		} catch (Exception e) {
            e.printStackTrace();
		}
		
	}
	
	public void changeActivity(Class<?> cls){
		Intent intent = new Intent(MyFeedbackDetail.this, cls);
		 startActivity(intent);
	}
	
	/**
	 * Does nothing without a stored user id, and a blank remark only shows a toast. Otherwise it
	 * builds an entry with type "1", the current time in milliseconds as a string, this thread's
	 * `id` as parent and `isfromsys` "0". The entry's JSON text is nested as a string, giving a
	 * body of the form {"action":"comment","json":"{...entry...}"}.
	 */
	private void  seedComment() {
		String userId = ParserConstantUserIdUtils.getUserId(this);
		if (!StringUtils.isEmpty(userId)) {
			String  remark = my_feedback_detail_edit.getText().toString();
			String type = "1";
			if (StringUtils.isBlank(remark)) {
				ADIWebUtils.showToast(this, Message.feedBackEmptyStr);
			
			} else {
				JSONObject object = new JSONObject();
				// Declared final so the response callback can append this same object to the list.
				final AppCommentEntry appCommentEntry = new AppCommentEntry();
				appCommentEntry.setRemark(remark);
				appCommentEntry.setType(type);
				appCommentEntry.setUserid(userId);
				appCommentEntry.setCreattime(String.valueOf(new Date().getTime()));
				appCommentEntry.setParentid(id);
				appCommentEntry.setIsfromsys("0");
				object.put("action", "comment");
				object.put("json", JSONObject.toJSONString(appCommentEntry));
				
				GetPostUtil.sendPost(this, "http://203.0.113.10/btgong/appcom", object.toJSONString(), new GetPostUtil.MyHttpResponse() {
					
					@Override
					public void responseOk(String json) {
						// Counts as failure unless the reply is a valid JSON object whose
						// `errcode` is exactly "0000".
						if (!JSONObject.isValidObject(json) || !"0000".equals(JSONObject.parseObject(json).getString("errcode"))) {
							ADIWebUtils.showToast(MyFeedbackDetail.this, "反馈失败");
							return;
						}
						// Shows the reply immediately from local data and clears the input,
						// without a server round trip.
						infos.add(appCommentEntry);
						 MyFeedbackDetailAdapter adapter = new MyFeedbackDetailAdapter(MyFeedbackDetail.this,infos);
						 my_feedback_detail_listview.setAdapter(adapter);
						 my_feedback_detail_edit.setText("");
						
					}
					
					@Override
					public void responseError(String error) {
						ADIWebUtils.showToast(MyFeedbackDetail.this, "网络错误");
						
					}
				});
			
			
			}
		}
		
		
	}


}
