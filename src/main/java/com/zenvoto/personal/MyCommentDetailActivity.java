/*
 * Shows one comment thread and lets the user reply to it. onCreate hides the keyboard and wires
 * the two buttons, then reads the parent id from the launching intent and fetches the thread with
 * a GET request. parseJson appends the returned entries to infos and rebinds the list. seedComment
 * posts a reply whose parentid is that same id; on success it appends the locally built entry and
 * rebinds again, so the new reply appears without a refetch.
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
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Date;

/**
 * 分享详情评论
 * 
 */
@ContentView(R.layout.activity_comment_details)
public class MyCommentDetailActivity extends BaseActivity {
	
	@ViewInject(R.id.my_comment_detail_listview)
	ListView my_comment_detail_listview;
	@ViewInject(R.id.my_comment_detial_imgbtn)
	private ImageButton my_comment_detail_imgbtn; // 详情编辑中的发布按钮
	@ViewInject(R.id.comment_detail_btn_submit)
	private Button comment_detail_btn_submit;
	@ViewInject(R.id.comment_detail_edit)
	private EditText my_comment_detail_edit;
	
	private ArrayList<AppCommentEntry> infos = new ArrayList<AppCommentEntry>();
	private AppCommentEntry info = new AppCommentEntry();
	
	/**
	 * Holds the parent comment id; it starts as "0", and initData overwrites it from the "id"
	 * extra during onCreate, before any load or reply.
	 */
	String id = "0";
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); // 初始状态为隐藏输入板
		setView();
		setListener();
		initData();
	}

	private void setListener() {
		my_comment_detail_imgbtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The header button opens SendCommentActivity without passing the parent id.
				changeActivity(SendCommentActivity.class);
			}
		});
		comment_detail_btn_submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				seedComment();
			}
		});
	}

	private void setView() {

	}

	private void initData() {
		Intent intent = getIntent();
		// The launching intent must carry extras with an "id" string.
		id = intent.getExtras().getString("id");
		Log.i("info", "id1" + id);
		loadData(id);
	}
	
	private void loadData(final String id){
		
		String uri = "http://203.0.113.10/btgong/appcom?action=getlistbypid&id="+id;
		
		GetPostUtil.sendGet(this, uri, new GetPostUtil.MyHttpResponse() {
			@Override
			public void responseOk(String json) {
				Log.i("info", "json" +json);
				parseJson(json);
			}
			
			@Override
			public void responseError(String error) {
				ADIWebUtils.showToast(MyCommentDetailActivity.this, "网络异常");
			}
		});
		
	}

	protected void parseJson(String json) {
		try {
			JSONObject object =JSONObject.parseObject(json);
			String code = object.getString("errcode");
			if("0000".equals(code)){
				JSONArray datas = object.getJSONArray("result");
				for(int i=0;i<datas.size();i++){
					JSONObject jsonObject = datas.getJSONObject(i);
					info = JSONObject.parseObject(jsonObject.toJSONString(), AppCommentEntry.class);
					infos.add(info);
				}
			} else {
				// A non-"0000" code shows its mapped message, yet the adapter below is still
				// rebuilt from whatever infos already holds.
				ADIWebUtils.showToast(this, Message.messageMap.get(code));
			}
			MyFeedbackDetailAdapter adapter = new MyFeedbackDetailAdapter(this, infos);
			my_comment_detail_listview.setAdapter(adapter);
		} catch (Exception e) {
			// Parse errors are only printed; the list keeps its previous adapter and no toast
			// appears.
			e.printStackTrace();
		}
	}
	
    private void seedComment(){
    	String userId = ParserConstantUserIdUtils.getUserId(MyCommentDetailActivity.this);
		if(StringUtils.isEmpty(userId)){
			return;
		}
		String remark = my_comment_detail_edit.getText().toString();
		// Replies are posted with type "1" and isfromsys "0", under the current parentid.
		String type = "1";
		
		if(StringUtils.isBlank(remark)){
			ADIWebUtils.showToast(MyCommentDetailActivity.this, Message.commentEmptyStr);
		} else {
			JSONObject object = new JSONObject();
			
			// Final so the response callback can append this same object once the server accepts
			// it.
			final AppCommentEntry appCommentEntry = new AppCommentEntry();
			appCommentEntry.setRemark(remark);
			appCommentEntry.setType(type);
			appCommentEntry.setUserid(userId);
			appCommentEntry.setCreattime(String.valueOf(new Date().getTime()));
			appCommentEntry.setParentid(id);
			appCommentEntry.setIsfromsys("0");
			
			object.put("action", "comment");
			object.put("json", JSONObject.toJSONString(appCommentEntry));
			String json = object.toJSONString();
			
			GetPostUtil.sendPost(this, "http://203.0.113.10/btgong/appcom", json,  new GetPostUtil.MyHttpResponse() {
				@Override
				public void responseOk(String json) {
					// A body that is not a JSON object, or an errcode other than "0000", counts as
					// failure, and nothing is added to the list.
					if (!JSONObject.isValidObject(json) || !"0000".equals(JSONObject.parseObject(json).getString("errcode"))) {
						ADIWebUtils.showToast(MyCommentDetailActivity.this, "发表失败");
						return;
					}
					infos.add(appCommentEntry);
					MyFeedbackDetailAdapter adapter = new MyFeedbackDetailAdapter(MyCommentDetailActivity.this, infos);
					my_comment_detail_listview.setAdapter(adapter);
					// The input is cleared only after a successful post, so a failed reply keeps
					// the typed text.
					my_comment_detail_edit.setText("");
				}
				@Override
				public void responseError(String error) {
					ADIWebUtils.showToast(MyCommentDetailActivity.this, "网络错误");
				}
			});
		}
    }
    
    /**
	 * Activity页面 跳转
	 */
	public void changeActivity(Class<?> cls) {
		Intent intent = new Intent(MyCommentDetailActivity.this, cls);
		startActivity(intent);
	}
}
