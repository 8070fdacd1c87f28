package com.zenvoto.personal;

import com.zenvoto.common.BaseActivity;

/**
 * 我的认证
 *
 */
public class MyAttestationActivity extends BaseActivity {
}
