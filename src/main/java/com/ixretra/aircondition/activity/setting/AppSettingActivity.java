/*
 * Shows the application settings screen: the time-format label, the current language label and the
 * app version, plus rows that open the language, data sharing, contact, version and privacy
 * screens. Picking 12- or 24-hour format builds a new AppsettingInfo that keeps the current
 * language and sends it to the server on a background task with a progress dialog. Only a
 * successful reply copies the choice into AirApplication's shared settings. Returning from
 * LanguageActivity restarts this screen when AirApplication.changeLocale is set.
 */
package com.ixretra.aircondition.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.sdk.result.family.BLFamilyInfoResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.activity.account.PrivacyActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.data.AppsettingInfo;
import com.ixretra.aircondition.data.FamilySettingInfo;
import com.ixretra.aircondition.data.PrivacySettingInfo;
import com.ixretra.aircondition.view.BLListAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

/**
 * @name 应用设置
 */
public class AppSettingActivity extends TitleActivity {
	
	/** 界面控件 */
	private LinearLayout setTimeLayout;
	private LinearLayout setLanguageLayout;
	private LinearLayout sharedataLayout;
	private LinearLayout contactLayout;
	private LinearLayout privacyLayout;
	private LinearLayout upgradeLayout;
	
	private TextView timeTextView;
	private TextView languageTextView;
	private ImageView upgradeImageView;
	private TextView versionTextView;
	
	/**
	 * Filled in by initData from the package's versionName and shown by initView, so initData must
	 * run first.
	 */
	private String currentVersion = "";
	
