/*
 * Fetches the about-us text with one GET request when the screen is created and shows it in a
 * single TextView. The response body goes from the callback into parseJson, which turns the detail
 * object into a ShortNewEntry and displays only its content field.
 */
package com.zenvoto.personal;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.ShortNewEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.ParseJsonUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 关于我们
 */
@ContentView(R.layout.activity_about_us)
public class AboutUsActivity extends BaseActivity {
	@ViewInject(R.id.about_us_txtview)
	TextView about_us_txtview;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		loadData();
	}
	
	/**
	 * 从网络上加载数据
	 */
	private void loadData(){	
		String url = "http://203.0.113.10/btgong/shortnew?action=getaboutus";
		GetPostUtil.sendGet(this, url, new GetPostUtil.MyHttpResponse() {
			@Override
			public void responseOk(String json) {
				Log.e("======关于我们========",json);
				try {
					// parseJson catches its own exceptions and shows a network-error toast, so
					// failures are normally reported there.
					parseJson(json);
				} catch (Exception e1) {
					ADIWebUtils.showToast(AboutUsActivity.this, "获取数据失败");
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
	public void parseJson(String json){
		try {
			// getDetail is passed the activity as well as the body, and the text is set only when
			// it returns a non-null object.
			JSONObject data = ParseJsonUtils.getDetail(this, json);
			if(data != null){
				ShortNewEntry info = JSONObject.parseObject(data.toString(), ShortNewEntry.class);
				about_us_txtview.setText(info.getContent());
			}
		} catch (Exception e) {
			e.printStackTrace();
			ADIWebUtils.showToast(AboutUsActivity.this, "网络异常");
		}
	}
}
