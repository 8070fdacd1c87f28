/*
 * Binds attendance entries to rows showing the workplace, the creation time as given, and a
 * direction label. Row views are recycled through a holder kept in the view tag. A null list shows
 * as empty.
 */
package com.zenvoto.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenvoto.R;
import com.zenvoto.bean.AppKaoqinEntry;

import java.util.ArrayList;

public class KaoqinAdapter extends BaseAdapter {
	
	private Context context;
	private LayoutInflater layoutInflater;
	private ArrayList<AppKaoqinEntry> itemInfos;
	private ArrayList<String>allMarks=new ArrayList<String>();
	public KaoqinAdapter(Context context,ArrayList<AppKaoqinEntry> itemInfos) {
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.itemInfos = itemInfos;
	}
	@Override
	public int getCount() {
		// With a null list the count is zero, so getView never reads it.
		return itemInfos==null?0:itemInfos.size();
	}
	@Override
	public AppKaoqinEntry getItem(int position) {
		return itemInfos==null?null:itemInfos.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// New rows inflate the layout and cache the three text views; recycled rows just read the
		// cached holder.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_kaoqin, parent,false);
			holder = new ViewHolder();
			holder.gdView = (TextView) convertView.findViewById(R.id.item_gd_txtview);
			holder.timeView = (TextView) convertView.findViewById(R.id.item_time_txtview);
			holder.jcView = (TextView) convertView.findViewById(R.id.item_jc_txtview);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		} 
		
		AppKaoqinEntry t = itemInfos.get(position);
		holder.gdView.setText(t.getWorkplace());
		// The creation time is shown unformatted, unlike the date formatting used in the other
		// lists.
		holder.timeView.setText(t.getCreattime());
		
		// The same literal label is set for every row, whatever the entry holds.
		holder.jcView.setText("进");
		
		
		
		return convertView;
	} 
	public class ViewHolder {
		TextView gdView;
		TextView timeView;
		TextView jcView;
	} 
	
	/**
	 * Returns the live list instance, which nothing in this class adds to.
	 */
	public ArrayList<String> getMaker(){
		return allMarks;
	}
}
