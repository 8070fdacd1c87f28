/*
 * Loads the broadcast messages with a GET request on creation and lists them, and tapping an entry
 * opens NetworkDiskActivity with that entry's id. The response goes from the sendGet callback into
 * parseJson. parseJson builds the adapter and click listener only when errcode is "0000", and
 * otherwise shows the message mapped to that code.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.adapter.BroadcastMessageAdapter;
import com.zenvoto.bean.ShortNewEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Message;
import com.zenvoto.main.NetworkDiskActivity;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 广播信息
 *
 */
@ContentView(R.layout.activity_broadcast_message)
public class BroadcastMessageActivity extends BaseActivity {
	@ViewInject(R.id.shortnew_list)
	ListView shortnew_list;
	@ViewInject(R.id.broadcast_message_imgbtn_right)
	ImageButton broadcast_message_imgbtn_right;
	@ViewInject(R.id.send_broadcast_item)
	LinearLayout send_broadcast;
	
	ArrayList<ShortNewEntry> infos = new ArrayList<ShortNewEntry>();
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		loadData();
	}
	
	/**
	 * 从网络上加载数据
	 */
	private void loadData(){	
		String url = "http://203.0.113.10/btgong/shortnew?action=getbroadcast";
		GetPostUtil.sendGet(this, url, new GetPostUtil.MyHttpResponse() {
			@Override
			public void responseOk(String json) {
				Log.e("======广播信息========",json);
				// Any exception from parseJson ends here with a failure toast, such as when the
				// body is not JSON or has no errcode.
				try {
					parseJson(json);
				} catch (Exception e1) {
					ADIWebUtils.showToast(BroadcastMessageActivity.this, "获取数据失败");
				}
			}
			@Override
			public void responseError(String error) {}
		});
	}
	
	/**
	 * 解析返回的数据,
	 * 用于改变页面的数据
	 * @param json
	 */
	protected void parseJson(String json) {
		JSONObject jsonObject = JSONObject.parseObject(json);
		if (jsonObject.getString("errcode").equals("0000")) {
			JSONArray data = jsonObject.getJSONArray("result");
			// The result array is re-serialised and parsed in one pass into ShortNewEntry objects;
			// this list is local, so each call builds a fresh adapter from it.
			ArrayList<ShortNewEntry> infos = (ArrayList<ShortNewEntry>) JSONArray.parseArray(data.toJSONString(), ShortNewEntry.class);
			shortnew_list.setAdapter(new BroadcastMessageAdapter(getBaseContext(), infos));
			shortnew_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent,View view, int position, long id) {
					Object obj = parent.getItemAtPosition(position);
					// When getItemAtPosition returns null, the tap does nothing.
					if(obj != null) {
						ShortNewEntry result = (ShortNewEntry) parent.getItemAtPosition(position);
						changeActivity(NetworkDiskActivity.class, result.getId());
					}
				}
			});
		}   else {
			ADIWebUtils.showToast(BroadcastMessageActivity.this, Message.messageMap.get(jsonObject.getString("errcode")));
		}
	}
	
	/**
	 * Activity页面 跳转
	 */
	private void changeActivity(Class<?> cls, String id) {
		Intent intent = new Intent(this, cls);
		Bundle bundle = new Bundle();
		// The id travels as a Serializable extra under the key "aid_id", so the target screen must
		// read it with that key.
		bundle.putSerializable("aid_id", id);
		intent.putExtras(bundle);
		startActivity(intent);
	}

}
