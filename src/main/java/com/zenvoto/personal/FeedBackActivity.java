/*
 * Lets a logged-in user type feedback and post it; the back button finishes the screen. On submit,
 * the text is wrapped in an AppCommentEntry of type "2", serialised and sent as a POST. A
 * successful reply shows a toast and sends the "action.refreshFriend" broadcast.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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

/**
 * 用户反馈
 */
@ContentView(R.layout.activity_feedback)
public class FeedBackActivity extends BaseActivity {
	@ViewInject(R.id.feedback_edit)
	EditText feedback_edit;
	
	AppCommentEntry appCommentEntry = null;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
	}
	
	@OnClick({R.id.feekback_btn_header,R.id.feedback_btn_submit})
	public void onClick(View v){
		
		switch (v.getId()) {
		case R.id.feekback_btn_header:
			finish();
			break;
		case R.id.feedback_btn_submit:
			feedBackSubmit();
			break;
		}
	}
	
	/**
	 * 意见反馈
	 */
	private void feedBackSubmit(){
		String userId = ParserConstantUserIdUtils.getUserId(FeedBackActivity.this);
		// Without a user id, submit does nothing and shows no message to the user.
		if(StringUtils.isEmpty(userId)){
			return;
		}
		String str_feedback_remark = feedback_edit.getText().toString();
		if(StringUtils.isBlank(str_feedback_remark)){
			ADIWebUtils.showToast(FeedBackActivity.this, Message.feedBackEmptyStr);
		} else {
			AppCommentEntry appCommentEntry = new AppCommentEntry();
			appCommentEntry.setRemark(str_feedback_remark);
			appCommentEntry.setType("2");
			appCommentEntry.setUserid(userId);
			// The creation time is the current epoch time in milliseconds, stored as a decimal
			// string.
			appCommentEntry.setCreattime(String.valueOf(new Date().getTime()));
			String dataStr = JSONObject.toJSONString(appCommentEntry);
			
			JSONObject data = new JSONObject();
			data.put("action", "comment");
			// The entry is sent as a JSON string inside the outer object, so the body is
			// {"action":"comment","json":"{...escaped entry...}"} rather than a nested object.
			data.put("json", dataStr);
			String param = data.toJSONString();
			String url = "http://203.0.113.10/btgong/appcom";
			GetPostUtil.sendPost(this, url, param, new GetPostUtil.MyHttpResponse() {
				@Override
				public void responseOk(String json) {
					// Failure covers both a body that is not a JSON object and any errcode other
					// than "0000"; a missing errcode also fails because the constant is the
					// receiver of equals.
					if (!JSONObject.isValidObject(json) || !"0000".equals(JSONObject.parseObject(json).getString("errcode"))) {
						ADIWebUtils.showToast(FeedBackActivity.this, "反馈失败");
						return;
					}
					ADIWebUtils.showToast(FeedBackActivity.this, "反馈成功");
					//发广播
					Intent intent = new Intent();
					intent.setAction("action.refreshFriend");
					sendBroadcast(intent);
				}
				@Override
				public void responseError(String error) {
					ADIWebUtils.showToast(FeedBackActivity.this, "网络异常");
				}
			});
		}
	}
}
