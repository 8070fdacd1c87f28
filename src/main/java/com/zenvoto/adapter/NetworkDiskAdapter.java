/*
 * Shows movie names in a list and runs the download flow behind each row's button. The flow is a
 * confirm dialog, then a server call that records the download, then a background file download.
 * The activity passed in hosts the dialog and any fallback intent. The context serves the user id
 * lookup, network posts and toasts. After a saved file a second request reports the download
 * finished. The movie list is held by reference, so the caller's later changes to it show in later
 * binds.
 */
package com.zenvoto.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.AppDownEntry;
import com.zenvoto.bean.AppMoviceEntry;
import com.zenvoto.common.Message;
import com.zenvoto.main.NetworkDiskActivity;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.FileUtils;
import com.zenvoto.utils.HttpDownloader;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;

import java.util.ArrayList;

public class NetworkDiskAdapter extends BaseAdapter {
	
	private LayoutInflater layoutInflater;
	NetworkDiskActivity activity;
	private Context context;
	private ArrayList<AppMoviceEntry> itemInfos;
	private ArrayList<String> allMarks = new ArrayList<String>();
	
	public NetworkDiskAdapter(NetworkDiskActivity activity,Context context,ArrayList<AppMoviceEntry> itemInfos) {
		this.activity = activity;
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.itemInfos = itemInfos;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getCount()
	 */
	public int getCount() {
		// A null list counts as empty, so the list shows no rows.
		return itemInfos == null ? 0 : itemInfos.size();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItem(int)
	 */
	public Object getItem(int position) {
		return itemInfos == null ? 0 : itemInfos.get(position);
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getItemId(int)
	 */
	public long getItemId(int position) {
		return 0;
	}
	
	/* (non-Javadoc)
	 * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		ViewHolder holder = null;
		
		// Rows are recycled: a view is inflated only when none is offered, and its two child views
		// are cached in a ViewHolder tag so later binds skip findViewById.
		if (convertView == null) {
			convertView = layoutInflater.inflate(R.layout.item_network_disk, parent, false);					
			holder = new ViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.item_network_moviename);
			holder.btn = (Button) convertView.findViewById(R.id.item_network_download);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
				
		final AppMoviceEntry t = itemInfos.get(position);
		holder.nameView.setText(t.getName());
		// The listener is replaced on every bind, so a recycled row's button acts on the movie now
		// at this position, captured as t, and not on the one it showed before.
		holder.btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {				
				// 创建确认对话框
				final Dialog dialog = new Dialog(activity, R.style.dialog);
				// 设置它的ContentView
				dialog.setContentView(R.layout.dailog_agree);
				dialog.show();
				Button add_cance = (Button) dialog.findViewById(R.id.exit_cance_btn);
				// 取消按钮
				add_cance.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

				// 确定按钮：登记下载记录，成功后开始下载
				Button add_submit = (Button) dialog
						.findViewById(R.id.exit_submit_btn);
				add_submit.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						String userId = ParserConstantUserIdUtils.getUserId(context);
						// With no stored user id, the click does nothing beyond closing the
						// dialog.
						if (!StringUtils.isEmpty(userId)) {
							AppDownEntry down = new AppDownEntry();
							down.setAppuserid(userId);
							down.setMoviceid(t.getId());
							JSONObject fobj = new JSONObject();
							fobj.put("action", "add");
							// The entry is serialized to a JSON string and nested as a string
							// value under json, next to action add.
							fobj.put("json", JSONObject.toJSONString(down));
							GetPostUtil.sendPost(context,
									"http://203.0.113.10/btgong/appdown",
									fobj.toJSONString(),
									new GetPostUtil.MyHttpResponse() {
								
										@Override
										public void responseOk(String json) {
											JSONObject object = JSONObject.parseObject(json);
											String information = object.getString("errcode");
											// Only errcode 0000 starts the download; any other
											// code is shown as the matching text from
											// Message.messageMap.
											if (information.equals("0000")) {
												downLoad(t);
											} else {
												ADIWebUtils.showToast(context,
														Message.messageMap.get(information));
											}
										}
								
										@Override
										public void responseError(String error) {
											
										}
									});
						}
					}
				});
			}
		});
		
		return convertView;
	}
	
	public void downLoad(AppMoviceEntry t) {
		// All network and file work runs on a new thread for each call, so two taps start two
		// independent downloads.
		Thread download = new Thread() {
    		public void run() {
    			try {
    				HttpDownloader httpDownloader = new HttpDownloader();
    				String extension = ".mp4";
    				// The extension is everything from the last dot of the path. For example, path
    				// clips/x.avi with name Foo gives Foo.avi. A path with no dot, or whose only
    				// dot is at index 0, keeps .mp4.
    				if (t.getPath() != null && t.getPath().length() > 0 && t.getPath().lastIndexOf(".") > 0) {
    					extension = t.getPath().substring(t.getPath().lastIndexOf("."));	
    				}
    				
					String fileName = toFileName(t.getName() + extension);
					// Without an SD card the file URL is handed to another app through an
					// ACTION_VIEW intent instead of being saved here.
					if (!FileUtils.isHaveSDCard()) {
						Uri uri = Uri.parse("http://192.168.2.1/movies/" + t.getPath());
						Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
						activity.startActivity(downloadIntent);
					} else {
						int result = httpDownloader.download("http://192.168.2.1/movies/" + t.getPath(), "Android/", fileName);// path文件路径
						System.out.println(result);
						// Download result codes: 0 means saved, and the server is then told it
						// finished; 1 means the file is already present; any other value is
						// reported as an error.
						if (result == 0) {
							setFinish(t.getId());
							ADIWebUtils.showToast(context,"电影下载成功，请到'个人中心'中'我的下载'里进行观看.");
						} else if (result == 1) {
							ADIWebUtils.showToast(context,"你的手机上已存在该电影，请勿重复下载.");
						} else {
							ADIWebUtils.showToast(context,"下载文件出错，请稍候再试.");
						}
					}
				} catch (Exception e) {
					
					e.printStackTrace();
					ADIWebUtils.showToast(context,"下载文件出错，请稍候再试.");
				}
    		}
    	};
    	download.start();
	}
	
	/**
	 * Slashes of both kinds become underscores, so a/b.mp4 becomes a_b.mp4 and the name cannot add
	 * directory levels; a bare . or .. becomes _ or __.
	 */
	private static String toFileName(String name) {
		String fileName = name.replace('/', '_').replace('\\', '_');
		if (fileName.equals(".") || fileName.equals("..")) {
			fileName = fileName.replace('.', '_');
		}
		return fileName;
	}
	
	/**
	 * Reports completion with action finish and ignores the reply; nothing is sent when there is
	 * no user id.
	 */
	private void setFinish(String moviceid) {
		String userId = ParserConstantUserIdUtils.getUserId(context);
		if (!StringUtils.isEmpty(userId)) {
			JSONObject fobj = new JSONObject();
			fobj.put("action", "finish");
			fobj.put("moviceid", moviceid);
			fobj.put("userid", userId);
			GetPostUtil.sendPost(context,
					"http://203.0.113.10/btgong/appdown",
					fobj.toJSONString(),
					new GetPostUtil.MyHttpResponse() {
				
						@Override
						public void responseOk(String json) {
							
						}
				
						@Override
						public void responseError(String error) {
							
						}
					});
		}
	}

	public ArrayList<String> getMaker() {
		return allMarks;
	}
	
	/**
	 * Caches one row's title and button views, stored as that row's tag.
	 */
	public class ViewHolder {
		TextView nameView;
		Button btn;
	}
}
