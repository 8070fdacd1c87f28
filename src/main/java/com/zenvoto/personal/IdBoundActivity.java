/*
 * Shows and submits the user's real-name binding: ID number, name, bank and card number. On
 * creation it reads the cached user detail. If that cache belongs to the current user, its values
 * fill the fields as stored; otherwise it fetches the detail from the server and fills them with
 * the ID and name partly masked. A "0000" reply to submit sets Constant.IS_AUTH to "1", writes the
 * bank fields into the cached detail, saves it and closes the screen.
 */
package com.zenvoto.personal;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserDetailEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Constant;
import com.zenvoto.common.Message;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.CacheUtils;
import com.zenvoto.utils.ParseJsonUtils;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 实名绑定
 *
 */
@ContentView(R.layout.activity_bound_userinfo)
public class IdBoundActivity extends BaseActivity {
	@ViewInject(R.id.bound_idcard_edittext)
	EditText bound_idcard;
	@ViewInject(R.id.bound_username_edittext)
	EditText bound_username;
	@ViewInject(R.id.bound_submit_btn)
	Button bound_submit_btn;
	@ViewInject(R.id.bound_userbank_edittext)
	EditText bound_userbank_edittext;
	@ViewInject(R.id.bound_banknumber_edittext)
	EditText bound_banknumber_edittext;
	/**
	 * Loaded from the cache in onCreate and replaced by parserJson after a fetch; parseJson later
	 * updates and saves it.
	 */
	private AppUserDetailEntry userInfo = null;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		userInfo = CacheUtils.getDetailUserInfo(this);
		loadData();
	}
	
	private void loadData(){
		String userId = ParserConstantUserIdUtils.getUserId(IdBoundActivity.this);
		if(StringUtils.isEmpty(userId)){
			return;
		}
		// Once IS_AUTH is "1", the ID and name can no longer be edited and the submit button is
		// hidden; the bank fields stay editable.
		if("1".equals(Constant.IS_AUTH)){//已认证过
			bound_submit_btn.setVisibility(View.INVISIBLE);//设置保存不可见
			bound_idcard.setEnabled(false);
			bound_username.setEnabled(false);
		}
		// True only when the cached id_userid is non-blank and equals the current user id; a blank
		// or different owner falls through to the network request.
		if(!(StringUtils.isBlank(userInfo.getId_userid()) || !userInfo.getId_userid().equals(userId))){
			bound_idcard.setText(userInfo.getId_id());
			bound_username.setText(userInfo.getId_name());
			bound_banknumber_edittext.setText(userInfo.getBanknumber());
			bound_userbank_edittext.setText(userInfo.getUserbank());
		} else {
			String url = "http://203.0.113.10/btgong/appuserdetail?action=getinfo" + "&userid=" + userId;
			Log.e("===============", url);
			ADIWebUtils.showDialog(IdBoundActivity.this, "数据加载中...");
			GetPostUtil.sendGet(this, url, new GetPostUtil.MyHttpResponse() {
				@Override
				public void responseOk(String json) {
					// The loading dialog opened before the request is closed on both success and
					// error.
					ADIWebUtils.closeDialog();
					Log.e("===============", json);
					parserJson(json);
				}
				@Override
				public void responseError(String error) {
					ADIWebUtils.closeDialog();
				}
			});
		}
	}
	
	private void parserJson(String json){
		try {
			JSONObject data = ParseJsonUtils.getDetail(IdBoundActivity.this, json);
			if(data != null){
				userInfo = JSONObject.parseObject(data.toString(), AppUserDetailEntry.class);
				setDefaultData(userInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*
	 * 设置默认数据
	 */
	private void setDefaultData(AppUserDetailEntry info){
		String idstr = StringUtils.nullStrToEmpty(info.getId_id());
		// Keeps the first 6 characters and everything from index 14, with 8 asterisks between, so
		// the length is unchanged. An 18-character ID becomes 6 characters, 8 stars and the last
		// 4, and a 15-character ID keeps only its last character; shorter values are shown as is.
		if(idstr.length() >= 15){
			idstr = idstr.substring(0, 6) + "********" + idstr.substring(14);
		}
		
		String userName = StringUtils.nullStrToEmpty(info.getId_name());
		// A name of two or more characters keeps its first character and replaces each of the rest
		// with an asterisk, so three characters become one plus "**"; a single character is left
		// alone.
		if(userName.length() >= 2){
			String start = "";
			for(int i=0;i<userName.length()-1;i++){
				start +="*";
			}
			userName = userName.substring(0,1) + start;
		}
		
		bound_idcard.setText(idstr);
		bound_username.setText(userName);
		bound_banknumber_edittext.setText(info.getBanknumber());
		bound_userbank_edittext.setText(info.getUserbank());
	}
	
	@OnClick(R.id.bound_submit_btn)
	public void onClick(View v){
		submit();	
	}
	
	private void submit(){
		String userId = ParserConstantUserIdUtils.getUserId(IdBoundActivity.this);
		if(StringUtils.isEmpty(userId)){
			return;
		}
		String idNum = bound_idcard.getText().toString();
		String name = bound_username.getText().toString();
		boolean flag = true;
		// The ID number is checked before the name, so only one toast shows even when both are
		// blank.
		if(StringUtils.isBlank(idNum)){
			flag = false;
			ADIWebUtils.showToast(IdBoundActivity.this, Message.idNumEmptyStr);
		} else if(StringUtils.isBlank(name)){
			flag = false;
			ADIWebUtils.showToast(IdBoundActivity.this, Message.idNameEmptyStr);
		}
		if(flag){
			JSONObject obj = new JSONObject();
			obj.put("id_userid", userId);
			obj.put("id_name", name);
			obj.put("id_id", idNum);
			obj.put("userbank", bound_userbank_edittext.getText().toString());
			obj.put("banknumber", bound_banknumber_edittext.getText().toString());
			
			JSONObject fobj = new JSONObject();
			fobj.put("action", "binduser");
			// The fields are sent as a JSON string under "json", beside action "binduser".
			fobj.put("json", JSONObject.toJSONString(obj));
			String params = fobj.toJSONString();
			
			String url = "http://203.0.113.10/btgong/appuserdetail";
			GetPostUtil.sendPost(this, url, params, new GetPostUtil.MyHttpResponse() {
				@Override
				public void responseOk(String json) {
					Log.e("============注册==============", json);
					parseJson(json);
				}
				@Override
				public void responseError(String error) {
					
				}
			});
		}
	}
	
	/**
	 * 解析返回的数据,
	 * @param json
	 */
	protected void parseJson(String json) {
		try {
			JSONObject obj = JSONObject.parseObject(json);
			String information = obj.getString("errcode");
			if (information.equals("0000")) {
				ADIWebUtils.showToast(this, "绑定成功");
				Constant.IS_AUTH = "1";
				// Only the bank and card number are copied into the cached detail before it is
				// saved.
				userInfo.setUserbank(bound_userbank_edittext.getText().toString());
				userInfo.setBanknumber(bound_banknumber_edittext.getText().toString());
				CacheUtils.saveDetailUserInfo(IdBoundActivity.this, userInfo);
				finish();
			} else {
				ADIWebUtils.showToast(IdBoundActivity.this, Message.messageMap.get(information));
			}
		}catch (Exception e) {
			e.printStackTrace();
			ADIWebUtils.showToast(IdBoundActivity.this, "网络异常");
		}
	}
}
