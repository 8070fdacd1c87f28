/*
 * Lets the user pick a work type from a two-level dictionary fetched over HTTP, and returns the
 * choice to the calling screen. Codes of three characters are parent categories. Codes of six
 * characters are children whose first three characters equal their parent's code. onCreate starts
 * the fetch, and parserDictJson fills both lists and the parent spinner. initData then preselects
 * the value passed in the intent, and each new parent selection rebuilds the child spinner through
 * bindChildSpinner. The pseudo-parent "000" swaps the child spinner for a free-text field. The
 * confirm button sends back "menuid" and "worktypename".
 */
package com.zenvoto.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.common.AdapterUtils;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Message;
import com.zenvoto.entity.SpinnerInfo;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.dialog_work_type)
public class WorkTypeDialog extends BaseActivity {
    @ViewInject(R.id.parent_sorttype)
    Spinner parent_sorttype;
    @ViewInject(R.id.child_sorttype)
    Spinner child_sorttype;
    @ViewInject(R.id.other_sortname)
    EditText other_sortname;
    /**
     * parentTypeInfos holds the three-character codes plus the appended "000" entry, and
     * childTypeInfos holds the six-character codes. Both are only ever appended to.
     */
    private List<SpinnerInfo> parentTypeInfos = new ArrayList<SpinnerInfo>();
    private List<SpinnerInfo> childTypeInfos = new ArrayList<SpinnerInfo>();
    /**
     * Name passed in by the caller; it pre-fills the free-text field whenever "000" is bound.
     */
    private String worktypename = "";
    /**
     * onItemSelected compares against this field, so a selection event for the parent that is
     * already bound does not rebuild the child list and lose the child chosen in initData.
     */
    private String boundParent = ""; // 子类下拉框当前对应的父类

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed on open, even though the layout has an EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Preselection in initData needs the spinner adapters, so it runs only from the fetch
        // callback, not here.
        initDict();

    }

    /**
     * 初始化
     */
    private void initData() {
        Bundle b = getIntent().getExtras();
        String menuid = b.getString("menuid");
        worktypename = b.getString("worktypename");
        // A menuid that is null, empty or "0" means nothing is preselected, and the spinners keep
        // their default positions.
        if (!"0".equals(menuid) && menuid != null && !"".equals(menuid)) {
            String checkparentid = "";
            String childcheckid = "";
            // A three-character menuid is a parent code. Otherwise the parent is its first three
            // characters, e.g. "101203" gives parent "101" and child "101203".
            if (menuid.length() == 3) {
                checkparentid = menuid;
                // 显示选择值
                setSpinnerItemSelectedByValue(parent_sorttype, StringUtils.nullStrToEmpty(checkparentid));
                // 绑定子集
                bindChildSpinner(checkparentid, "");
            } else {
                checkparentid = menuid.substring(0, 3);
                childcheckid = menuid;
                setSpinnerItemSelectedByValue(parent_sorttype, StringUtils.nullStrToEmpty(checkparentid));
                // 绑定子集
                bindChildSpinner(checkparentid, childcheckid);
            }
        }
    }

    /**
     * Binds the child spinner for any parent except "000". It keeps the children whose first three
     * characters equal parentid, then selects childid, and an empty childid falls back to position
     * 0. For "000" it hides the child spinner and shows the text field instead.
     */
    private void bindChildSpinner(String parentid, String childid) {
        boundParent = parentid;
        List<SpinnerInfo> infos = new ArrayList<SpinnerInfo>();
        if (!"000".equals(parentid)) {
            child_sorttype.setVisibility(View.VISIBLE);
            other_sortname.setVisibility(View.GONE);
            for (SpinnerInfo info : childTypeInfos) {
                if (parentid.equals(info.getMenuid().subSequence(0, 3))) {
                    infos.add(info);
                }
            }
            // A parent with no children gets an empty adapter, and the selection call after it
            // then loops zero times.
            setSpinner(child_sorttype, infos);
            setSpinnerItemSelectedByValue(child_sorttype, StringUtils.nullStrToEmpty(childid));
        } else {
            child_sorttype.setVisibility(View.GONE);
            other_sortname.setVisibility(View.VISIBLE);
            other_sortname.setText(worktypename);
        }
    }

    /**
     * Scans the adapter for an item whose menuid equals value, selects it and stops. Each
     * non-matching item before the match resets the selection to 0, so with no match the spinner
     * ends at position 0. A match at index 2 selects 0, 0, then 2.
     */
    public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
        SpinnerAdapter absadapter = spinner.getAdapter();
        int count = absadapter.getCount();
        for (int i = 0; i < count; i++) {
            if (absadapter.getItem(i) != null) {
                SpinnerInfo info = (SpinnerInfo) absadapter.getItem(i);
                if (value.equals(info.getMenuid())) {
                    spinner.setSelection(i, true);// 默认选中项
                    break;
                } else
                    spinner.setSelection(0, true);// 默认选中项
            }
        }
    }

    /**
     * 获取字典主方法
     */
    private void initDict() {
        // The progress dialog is closed in both callbacks below.
        ADIWebUtils.showDialog(this, "数据加载中...");
        GetPostUtil.sendGet(WorkTypeDialog.this, "http://203.0.113.10/btgong/dict?action=getworktype", new GetPostUtil.MyHttpResponse() {
            @Override
            public void responseOk(String result) {
                ADIWebUtils.closeDialog();
                Log.e("===============", result);
                parserDictJson(result);
                // parserDictJson sets the parent adapter only when errcode is "0000", so initData
                // runs only after a successful parse.
                if (parent_sorttype.getAdapter() != null) { // 字典没取到时没有可选的工种
                    initData();
                }

            }

            @Override
            public void responseError(String error) {
                ADIWebUtils.closeDialog();
            }
        });
    }

    /**
     * 解析工种字典，按编号长度分为父类和子类
     */
    private void parserDictJson(String result) {
        try {
            // Expects an object with an "errcode" string and a "result" array whose elements map
            // onto SpinnerInfo.
            JSONObject object = JSONObject.parseObject(result);
            String errcode = object.getString("errcode");
            if ("0000".equals(errcode)) {
                JSONArray datas = object.getJSONArray("result");
                // Re-serialises the array so fastjson can bind it to a typed list.
                List<SpinnerInfo> infos = JSONArray.parseArray(datas.toJSONString(), SpinnerInfo.class);
                for (SpinnerInfo info : infos) {
                    if (info.getMenuid() != null) {
                        // Entries with a null code, or a code of any length other than 3 or 6, are
                        // dropped.
                        if (info.getMenuid().length() == 3)
                            parentTypeInfos.add(info);
                        else if (info.getMenuid().length() == 6)
                            childTypeInfos.add(info);

                    }
                }
                // The "000" entry is added after the server's parents, so it is always last in the
                // parent spinner.
                parentTypeInfos.add(new SpinnerInfo("0", "其他", "000"));
                setSpinner(parent_sorttype, parentTypeInfos);
            } else {
                // Any other errcode shows the text mapped for that code in Message.messageMap.
                ADIWebUtils.showToast(WorkTypeDialog.this, Message.messageMap.get(errcode));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ADIWebUtils.showToast(WorkTypeDialog.this, "网络异常");
        }
    }

    private void setSpinner(Spinner spinner, List<SpinnerInfo> info) {
        // Both spinners share this adapter setup and the listeners below.
        spinner.setAdapter(AdapterUtils.getSpinnerAdapter(this, info, R.layout.simple_spinner_workdialog_item, R.layout.simple_spinner_dropdown_item));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                SpinnerInfo selected = (SpinnerInfo) parent.getItemAtPosition(position);
                // Only parent codes (length 3) rebuild the children; picks in the child spinner
                // (length 6) fall through.
                if (selected.getMenuid().length() == 3 && !selected.getMenuid().equals(boundParent)) {
                    bindChildSpinner(selected.getMenuid(), "");
                }
                parent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                arg0.setVisibility(View.VISIBLE);
            }
        });

        spinner.setOnTouchListener(new View.OnTouchListener() {
            // Spinner touch listener
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the touch unconsumed, so the spinner still opens
                // normally.
                return false;
            }
        });

        spinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Spinner Focus Listener
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        spinner.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            // Spinner Focus Listener
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });
    }

    /**
     * Returns the selected item, or a new empty SpinnerInfo when nothing is selected, so callers
     * never receive null.
     */
    private SpinnerInfo getSelectItem(Spinner spinn) {
        SpinnerInfo info = new SpinnerInfo();
        Object obj = spinn.getSelectedItem();
        if (obj != null)
            info = (SpinnerInfo) obj;
        return info;
    }

    @OnClick(R.id.dialog_farm_truebtn)
    public void onClick(View v) {
        Bundle b = new Bundle();
        Intent data = getIntent();
        SpinnerInfo pInfo = getSelectItem(parent_sorttype);
        String menuid;
        String name;
        // The "000" branch returns that code together with whatever text was typed.
        if (pInfo.getMenuid() == "" || "000".equals(pInfo.getMenuid())) {
            menuid = "000";
            name = other_sortname.getText().toString();
        } else {
            // If the parent has no children, this is the empty SpinnerInfo, and its default fields
            // are returned.
            SpinnerInfo cInfo = getSelectItem(child_sorttype);
            menuid = cInfo.getMenuid();
            name = cInfo.getName();
        }
        b.putSerializable("menuid", menuid);
        b.putSerializable("worktypename", name);
        data.putExtras(b);
        // Returns the incoming intent with both extras overwritten, so the caller's other extras
        // travel back too.
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
