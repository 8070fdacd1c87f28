/*
 * Runs the real-name verification screen: it reads the cached user detail and base user, then
 * fetches the detail record by user id and fills the form, masking the ID number and name when the
 * user is already verified. The user picks a work type through a dialog activity and photographs
 * both sides of the ID card with the camera app. On submit, any newly captured photos are uploaded
 * first, and the pending count in uploads decides when saveData may post the form. The fields
 * menuid, worktypename, frontUrl, backUrl and gznumber are filled by setDefaultData or
 * onActivityResult and read by saveData.
 */
package com.zenvoto.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.R;
import com.zenvoto.bean.AppUserEntry;
import com.zenvoto.bean.AppUserDetailEntry;
import com.zenvoto.common.BaseActivity;
import com.zenvoto.common.Constant;
import com.zenvoto.dialog.WorkTypeDialog;
import com.zenvoto.utils.ADIWebUtils;
import com.zenvoto.utils.CacheUtils;
import com.zenvoto.utils.DownImage;
import com.zenvoto.utils.ParseJsonUtils;
import com.zenvoto.utils.ParserConstantUserIdUtils;
import com.zenvoto.utils.StringUtils;
import com.zenvoto.webservice.GetPostUtil;
import com.lidroid.xutils.view.annotation.ContentView;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.qiniu.tianxuntong.utils.QiniuUploadUitls;

/**
 * 实名认证
 * 
 */
@ContentView(R.layout.activity_personal_certificate)
public class PersonalCertificateActivity extends BaseActivity {

	/**
	 * Starts as the cached copy, is replaced by the server response in parserJson, is filled from
	 * the form and posted in saveData, and is written back to the cache after a successful submit.
	 */
	private AppUserDetailEntry userInfo;// 服务器返回的用户详细信息
	@ViewInject(R.id.ID_caard_edittxt)
	EditText ID_caard_edittxt;// 身份证号
	@ViewInject(R.id.username_edit)
	EditText username_edit;// 真实姓名
	@ViewInject(R.id.usersalary_edit)
	EditText usersalary_edit;// 工资
	@ViewInject(R.id.usersex_radiogroup)
	RadioGroup usersex_radiogroup;// radiogroup
	@ViewInject(R.id.usersex_radiogroup_nan)
	RadioButton usersex_radiogroup_nan;// 男
	@ViewInject(R.id.usersex_radiogroup_nv)
	RadioButton usersex_radiogroup_nv;
	@ViewInject(R.id.frontpath_imageview)
	ImageView frontpath_imageview;// 身份证正面
	@ViewInject(R.id.oppositepath_imageview)
	ImageView oppositepath_imageview;// 身份证反面
	@ViewInject(R.id.certificate_workstype_textview)
	TextView certificate_workstype_textview;// 工种选择

	/**
	 * Current work type; sent to the dialog as the existing choice and replaced by the dialog's
	 * result.
	 */
	private String menuid = "";
	private String worktypename = "";
	private AppUserEntry baseUser;
	private Bitmap backBit = null;
	private Bitmap frontBit = null;
	/**
	 * Remote photo URLs; they start as the server's stored paths and are overwritten only by a
	 * successful upload, so an untouched photo keeps its old URL on resubmit.
	 */
	private String frontUrl = "";
	private String backUrl = "";
	/**
	 * Copied from the base user's workplace in setDefaultData and written back in saveData only
	 * when non-empty.
	 */
	private String gznumber = "";
	private int uploads = 0;// 还没传完的图片数

