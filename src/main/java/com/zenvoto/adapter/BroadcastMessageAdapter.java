/*
 * Binds a list of ShortNewEntry items to rows that show title, content and an update date. Each
 * row's header toggles a button's selected state and an extra panel. Which entries are expanded is
 * held in a set on the adapter, not on the recycled views, so getView restores each row's state on
 * every bind. The list passed in is used directly, and a null list shows as empty.
 */
package com.zenvoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvoto.R;
import com.zenvoto.bean.ShortNewEntry;
import com.zenvoto.utils.DateUtils;
import com.zenvoto.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 广播消息列表
 */
public class BroadcastMessageAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<ShortNewEntry> itemInfos;
	private ArrayList<String>allMarks=new ArrayList<String>();
	/**
	 * Holds the entry objects, so membership follows ShortNewEntry's equality; it keeps growing
	 * and shrinking only through the row click listener.
	 */
	private HashSet<ShortNewEntry> expanded = new HashSet<ShortNewEntry>();// 已展开的消息
	public BroadcastMessageAdapter(Context context,ArrayList<ShortNewEntry> itemInfos) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.itemInfos = itemInfos;
	}
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView is never asked for a position in that case.
		return itemInfos==null?0:itemInfos.size();
	}
	@Override
	public ShortNewEntry getItem(int position) {
		return itemInfos==null?null:itemInfos.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a fresh row inflates and looks up its children; recycled rows reuse the holder kept
		// in the view tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_broadcast_message, parent,false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_broadcast_title);
			holder.time = (TextView) convertView.findViewById(R.id.item_broadcast_time);
			holder.imageBtn = (ImageButton) convertView.findViewById(R.id.broadcast_message_imgbtn);
			holder.broadcast_relatve = (RelativeLayout) convertView.findViewById(R.id.broadcast_relatve);
			holder.broadcast_message_imgbtn_right = (LinearLayout) convertView.findViewById(R.id.send_broadcast_item);
			holder.showInfo=(TextView) convertView.findViewById(R.id.show_info_textview);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		} 
		
		// Final so the click listener below can capture the entry shown by this bind.
		final ShortNewEntry t = itemInfos.get(position);
		holder.nameView.setText(t.getTitle());
		holder.showInfo.setText(t.getContent());
		// The update time is passed through nullStrToEmpty before formatting, so a missing time
		// reaches DateUtils as text rather than null.
		holder.time.setText(DateUtils.getDateStringFromLong(StringUtils.nullStrToEmpty(t.getUpdatetime()),"yyyy-MM-dd"));
		// Both the button state and panel visibility are reset here because a recycled view still
		// carries the previous row's state.
		holder.imageBtn.setSelected(expanded.contains(t));
		holder.broadcast_message_imgbtn_right.setVisibility(expanded.contains(t) ? View.VISIBLE : View.GONE);
		// A new listener is set on every bind, replacing the one from the row's earlier entry, so
		// clicks always act on the current entry.
		holder.broadcast_relatve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Toggles the button's selected state and shows the extra panel only while it is
				// selected; the state is kept per message, so a recycled row shows its own.
				holder.imageBtn.setSelected(!holder.imageBtn.isSelected());
				if (holder.imageBtn.isSelected()) {
					expanded.add(t);
					holder.broadcast_message_imgbtn_right.setVisibility(View.VISIBLE);
				}else {
					expanded.remove(t);
					holder.broadcast_message_imgbtn_right.setVisibility(View.GONE);
				}
				
			}
		});
		
		
		
		return convertView;
	} 
	public class ViewHolder {
		ImageButton imageBtn;
		TextView nameView;
		RelativeLayout broadcast_relatve;
		TextView time;
		LinearLayout broadcast_message_imgbtn_right;
		TextView showInfo;
	} 
	
	/**
	 * Hands out the adapter's own list instance, which this class never fills.
	 */
	public ArrayList<String> getMaker(){
		return allMarks;
	}
}
