/*
 * Builds the download list from the directory named by the SD path plus "Android/". Each regular
 * file directly inside becomes an AppMoviceEntry with its name and absolute path, and the finished
 * list goes to MyDownAdapter.
 */
package com.zenvoto.personal;

import android.os.Bundle;
import android.widget.ListView;

import com.zenvoto.R;
import com.zenvoto.adapter.MyDownAdapter;
import com.zenvoto.bean.AppMoviceEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.utils.FileUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.File;
import java.util.ArrayList;

/**
 * 我的下载：网盘下载到SD卡Android/目录下的文件
 */
@ContentView(R.layout.activity_my_down)
public class MyDownActivity extends BaseActivity {
	@ViewInject(R.id.my_down_listview)
	ListView my_down_listview;

	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		ArrayList<AppMoviceEntry> infos = new ArrayList<AppMoviceEntry>();
		File[] files = new File(new FileUtils().getSDPATH() + "Android/").listFiles();
		// listFiles gives null when the directory is missing or unreadable, and the list then
		// stays empty. Subfolders are skipped rather than searched, and the order is whatever
		// listFiles returns.
		if (files != null) {
			for (File file : files) {
				if (file.isFile()) {
					AppMoviceEntry info = new AppMoviceEntry();
					info.setName(file.getName());
					info.setPath(file.getAbsolutePath());
					infos.add(info);
				}
			}
		}
		my_down_listview.setAdapter(new MyDownAdapter(this, this, infos));
	}
}