	/**
	 * The three request codes let onActivityResult tell the work-type result apart from the front
	 * and back photo results.
	 */
	public static final int REQUSET = 1;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_FRONT = 100;
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_BACK = 200;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		userInfo = CacheUtils.getDetailUserInfo(PersonalCertificateActivity.this);
		baseUser = CacheUtils.getBaseUserInfo(this);
		// The request is asynchronous, so the form stays empty until the callback calls
		// parserJson.
		loadData();
	}

	@OnClick({ R.id.personal_certificate_btn_submit,
			R.id.certificate_workstype_textview,
			R.id.frontpath_imageview, R.id.oppositepath_imageview })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_certificate_btn_submit:// 保存并提交
			submitData();
			break;
		case R.id.certificate_workstype_textview:// 工种选择
			choseWorkType();
			break;
		case R.id.frontpath_imageview:// 正面图片
			setPicture("front");
			break;
		case R.id.oppositepath_imageview:// 反面图片
			setPicture("back");
			break;
		}
	}

	/**
	 * 点击拍照
	 * 
	 * @param image
	 */
	private void setPicture(String image) {
		// If no app can handle the capture intent, the tap does nothing.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		if (intent.resolveActivity(getPackageManager()) != null) {
			if (image.equals("front")) {
				startActivityForResult(intent,
						CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_FRONT);
			}
			if (image.equals("back")) {
				startActivityForResult(intent,
						CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_BACK);
			}
		}
	}

	private void choseWorkType() {
		Bundle bundle = new Bundle();
		// Passes the current selection so the dialog can show it.
		bundle.putSerializable("menuid", menuid);
		bundle.putSerializable("worktypename", worktypename);
		Intent intent = new Intent(this, WorkTypeDialog.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, REQUSET);
	}

	/**
	 * 提交数据
	 * 
	 */
	private void submitData() {
		// Counts the bitmaps that still need uploading, 0 to 2. With only a front photo, uploads
		// is 1 and that upload's success saves; with both, the second success saves; with neither,
		// the form is saved at once using the existing URLs.
		uploads = (frontBit != null ? 1 : 0) + (backBit != null ? 1 : 0);
		if (frontBit != null) {
			uploadBitmap(frontBit, 1);
		}
		if (backBit != null) {
			uploadBitmap(backBit, 2);
		}
		if (frontBit == null && backBit == null) {
			saveData();
		}
	}

	private void saveData() {
		String userId = ParserConstantUserIdUtils
				.getUserId(PersonalCertificateActivity.this);
		// Without a user id nothing is saved and no request is sent.
		if (!StringUtils.isEmpty(userId)) {
			if (userInfo == null) {
				userInfo = new AppUserDetailEntry();
				userInfo.setComefrom("1");
			}else{
				userInfo.setComefrom("1");
			}
			userInfo.setId_userid(userId);
			if (usersex_radiogroup_nan.isChecked()) {
				userInfo.setId_sex("男");
			} else {
				userInfo.setId_sex("女");
			}
			if(!"".equals(gznumber)){
				baseUser.setWorkplace(gznumber);// 所属案场
			}
			// When verified, the name and ID boxes hold masked text, so they are not copied back
			// and the values loaded from the server are sent unchanged.
			if (!"1".equals(Constant.IS_AUTH)) {
				userInfo.setId_name(username_edit.getText().toString());
			userInfo.setId_id(ID_caard_edittxt.getText().toString());
			}
			userInfo.setWorktypeid(menuid);
			userInfo.setSalary(usersalary_edit.getText().toString());
			userInfo.setFrontpath(frontUrl);
			userInfo.setOppositepath(backUrl);
			userInfo.setWorkname(certificate_workstype_textview.getText()
					.toString());

			// 上传到服务器
			JSONObject fobj = new JSONObject();
			// The body holds the action name plus the whole userInfo serialized to a JSON string
			// nested under "json".
			fobj.put("action", "perfect");
			fobj.put("json", JSONObject.toJSONString(userInfo));
			ADIWebUtils.showDialog(PersonalCertificateActivity.this,
					"数据加载中...");
			GetPostUtil.sendPost(PersonalCertificateActivity.this,
					"http://203.0.113.10/btgong/appuserdetail", fobj.toJSONString(),
					new GetPostUtil.MyHttpResponse() {

						@Override
						public void responseOk(String json) {// 连接成功
							ADIWebUtils.closeDialog();
							Log.e("===============", json);
							String error = JSONObject.parseObject(json)
									.getString("errcode");
							// "0000" is the success code; only then is the display name updated,
							// the detail cached and the screen closed.
							if ("0000".equals(error)) {
								showToast("提交成功");
								Constant.USER_NAME = userInfo.getId_name();
								CacheUtils.saveDetailUserInfo(
										PersonalCertificateActivity.this,
										userInfo);
								finish();
							} else {
								showToast("提交失败");
							}
						}

						@Override
						public void responseError(String error) {// 连接失败
							// On a connection failure the dialog is closed and the user sees no
							// message.
							ADIWebUtils.closeDialog();
						}
					});
		}
	}

	// 读取指定ID的数据
	private void loadData() {
		String userId = ParserConstantUserIdUtils
				.getUserId(PersonalCertificateActivity.this);
		if (!StringUtils.isEmpty(userId)) {
			// The user id is sent as a query parameter of the getinfo action.
			String url = "http://203.0.113.10/btgong/appuserdetail?action=getinfo&userid="
					+ userId;
			Log.e("===============", url);
			ADIWebUtils.showDialog(PersonalCertificateActivity.this,
					"数据加载中...");
			GetPostUtil.sendGet(PersonalCertificateActivity.this, url,
					new GetPostUtil.MyHttpResponse() {

						@Override
						public void responseOk(String json) {// 连接成功
							ADIWebUtils.closeDialog();
							Log.e("===============", json);
							parserJson(json);
						}

						@Override
						public void responseError(String error) {// 连接失败
							ADIWebUtils.closeDialog();
						}
					});
		}
	}

	private void parserJson(String json) {
		try {
			// If no detail object is returned the form is left as it is; any parse exception is
			// printed and ignored.
			JSONObject datas = ParseJsonUtils.getDetail(this, json);
			if (datas != null) {
				userInfo = JSONObject.parseObject(datas.toString(),
						AppUserDetailEntry.class);
				setDefaultData(userInfo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 将用户详细信息展示到界面
	 * 
	 * @param info
	 */
	private void setDefaultData(AppUserDetailEntry info) {
		// A detail id of "0" fills only the name, from the base user, and leaves every other field
		// and the stored URLs untouched.
		if ("0".equals(info.getId())) {
			username_edit.setText(StringUtils.nullStrToEmpty(baseUser
					.getName()));
		} else {
			usersalary_edit.setText(StringUtils.nullStrToEmpty(userInfo
					.getSalary()));
			if ("男".equals(userInfo.getId_sex())) {
				usersex_radiogroup.check(usersex_radiogroup_nan.getId());
			} else {
				usersex_radiogroup.check(usersex_radiogroup_nv.getId());
			}

			// A non-blank path is downloaded into the view asynchronously; otherwise the
			// placeholder image for that side is shown.
			if (userInfo.getFrontpath() != null
					&& !"".equalsIgnoreCase(userInfo.getFrontpath().trim())) {
				new DownImage(frontpath_imageview).execute(userInfo.getFrontpath());
			} else {
				frontpath_imageview.setImageResource(R.drawable.sfz_jia);
			}
			if (userInfo.getOppositepath() != null
					&& !"".equalsIgnoreCase(userInfo.getOppositepath().trim())) {
				new DownImage(oppositepath_imageview).execute(userInfo.getOppositepath());
			} else {
				oppositepath_imageview.setImageResource(R.drawable.sfz_jia2);
			}

			certificate_workstype_textview.setText(userInfo.getWorkname());
			// These values feed saveData, so a resubmit keeps the stored photos and work type
			// unless the user changes them.
			frontUrl = userInfo.getFrontpath();
			backUrl = userInfo.getOppositepath();
			menuid = userInfo.getWorktypeid();
			worktypename = userInfo.getWorktypename();
			
			gznumber = baseUser.getWorkplace();
			
			if ("1".equals(Constant.IS_AUTH)) {
				// 已认证：身份证号和姓名打码显示，且不可编辑
				String idstr = StringUtils.nullStrToEmpty(userInfo.getId_id());
				// Keeps the first 6 characters and everything from index 14, replacing eight in
				// between with stars: an 18-character ID shows 6 + 8 stars + its last 4, a
				// 15-character ID shows 6 + 8 stars + its last 1. Shorter IDs are shown in full.
				if (idstr.length() >= 15) {
					idstr = idstr.substring(0, 6) + "********"
							+ idstr.substring(14);
				}

				String userName = StringUtils.nullStrToEmpty(info.getId_name());
				// Keeps the first character and adds one star per remaining character, so a
				// three-character name becomes its first character plus "**"; a one-character name
				// is shown as is.
				if(userName.length() >= 2){
					String start = "";
					for(int i = 0 ; i < userName.length() - 1 ; i++){
						start += "*";
					}
					userName = userName.substring(0, 1) + start;
				}
				
				username_edit.setText(userName);
				ID_caard_edittxt.setText(idstr);
				// Disabled so the masked values cannot be edited and the sex cannot be changed.
				ID_caard_edittxt.setEnabled(false);
				username_edit.setEnabled(false);
				usersex_radiogroup.setEnabled(false);
				usersex_radiogroup_nan.setEnabled(false);
				usersex_radiogroup_nv.setEnabled(false);
			} else {
				ID_caard_edittxt.setText(StringUtils.nullStrToEmpty(userInfo
						.getId_id()));
				username_edit.setText(StringUtils
						.nullStrToEmpty(info.getId_name()));
			}
		}

	}

	/**
	 * 处理Json
	 * 
	 * @param json
	 */
	protected void parseJson(String json) {
		// Reads errcode: "0000" shows a success toast and closes, any other code is shown as the
		// toast text, and a parse failure shows a network error toast.
		try {
			JSONObject object = JSONObject.parseObject(json);
			String information = object.getString("errcode");
			if (information.equals("0000")) {
				ADIWebUtils.showToast(PersonalCertificateActivity.this, "修改成功");
				finish();
			} else {
				ADIWebUtils.showToast(PersonalCertificateActivity.this,
						information);
			}
		} catch (Exception e) {
			e.printStackTrace();
			ADIWebUtils.showToast(PersonalCertificateActivity.this, "网络异常");
		}
	}

	/**
	 * Closes the screen without saving.
	 */
	public void canceSumit(View v) {
		finish();
	}

	private void changeActivity(Class<?> cls) {
		Intent intent = new Intent(PersonalCertificateActivity.this, cls);
		startActivity(intent);
	}

	/**
	 * Keeps the spinner visible whether or not an item is selected.
	 */
	class SpinnerSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view,
				int position, long id) {
			parent.setVisibility(View.VISIBLE);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			parent.setVisibility(View.VISIBLE);
		}

	}

	public void setSpinnerItemSelectedByValue(Spinner spinner, String value) {
		SpinnerAdapter absadapter = spinner.getAdapter();
		int count = absadapter.getCount();
		for (int i = 0; i < count; i++) {
			if (value.equals(absadapter.getItem(i).toString())) {
				spinner.setSelection(i, true);
				break;
			}
			spinner.setSelection(0, true);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the previous choice and photo remain.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUSET) {
				// The dialog is expected to return both the work type name and its id in the
				// extras.
				Bundle bunde = data.getExtras();
				worktypename = bunde.getString("worktypename");
				menuid = bunde.getString("menuid");
				certificate_workstype_textview.setText(worktypename);
			} else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_FRONT) {
				Bundle extras = data.getExtras();
				// Without an output URI the camera app returns only a small thumbnail bitmap in
				// the "data" extra, and that thumbnail is what gets uploaded.
				frontBit = (Bitmap) extras.get("data");
				frontpath_imageview.setImageBitmap(frontBit);
			} else if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE_BACK) {
				Bundle extras = data.getExtras();
				backBit = (Bitmap) extras.get("data");
				oppositepath_imageview.setImageBitmap(backBit);
			}
		}
	}

	/**
	 * type 1 stores the URL as the front photo; any other value stores it as the back photo.
	 */
	private void uploadBitmap(final Bitmap result, final int type) {
		QiniuUploadUitls.getInstance().uploadImage(result,
				new QiniuUploadUitls.QiniuUploadUitlsListener() {

					@Override
					public void onSucess(String fileUrl) {
						if (type == 1) {
							frontUrl = fileUrl;
						} else {
							backUrl = fileUrl;
						}
						// Saves only when the last pending upload finishes, so both URLs are set
						// before the form is posted.
						if (--uploads == 0) {// 两张图都传完才保存
							saveData();
						}
					}

					@Override
					public void onProgress(int progress) {

					}

					@Override
					public void onError(int errorCode, String msg) {
						// A failed upload shows a toast and leaves uploads unchanged, so saveData
						// does not run.
						showToast("图片上传失败");
					}
				});
	}

	/**
	 * Uses the application context and the long duration, so the toast can still show after the
	 * screen closes.
	 */
	private void showToast(String content) {
		Toast.makeText(getApplicationContext(), content, Toast.LENGTH_LONG)
				.show();
	}
}
