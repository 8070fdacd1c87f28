/*
 * Lists the user's comments, each with its remark text and a yyyy-MM-dd date. Tapping a row opens
 * MyCommentDetailActivity and passes the comment id in the extras. The delete button posts a JSON
 * body with action "delete" and the id to the server. Only on a success callback is the entry
 * removed from the shared list and the list redrawn; an error callback shows a toast and leaves
 * the list as it was.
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
import com.zenvoto.personal.MyCommentDetailActivity;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.DateUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;

import java.util.ArrayList;

/**
 * 我的评论
 *
 */
public class MyCommentAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	/**
	 * The initial empty list is replaced by the constructor argument, so the caller's list is the
	 * one that deletions shrink.
	 */
	private ArrayList<AppCommentEntry> infos= new ArrayList<AppCommentEntry>();

	public MyCommentAdapter(Context context, ArrayList<AppCommentEntry> infos) {
		super();
		this.context = context;
		this.infos = infos;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Both branches return the list size, so an empty list gives 0 and the list must not be
		// null.
		return infos.size()==0?0:infos.size();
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
			convertView=inflater.inflate(R.layout.item_comment_line, null);
			holder=new ViewHolder();
			holder.my_comment_remak=(TextView) convertView.findViewById(R.id.my_comment_remake);
			holder.my_comment_time=(TextView) convertView.findViewById(R.id.my_comment_time);
			holder.my_comment_delet=(ImageButton) convertView.findViewById(R.id.my_comment_delet);
			holder.my_comment_remake_ll=(LinearLayout) convertView.findViewById(R.id.my_comment_remake_ll);
			convertView.setTag(holder);
		} else {
			holder=(ViewHolder) convertView.getTag();
		}

		// Final so both click listeners act on the entry bound here, even after the row is reused.
		final AppCommentEntry info = getItem(position);
		holder.my_comment_remak.setText(info.getRemark());
		holder.my_comment_time.setText(DateUtils.getDateStringFromLong(StringUtils.nullStrToEmpty(info.getCreattime()), "yyyy-MM-dd"));
		holder.my_comment_remake_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.i("info", "jinqu");
				Bundle bundle=new Bundle();
				Intent intent=new Intent(context, MyCommentDetailActivity.class);
				// The detail screen receives the id as a string extra under the key "id".
				bundle.putString("id", info.getId());
				intent.putExtras(bundle);
				Log.i("info", "id"+info.getId());
				context.startActivity(intent);
			}
		});
		// Deleting sends the request on each tap with no confirmation; repeated taps send repeated
		// requests.
		holder.my_comment_delet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Builds a body such as {"action":"delete","id":"17"} for a comment whose id is
				// 17.
				JSONObject object = new JSONObject();
				object.put("action", "delete");
				object.put("id", String.valueOf(info.getId()));
				GetPostUtil.sendPost(context, "http://203.0.113.10/btgong/appcom", object.toJSONString(), new GetPostUtil.MyHttpResponse() {

					@Override
					public void responseOk(String json) {
						// 正确
						ADIWebUtils.showToast(context, "删除成功");
						// Removes this row's entry itself, so an earlier removal cannot shift it.
						infos.remove(info);
						// Makes the list view re-query getCount, which is now one smaller.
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

		return convertView;
	}

	class ViewHolder {
		TextView my_comment_remak;
		TextView my_comment_time;
		ImageButton my_comment_delet;
		LinearLayout my_comment_remake_ll;

	}
}