	/** request code */
	private static final int RESULT_SETTING = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_app_setting);
		setTitle(R.string.str_app_settings, Color.BLACK);
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		findView();
		setListener();
		initData();
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on every resume, so the label picks up a language chosen on another screen; the
		// text comes from ACCommonUtils.setLocale.
		languageTextView.setText(ACCommonUtils.setLocale(this, ""));
	}
	
	/**
	 * 初始化视图
	 */
	private void findView(){
		setTimeLayout = (LinearLayout) findViewById(R.id.time_setting_layout);
		setLanguageLayout = (LinearLayout) findViewById(R.id.language_setting_layout);
		upgradeLayout = (LinearLayout) findViewById(R.id.version_setting_layout);
		timeTextView = (TextView) findViewById(R.id.time_setting_tv);
		languageTextView = (TextView) findViewById(R.id.language_setting_tv);
		upgradeImageView = (ImageView) findViewById(R.id.version_setting_iv);
		versionTextView = (TextView) findViewById(R.id.version_tv);
		sharedataLayout = (LinearLayout) findViewById(R.id.sharedata_layout);
		contactLayout = (LinearLayout) findViewById(R.id.contact_layout);
		privacyLayout = (LinearLayout)findViewById(R.id.privacy_layout);
	}
	
	private void setListener(){
		setTimeLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// Order matters: list position 0 maps to "12" and position 1 maps to "24" in the
				// handler below.
				String[] strDatas = new String[]{
						getString(R.string.str_time_12),
						getString(R.string.str_time_24)
				};
				
				BLListAlert.showAlert(AppSettingActivity.this, null,
						 strDatas, new BLListAlert.OnItemClickLister() {
					@Override
					public void onClick(int position) {
						AppsettingInfo  newAppSettingInfo =  new AppsettingInfo();
						// The label changes at once, before the server answers; the stored
						// settings change only in SetAppSettingTask.onPostExecute on success.
						switch (position) {
						case 0:
							// 12小时
							timeTextView.setText(getString(R.string.str_time_12));
							
							newAppSettingInfo.setTimeSet("12");
							break;
						case 1:
							// 24小时
							timeTextView.setText(getString(R.string.str_time_24));
							
							newAppSettingInfo.setTimeSet("24");
							break;
						default:
							break;
						}
						// The language is copied unchanged from the global settings, so the upload
						// changes only the time format; AirApplication.mAppsettingInfo must be
						// non-null here.
						newAppSettingInfo.setLanguageSet(AirApplication.mAppsettingInfo.getLanguageSet());
						
						//提交设置到服务器更新  
						new SetAppSettingTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, newAppSettingInfo);
					}
				});
			}
		});
		
		setLanguageLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AppSettingActivity.this,LanguageActivity.class);
				// Started for a result so that onActivityResult can check whether the locale
				// changed.
				startActivityForResult(intent, RESULT_SETTING);
			}
		});
		
		sharedataLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AppSettingActivity.this,PrivacySetActivity.class);
				startActivity(intent);
			}
		});
		
		contactLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AppSettingActivity.this,PrivacyContactActivity.class);
				startActivity(intent);
			}
		});
		
		upgradeLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent();
				intent.setClass(AppSettingActivity.this,VersionInfoActivity.class);
				startActivity(intent);
			}
		});
		
		privacyLayout.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				Intent intent = new Intent();
				// Marks this launch with INTENT_NAME set to "INTENT_APPSETTING" for
				// PrivacyActivity to read.
				intent.putExtra("INTENT_NAME", "INTENT_APPSETTING");
				intent.setClass(AppSettingActivity.this,PrivacyActivity.class);
				startActivity(intent);
			}
		});
	}
	
	/**
	 * 初始化数据
	 */
	private void initData(){
		//获取当前版本信息
		currentVersion = BLCommonUtils.getPackageInfo(this).versionName;
	}
	
	private void initView() {
		//设置时间制式
		String mTimeSystem = AirApplication.mBlSettingUnits.getTimeSystem();
		// With no saved format yet, the screen shows 24-hour and stores "24" as the default. Any
		// stored value other than "12", such as "24" or "abc", is also shown as 24-hour.
		if (TextUtils.isEmpty(mTimeSystem)) {
			timeTextView.setText(getString(R.string.str_time_24));
			AirApplication.mBlSettingUnits.setTimeSystem("24");
		} else {
			if (mTimeSystem.equals("12")) {
				timeTextView.setText(getString(R.string.str_time_12));
			}else{
				timeTextView.setText(getString(R.string.str_time_24));
			}
		}
		
		versionTextView.setText(currentVersion);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		  case RESULT_SETTING:
			// Checked whatever the resultCode is. When the language screen set changeLocale, the
			// activity is restarted so its strings load in the new locale.
			if(AirApplication.changeLocale){
				restartActivity(AppSettingActivity.class);
			}
		    break;
		 default:
		    break;
		}
	}
	
	/**
	 * Uploads an AppsettingInfo as part of the family description and, on success, mirrors it into
	 * the global settings. The time and language values are captured in doInBackground and read in
	 * onPostExecute, which AsyncTask runs after it on the UI thread.
	 */
	private class SetAppSettingTask extends AsyncTask<AppsettingInfo, Void, BLFamilyInfoResult> {

		private BLProgressDialog mBlProgressDialog;
		private AppsettingInfo appsettingInfo;
		private String timeSystem; //设置的时间
		private String languageSet; //设置的语言
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(AppSettingActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLFamilyInfoResult doInBackground(AppsettingInfo... params) {
			//设置APP设置信息
			appsettingInfo = params[0];
			
			timeSystem = appsettingInfo.getTimeSet();
			languageSet = appsettingInfo.getLanguageSet();
			//创建隐私设置
			PrivacySettingInfo privacySettingInfo =  new PrivacySettingInfo();
			privacySettingInfo.setDnaControl(AirApplication.mBlSettingUnits.getDnaControl());
			privacySettingInfo.setAppsetting(AirApplication.mBlSettingUnits.getAppsetting());
			privacySettingInfo.setPrivacyChange(AirApplication.mBlSettingUnits.getPrivacyChange());
			
			//创建FamilyInfo
			FamilySettingInfo familySettingInfo = new FamilySettingInfo();
			familySettingInfo.setAppSetting(appsettingInfo);
			familySettingInfo.setPrivacySetting(privacySettingInfo);
			
			// The whole FamilySettingInfo, app part and privacy part together, is serialized to
			// JSON with fastjson and sent as the family description; a null result is treated as a
			// network failure in onPostExecute.
			return  BLFamilyManager.getInstance().modifyFamilyDescription(JSON.toJSONString(familySettingInfo));
		}

		@Override
		protected void onPostExecute(BLFamilyInfoResult result) {
			super.onPostExecute(result);
			if (mBlProgressDialog != null && AppSettingActivity.this != null) {
				mBlProgressDialog.dismiss();
				// Status 0 means success. Any other status is shown as a toast through the
				// error-code message mapping; no result at all gets the network error.
				if (null == result || 0 != result.getStatus()) {
					if (null != result) {
						BLCommonUtils.toastShow(AppSettingActivity.this, BLNetworkErrorMsgUtils.codeMessage(AppSettingActivity.this, result.getStatus()));
					} else {
						BLCommonUtils.toastShow(AppSettingActivity.this, R.string.str_err_network);
					}
				}else{
					// Global state is updated only after a status-0 result, so a failed upload
					// leaves the stored time format and language as they were, even though the
					// label already shows the new choice.
					AirApplication.mAppsettingInfo = appsettingInfo;
					
					//本地更新时间制式和语言设置
					AirApplication.mBlSettingUnits.setTimeSystem(timeSystem);
					AirApplication.mBlSettingUnits.setLanguage(languageSet);
				}
			}
		}

	}

	
}
