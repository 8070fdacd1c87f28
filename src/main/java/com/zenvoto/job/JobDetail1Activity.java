/*
 * Shows the job detail layout without loading any content. Its only action is the submit button,
 * which opens the job editor when Constant.IS_AUTH is "1" and the identity-binding screen
 * otherwise.
 */
package com.zenvoto.job;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zenvoto.R;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Constant;
import com.zenvoto.personal.IdBoundActivity;
import com.zenvoto.utils.StringUtils;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.event.OnClick;

@ContentView(R.layout.activity_job_detail)
public class JobDetail1Activity extends BaseActivity {
    @Override
    @JavascriptInterface
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @OnClick({R.id.bound_submit_btn})
    public void onClick(View v) {
        // Only the submit button is wired here.
        switch (v.getId()) {
            case R.id.bound_submit_btn:
                release();
                break;
        }
    }

    /**
     * Constant.IS_AUTH is read at click time, so a change made elsewhere takes effect on the next
     * tap.
     */
    private void release() {
        // 按用户认证状态跳转
        if (StringUtils.isEquals(Constant.IS_AUTH, "1")) {
            Intent intent = new Intent(JobDetail1Activity.this, JobEditActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(JobDetail1Activity.this, IdBoundActivity.class);
            startActivity(intent);

        }
    }

    /**
     * 不带参数跳转页面到指定的activity
     */
    public void changeActivity(Class<?> target) {
        Intent intent = new Intent(this, target);
        startActivity(intent);
    }


}
