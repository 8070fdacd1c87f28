/*
 * Lists the user's feedback entries, each with its remark text and a yyyy-MM-dd date. Tapping a
 * row opens MyFeedbackDetail with the entry id under "id". The delete button posts
 * {"action":"delete","id":...} to the same endpoint the comment list uses. On success the response
 * is logged, the entry itself is removed from the caller's list, and the view is refreshed. On
 * error only a toast is shown.
 */
package com.zenvoto.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.AppCommentEntry;
import com.zenvoto.personal.MyFeedbackDetail;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.DateUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的反馈
 *
 */
public class MyFeedbackAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Replaced by the constructor argument; deletions shrink the caller's list.
	 */
	private List<AppCommentEntry> infos= new ArrayList<AppCommentEntry>();

	public MyFeedbackAdapter(Context context, List<AppCommentEntry> infos) {
		super();
		this.context = context;
		this.infos = infos;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getItem is never called on it.
		return infos==null?0:infos.size();
	}

	@Override
	public AppCommentEntry getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView==null) {
			// Recycled rows skip inflation and reuse the holder stored in the view tag.
			convertView = inflater.inflate(R.layout.item_my_feedback, null);
			holder = new ViewHolder();
			holder.my_feedback_remakes=(TextView) convertView.findViewById(R.id.my_feedback_remake);
			holder.my_feedback_time=(TextView) convertView.findViewById(R.id.my_feedback_time);
			holder.my_feedback_remake_ll=(LinearLayout) convertView.findViewById(R.id.my_feedback_remake_ll);
			holder.my_feedback_imgbtn_delet=(ImageButton) convertView.findViewById(R.id.my_feedback_delet);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}
		
		// Final so the tap and delete listeners keep the entry bound here.
		final AppCommentEntry info = getItem(position);
		holder.my_feedback_remakes.setText(info.getRemark());
		holder.my_feedback_time.setText(DateUtils.getDateStringFromLong(StringUtils.nullStrToEmpty(info.getCreattime()), "yyyy-MM-dd"));

		holder.my_feedback_remake_ll.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.i("info", "jinqu");
				Bundle bundle=new Bundle();
				Intent intent=new Intent(context, MyFeedbackDetail.class);
				// The detail screen is keyed by this entry's id, passed as a string extra.
				bundle.putString("id", info.getId());
				intent.putExtras(bundle);
				Log.i("info", "id"+info.getId());
				context.startActivity(intent);
			}
		});

		// No confirmation is asked; each tap sends its own delete request.
		holder.my_feedback_imgbtn_delet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				JSONObject object = new JSONObject();
				object.put("action", "delete");
				object.put("id", String.valueOf(info.getId()));
				GetPostUtil.sendPost(context, "http://203.0.113.10/btgong/appcom", object.toJSONString(), new GetPostUtil.MyHttpResponse() {

					@Override
					public void responseOk(String json) {
						// 正确
						ADIWebUtils.showToast(context, "删除成功");
						// Logs the raw server reply; its content is not checked before removal.
						Log.i("info", json);
						// Removes this row's entry itself, so an earlier removal cannot shift it.
						infos.remove(info);
						notifyDataSetChanged();
					}

					@Override
					public void responseError(String error) {
						// 错误
						ADIWebUtils.showToast(context, "删除失败");
					}
				});

			}
		});

		// The listeners are replaced on every bind, so a reused row never acts on its previous
		// entry.
		return convertView;
	}

	class ViewHolder {
		TextView my_feedback_remakes;
		TextView my_feedback_time;
		ImageButton my_feedback_imgbtn_delet;
		LinearLayout my_feedback_remake_ll;

	}

}
