/*
 * Lists movies in two network steps. A GET to a private-network host returns its movie list, and
 * that raw text is posted unchanged as the json field with action getmovies to the app server,
 * whose reply fills the list view. Only errcode "0000" binds the adapter and click handler; other
 * codes show the text mapped to that code in Message.messageMap. Request errors are ignored, and
 * exceptions while handling either reply show a data-failure toast.
 */
package com.zenvoto.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.adapter.NetworkDiskAdapter;
import com.zenvoto.bean.AppMoviceEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Message;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * Description:网络硬盘
 */
@ContentView(R.layout.activity_three_stage_network)
public class NetworkDiskActivity extends BaseActivity {
    @ViewInject(R.id.three_stage_listview)
    ListView three_stage_listview;
    ArrayList<AppMoviceEntry> infos = new ArrayList<AppMoviceEntry>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadData();
    }

    private void loadData() {
        GetPostUtil.sendGet(this, "http://192.168.2.1/msa/main.xp?Fun=getMovieList", new GetPostUtil.MyHttpResponse() {
            @Override
            public void responseOk(String json) {
                Log.e("======三级网盘========", json);
                try {
                    loadMovie(json);
                } catch (Exception e) {
                    ADIWebUtils.showToast(NetworkDiskActivity.this, "获取数据失败");
                }

            }

            @Override
            public void responseError(String error) {

            }
        });
    }

    /**
     * The first reply goes out as an embedded string, not a parsed object, so the server receives
     * the exact text.
     */
    private void loadMovie(String movieJson) {
        JSONObject fobj = new JSONObject();
        fobj.put("action", "getmovies");
        fobj.put("json", movieJson);
        GetPostUtil.sendPost(this, "http://203.0.113.10/btgong/appmovice", fobj.toJSONString(), new GetPostUtil.MyHttpResponse() {
            @Override
            public void responseOk(String json) {
                Log.e("======三级网盘========", json);
                try {
                    parseJson(json);
                } catch (Exception e) {
                    ADIWebUtils.showToast(NetworkDiskActivity.this, "获取数据失败");
                }

            }

            @Override
            public void responseError(String error) {

            }
        });
    }

    /**
     * A missing errcode or result throws here, and the caller's catch turns that into a toast.
     */
    protected void parseJson(String json) {
        JSONObject object = JSONObject.parseObject(json);
        if (object.getString("errcode").equals("0000")) {
            JSONArray datas = object.getJSONArray("result");
            ArrayList<AppMoviceEntry> movieInfos = (ArrayList<AppMoviceEntry>) JSONArray.parseArray(datas.toJSONString(), AppMoviceEntry.class);
            three_stage_listview.setAdapter(new NetworkDiskAdapter(this, getBaseContext(), movieInfos));
            three_stage_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Null items are skipped; otherwise the entry's id is passed on.
                    Object obj = parent.getItemAtPosition(position);
                    if (obj != null) {
                        AppMoviceEntry result = (AppMoviceEntry) parent.getItemAtPosition(position);
                        // Opens this same activity class with the id as extra aid_id.
                        changeActivity(NetworkDiskActivity.class,result.getId());
                    }
                }
            });

        } else {
            ADIWebUtils.showToast(this, Message.messageMap.get(object.getString("errcode")));
        }
    }
    /**
     * The id is stored under aid_id with putSerializable; a String is Serializable, so the
     * receiver can read it back as a string.
     */
    private void changeActivity(Class<?> cls,String aid_id) {
        Intent intent = new Intent(this, cls);
        Bundle bundle = new Bundle();
        bundle.putSerializable("aid_id", aid_id);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
