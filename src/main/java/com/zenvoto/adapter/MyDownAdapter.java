/*
 * Lists downloaded videos by name, with a play button and a delete button per row. Play opens the
 * entry's path through an ACTION_VIEW intent typed video/mp4, and only when the path is an
 * existing regular file. Delete shows a confirmation dialog only if the file exists. After the
 * user confirms, the file is deleted, and the row is removed only if that succeeds. The activity
 * is used for the dialog, the toast and starting the player; the context is used only for
 * inflation.
 */
package com.zenvoto.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.zenvoto.R;
import com.zenvoto.bean.AppMoviceEntry;
import com.zenvoto.personal.MyDownActivity;
import com.zenvoto.utils.ADIWebUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的下载
 */
public class MyDownAdapter extends BaseAdapter {
	
	private Context context;
	private MyDownActivity activity;
	private LayoutInflater layoutInflater;
	private ArrayList<AppMoviceEntry> itemInfos;
	private ArrayList<String>allMarks=new ArrayList<String>();
	public MyDownAdapter(MyDownActivity activity,Context context,ArrayList<AppMoviceEntry> itemInfos) {
		this.activity=activity;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.itemInfos = itemInfos;
	}
	@Override
	public int getCount() {
		return itemInfos==null?0:itemInfos.size();
	}
	@Override
	public Object getItem(int position) {
		// Returns the entry at the position; a null list would yield a boxed 0 instead.
		return itemInfos==null?0:itemInfos.get(position);
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_my_down, parent,false);
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_network_moviename);
			holder.btn = (Button) convertView.findViewById(R.id.item_network_download);
			holder.deletBtn = (Button) convertView.findViewById(R.id.item_network_delet);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		} 
		
		// Final so both listeners read this entry's path at click time.
		final AppMoviceEntry t = itemInfos.get(position);
		holder.nameView.setText(t.getName());
		
		holder.deletBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final File file = new File(t.getPath());
				// A missing path does nothing at all: no dialog and no row removal.
				if(file.exists()){
					// Only a positive button is set, so dismissing the dialog leaves both the file
					// and the row untouched.
					AlertDialog alertDialog = new AlertDialog.Builder(activity)
					.setTitle("我的提示")
					.setMessage("确定要删除吗？")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The row is removed only when the file is gone.
							if (file.delete()) {
								// Uses the position captured when this row was bound.
								removeItem(position);
							} else {
								ADIWebUtils.showToast(activity, "删除失败");
							}
						}
					})
					
					.show();
				}
			}
		});
		holder.btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				final File file = new File(t.getPath());
				// Directories and missing paths are ignored silently.
				if(file.exists() && !file.isDirectory()){
					Uri uri = Uri.fromFile(file);
					Intent intent = new Intent(Intent.ACTION_VIEW);  
					intent.setDataAndType(uri, "video/mp4");  
					activity.startActivity(intent);
				}
			}
		});
		
		return convertView;
	}
	
	/**
	 * Removes by index from the caller's list and redraws; the index must be in range or the list
	 * throws.
	 */
	public void removeItem(int position){
		itemInfos.remove(position);
		notifyDataSetChanged();
	}
	
	public class ViewHolder {
		TextView nameView;
		Button btn;
		Button deletBtn;
	} 
	
	/**
	 * Returns the live list instance, which this class never fills.
	 */
	public ArrayList<String> getMaker(){
		return allMarks;
	}
}
