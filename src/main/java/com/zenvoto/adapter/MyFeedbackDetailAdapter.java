/*
 * Shows the messages of one feedback thread, each with a sender name, the remark text and a
 * yyyy-MM-dd date. The sender is chosen per message from its isfromsys flag. When the flag is "0",
 * the name is Constant.USER_NAME; for any other value a fixed administrator label is shown. A null
 * list shows as empty.
 */
package com.zenvoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvoto.R;
import com.zenvoto.bean.AppCommentEntry;
import com.zenvoto.common.Constant;
import com.zenvoto.utils.DateUtils;
import com.zenvoto.utils.StringUtils;

import java.util.ArrayList;

/**
 * 我的反馈详情
 */
public class MyFeedbackDetailAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private ArrayList<AppCommentEntry> infos;

	public MyFeedbackDetailAdapter(Context context, ArrayList<AppCommentEntry> infos) {
		super();
		this.context = context;
		this.infos = infos;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Null counts as zero rows, so getView is not reached with a null list.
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
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Fresh rows inflate and cache their three text views; recycled rows read the holder from
		// the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_feedback_details, null);
			holder = new ViewHolder();
			holder.feedback_detail_name=(TextView) convertView.findViewById(R.id.feedback_detail_name);
			holder.feedback_detail_time=(TextView) convertView.findViewById(R.id.feedback_detail_time);
			holder.feedback_detail_message=(TextView) convertView.findViewById(R.id.feedback_detail_message);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		AppCommentEntry info = infos.get(position);
		// The flag must not be null. Only the exact string "0" counts as the user, so "1" or an
		// empty string both show the administrator label.
		if (info.getIsfromsys().equals("0")){
			// Read at bind time, so the name reflects whatever the constant holds when the row is
			// drawn.
			holder.feedback_detail_name.setText(Constant.USER_NAME);
		}else{
			holder.feedback_detail_name.setText("系统管理员");
		}
		holder.feedback_detail_message.setText(info.getRemark());
		// A null creation time goes through nullStrToEmpty before date formatting.
		holder.feedback_detail_time.setText(DateUtils.getDateStringFromLong(StringUtils.nullStrToEmpty(info.getCreattime()), "yyyy-MM-dd"));
		
		return convertView;
	}

	class ViewHolder {
		TextView feedback_detail_name;
		TextView feedback_detail_time;
		TextView feedback_detail_message;

	}

}
