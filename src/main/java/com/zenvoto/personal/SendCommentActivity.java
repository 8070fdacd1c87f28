/*
 * Form for posting a top-level comment. On a successful reply it broadcasts "action.comment" so
 * that listening screens can refresh. The request body has the same nested shape as the reply in
 * `MyFeedbackDetail`, without a parent id or `isfromsys`.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.AppCommentEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Message;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.Date;

@ContentView(R.layout.activity_send_comment)
public class SendCommentActivity extends BaseActivity {
	
	@ViewInject(R.id.seedcomment_btn_submit)
	 Button seedcomment_btn_submit;
	@ViewInject(R.id.sendcomment_edit_remark)
	 EditText seedcomment_edit_remark;
	
	@Override
	protected void onCreate(Bundle arg0){
		super.onCreate(arg0);
		// Keeps the keyboard hidden on entry, even though the screen has an edit field.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
	}
	
	/**
	 * Bound by xUtils injection to the submit button.
	 */
	@OnClick(R.id.seedcomment_btn_submit)
	public void onClick(View v){
		seedComment();
	}
	/**
	 * A missing user id makes the method return silently. A blank or whitespace-only remark shows
	 * a toast instead of sending a request.
	 */
	private void  seedComment() {
		String userId = ParserConstantUserIdUtils.getUserId(this);
		if (!StringUtils.isEmpty(userId)) {
			String  remark = seedcomment_edit_remark.getText().toString();
			String type = "1";
			if (StringUtils.isBlank(remark)) {
				ADIWebUtils.showToast(this, Message.commentEmptyStr);
			
			} else {
				JSONObject object = new JSONObject();
				AppCommentEntry appCommentEntry = new AppCommentEntry();
				appCommentEntry.setRemark(remark);
				appCommentEntry.setType(type);
				appCommentEntry.setUserid(userId);
				// The creation time is sent as epoch milliseconds in a string, for example
				// "1700000000000".
				appCommentEntry.setCreattime(String.valueOf(new Date().getTime()));
				object.put("action", "comment");
				// The entry is serialized to a string and nested inside the outer object, not
				// embedded as a JSON object.
				object.put("json", JSONObject.toJSONString(appCommentEntry));
				
				GetPostUtil.sendPost(this, "http://203.0.113.10/btgong/appcom", object.toJSONString(), new GetPostUtil.MyHttpResponse() {
					
					@Override
					public void responseOk(String json) {
						// Success requires a valid JSON object with `errcode` "0000"; anything
						// else shows a failure toast and sends no broadcast.
						if (!JSONObject.isValidObject(json) || !"0000".equals(JSONObject.parseObject(json).getString("errcode"))) {
							ADIWebUtils.showToast(SendCommentActivity.this, "发表失败");
							return;
						}
						ADIWebUtils.showToast(SendCommentActivity.this, "发表成功");
						Intent intent = new Intent();
						// Any receiver registered for "action.comment" is notified. The input text
						// is left in place and the activity stays open.
						intent.setAction("action.comment");
						sendBroadcast(intent);
					}
					
					@Override
					public void responseError(String error) {
						ADIWebUtils.showToast(SendCommentActivity.this, "网络错误");
						
					}
				});
			
			
			}
		}
		
		
	}
	
}
