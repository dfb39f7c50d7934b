/*
 * Drives the control screen for one air conditioner. It reads the device profile string to learn
 * which interfaces the unit supports and its temperature range, draws the current state, and turns
 * taps into single key/value set commands sent through the device SDK's dnaControl call. State is
 * shared through static fields of AirApplication (device id, latest DeviceStatusInfo, device list,
 * schedule cache) and BLSettings (temperature bounds and label-variant flags). While the screen is
 * resumed, a java.util.Timer polls the device every three seconds; each poll also refreshes the
 * schedule list and, on success, replaces the global status and redraws through initView.
 * Temperature arrows change the number on screen at once and send it after a one-second pause,
 * holding back poll redraws meanwhile so the shown value does not jump back. Mode, fan, swing and
 * extra-function menus are built from the profile and check mode-exclusion rules before any
 * command is sent.
 */
package com.ixretra.aircondition.activity.device;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLFirmwareVersionResult;
import cn.com.broadlink.sdk.result.controller.BLProfileStringResult;
import cn.com.broadlink.sdk.result.controller.BLQueryTaskResult;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;
import cn.com.broadlink.sdk.result.family.BLFamilyInfoResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.ScheduleSetActivity;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.AppsettingInfo;
import com.ixretra.aircondition.data.BLDevProfileInfo;
import com.ixretra.aircondition.data.BLDevProfileInftsValueInfo;
import com.ixretra.aircondition.data.BLDevSuidInfo;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.FamilySettingInfo;
import com.ixretra.aircondition.data.FirmwareTypeInfo;
import com.ixretra.aircondition.data.LanguageInfo;
import com.ixretra.aircondition.data.PeriodQueryInfo;
import com.ixretra.aircondition.data.PeriodQueryResult;
import com.ixretra.aircondition.data.PrivacySettingInfo;
import com.ixretra.aircondition.data.ScheduleInfo;
import com.ixretra.aircondition.data.TimerInfo;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLMenuAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Handles clicks itself for the two temperature arrows and the mode, swing, fan and extra-function
 * tiles (see onClick). The timer, schedule, power and error views get their own
 * OnSingleClickListener instances in setListener.
 */
public class DeviceControlActivity extends TitleActivity implements View.OnClickListener{
	private static final String TAG	= "DeviceControlActivity";
	private String deviceName;
	private String deviceDid;
	private String currentLanguage;
	private String profileStr;
	private GridLayout menuGridLayout;
	private LinearLayout devControlLayout, devTempLayout, devmainControlLayout;
	private LinearLayout additionLayout;
	private LinearLayout currentInfoLayout;
	private CheckBox switchCheckBox;
	private ImageView arrowleftView, arrowrightView;
	private TextView tempTextView,tempInfoTextView;
	private TextView modeTextView,fanTextView;
	private TextView timerTextView;
	private TextView schedulerTextView;
	private TextView warningTextView;
	private TextView tempUnitTextView;
	private ImageView modeImageView,fanImageView;
	private ImageView eightImageView;
	private BLDevProfileInfo devProfileInfo;
	private BLProfileStringResult devProfileResult;
	private List<BLDevSuidInfo> blDevSuidInfos;
	private List<String> intfsList;
	private LinearLayout schedulerLayout;
	private LinearLayout modeLayout, swingLayout, fanLayout,timerLayout;
	private DeviceStatusInfo mDeviceStatusInfo;
	private LinearLayout timerContentLayout;
	private LinearLayout errorLayout;
	/**
	 * The polling task and its timer are replaced as a pair by startRefreshTask and cleared by
	 * stopRefreshTask. At most one poll schedule is live at a time.
	 */
	private RefreshTask mrefreshTask;
	private Timer mrefreshTimer;
	/**
	 * Used both as the poll period and as the first delay after a temperature change, so the first
	 * poll comes about two seconds after the delayed temperature send.
	 */
	private static final int refreshTime = 3000; // 周期时间3秒
	/**
	 * The pending delayed temperature send. It is kept so a newer arrow press can remove it from
	 * mHandler before it fires.
	 */
	private Runnable tempRunnable;
	/**
	 * Debounce window for the arrows: only the last value chosen within one second of the previous
	 * press is sent.
	 */
	private static final int tempDelayTime = 1000;
	/**
	 * Message codes handled by mHandler: INIT_VIEW redraws the screen, SET_LISTENER re-attaches
	 * the click listeners.
	 */
	public static final int INIT_VIEW = 1;
	public static final int SET_LISTENER = 0;
	private static String resultData;
	
	/**
	 * When false, a completed poll stores the new status but does not redraw. This keeps a
	 * temperature the user is still adjusting from being overwritten by the device's older value.
	 * Each timer tick and each finished set command turn it back on.
	 */
	private boolean tempRefresh = true;
	// 配置空调的最高温度和最低温度(摄氏度)
	private int tempMaxC = 30;
	private int tempMinC = 16;
	// 机器的最高温度和最低温度(华氏度)
	private int tempMaxF = 86;
	private int tempMinF = 60;
	
	/**
	 * Reads the device name, id and language from the launching Intent, starts loading the
	 * schedule list in the background, applies the language, sets up the title bar, and then
	 * builds the screen from the stored profile.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_control);
		deviceName = getIntent().getStringExtra("deviceName");
		deviceDid = getIntent().getStringExtra("deviceDid");
		
		
		// Loads the schedule (period task) list off the main thread because dnaControl blocks. The
		// result lands in AirApplication.mPeriodTaskInfo, which the schedule tile reads later.
		AsyncTask.execute(new Runnable() {
			
			@Override
			public void run() {
				// A cached entry for this device skips the network query entirely.
				if (AirApplication.scheduleMap.get(deviceDid) != null) {
					AirApplication.mPeriodTaskInfo = AirApplication.scheduleMap
							.get(deviceDid);
				} else {
					try {
						BLConfigParam param = new BLConfigParam();
						PeriodQueryInfo periodQueryInfo = new PeriodQueryInfo();
						periodQueryInfo.setIndex(0);
						/* 查询周期任务 */
						String dnaControl = BLLet.Controller.dnaControl(
								AirApplication.mDid, null,
								JSON.toJSONString(periodQueryInfo),
								"dev_subdev_timer", param);
						PeriodQueryResult result = JSON.parseObject(dnaControl,
								PeriodQueryResult.class);
						// Status 0 is the only reply treated as success. Any exception in parsing
						// or paging is swallowed, and in that case the globals are left as they
						// were.
						if (null != result && result.getStatus() == 0) {
							// 分批传送，共三批次
							if (result.getData().getTimerlist().size() < result
									.getData().getTotal()) {
								// The next page starts at the number of entries already received.
								// For example, if the first reply holds 10 of 25 entries, the
								// second query uses index 10; if that brings the total to 20, a
								// third query starts at 20. No more than three queries are made.
								periodQueryInfo.setIndex(result.getData()
										.getTimerlist().size());
								String dnaControl1 = BLLet.Controller
										.dnaControl(AirApplication.mDid, null,
												JSON.toJSONString(periodQueryInfo),
												"dev_subdev_timer", param);
								PeriodQueryResult result1 = JSON.parseObject(dnaControl1, PeriodQueryResult.class);
								if (result1 != null && result1.getStatus() == 0) {
									result.getData().getTimerlist().addAll(result1.getData().getTimerlist());
									if (result.getData().getTimerlist().size() < result.getData().getTotal()) {
										periodQueryInfo.setIndex(result.getData().getTimerlist().size());
										String dnaControl2 = BLLet.Controller.dnaControl(AirApplication.mDid, null, JSON.toJSONString(periodQueryInfo), "dev_subdev_timer", param);
										PeriodQueryResult result2 = JSON.parseObject(dnaControl2, PeriodQueryResult.class);
										if (result2 != null && result2.getStatus() == 0) {
											result.getData().getTimerlist().addAll(result2.getData().getTimerlist());
										}
									}
								}
							}
							// The merged list is cached under AirApplication.mDid and also made
							// the current period task info.
							AirApplication.scheduleMap.put(AirApplication.mDid,result.getData());
							AirApplication.mPeriodTaskInfo = result.getData();
						}
					} catch (Exception e) {
					}
				}
			}
		});
		
		Log.d("here 1 -- --", deviceName);
		Log.d("here all -- -- ", deviceDid);
		// The language code must be present: setUpLanguage calls equals on it directly, so a
		// missing extra would throw.
		currentLanguage = getIntent().getStringExtra("language");
		setUpLanguage();
		
		setTitle(deviceName, Color.BLUE);
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		// The AC's own settings (temperature unit, model, firmware) open from the title bar.
		setRightButtonOnClickListener(R.string.air_device_settings, new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				startActivity(new Intent(DeviceControlActivity.this, DeviceSettingActivity.class));
			}
		});

		// Must run after setContentView, because it looks up views from the inflated layout.
		initAirApplication();
	}
	
	/**
	 * Closes this screen directly with finish(), without deferring to the superclass handling.
	 */
	@Override
    public void onBackPressed() {
        finish();
    }
	
	/**
	 * Polling runs only while the screen is visible. The first poll comes after 500 ms, then every
	 * refreshTime.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		startRefreshTask(500);
	}

	/**
	 * Stops the poll timer so no device queries or redraws happen while the screen is hidden.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopRefreshTask();
	}
	
		/**
		 * Maps the code "th" to Thai and "vi" to Vietnamese. Any other code falls back to English.
		 */
		private void setUpLanguage(){
			LanguageInfo currentLanguageinfo = new LanguageInfo("English", new Locale("en"));
			if(currentLanguage.equals("th")){
				currentLanguageinfo = new LanguageInfo("Thai", new Locale("th"));
			}else if(currentLanguage.equals("vi")){
				currentLanguageinfo = new LanguageInfo("Vietnamese", new Locale("vi"));
			}
			// The language name is saved to the family settings in the background. The app locale
			// is switched only if that save succeeds (see SetAppSettingTask).
			new SetAppSettingTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,currentLanguageinfo.getLangName());
		}
	/**
	 * 初始化AirApplication
	 */
	private void initAirApplication() {
		// The order matters. findView fills the view fields, initData fills intfsList and
		// blDevSuidInfos, setListener and initView read both, and initView also needs
		// AirApplication.mDeviceStatusInfo to be set already.
		profileStr = AirApplication.mProfile;
		Log.d(TAG, "Profile string is " + profileStr);
		findView();
		initData();
		setListener();
		initView();
		
	}

	/**
	 * 寻找控件
	 */
	private void findView() {
		switchCheckBox = (CheckBox) findViewById(R.id.switch_checkbox);
		arrowleftView = (ImageView) findViewById(R.id.arrow_left_iv);
		arrowrightView = (ImageView) findViewById(R.id.arrow_right_iv);

		
		modeLayout = (LinearLayout) findViewById(R.id.mode_layout);
		swingLayout = (LinearLayout) findViewById(R.id.swing_layout);
		fanLayout = (LinearLayout) findViewById(R.id.fan_layout);
		additionLayout = (LinearLayout) findViewById(R.id.addition_function_layout);
		timerLayout = (LinearLayout) findViewById(R.id.timer_layout);
		schedulerLayout = (LinearLayout) findViewById(R.id.schedule_layout);
		menuGridLayout = (GridLayout) findViewById(R.id.menu_gridlayout);
		timerContentLayout = (LinearLayout) findViewById(R.id.timercontent_layout);
		
		tempTextView = (TextView) findViewById(R.id.temp_tv);
		tempUnitTextView = (TextView) findViewById(R.id.temp_unit_tv);
		tempInfoTextView = (TextView) findViewById(R.id.temp_info_tv);
		modeTextView = (TextView) findViewById(R.id.mode_tv);
		fanTextView = (TextView) findViewById(R.id.fan_tv);
		timerTextView = (TextView) findViewById(R.id.timer_tv);
		schedulerTextView = (TextView) findViewById(R.id.schedule_tv);
		warningTextView = (TextView) findViewById(R.id.warning_tv);
		modeImageView = (ImageView) findViewById(R.id.mode_iv);
		fanImageView = (ImageView) findViewById(R.id.fan_iv);
		currentInfoLayout = (LinearLayout) findViewById(R.id.currentInfo_layout);
		
		devControlLayout = (LinearLayout) findViewById(R.id.devcontrol_layout);
		devTempLayout= (LinearLayout) findViewById(R.id.devtemp_layout);
		devmainControlLayout= (LinearLayout) findViewById(R.id.devmainControl_layout);
		errorLayout = (LinearLayout) findViewById(R.id.error_layout);
		eightImageView = (ImageView) findViewById(R.id.eight_iv);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// Parses the profile JSON and uses only the first suid entry. Its interface list and value
		// ranges decide which controls appear, and they are also published to
		// AirApplication.mDevSuidInfos.
		devProfileInfo = JSON.parseObject(profileStr, BLDevProfileInfo.class);
		// 获取suids列表
		blDevSuidInfos = devProfileInfo.getSuids();
		// 此处的intfs列表，包含了设备运行的功能列表。
		intfsList = blDevSuidInfos.get(0).getIntfsList();
		AirApplication.mDevSuidInfos = blDevSuidInfos;
		// 读取最高与最低温度的范围，再用这个范围来判断是否可以继续加或减温度
		List<BLDevProfileInftsValueInfo> value = blDevSuidInfos.get(0).getIntfValue("temp");
		// The "temp" range list is read by position: index 1 is the Celsius minimum and index 2
		// the maximum. For example, [x, 16, 30] gives 16..30 and replaces the field defaults.
		List<Integer> in = value.get(0).getIn();
		tempMinC = in.get(1);
		tempMaxC = in.get(2);
		// 将小数点保留到整数位的格式
		java.text.DecimalFormat df = new java.text.DecimalFormat("######0",new DecimalFormatSymbols(Locale.ENGLISH));
		// The Fahrenheit bounds are derived from the Celsius ones and all four are copied into
		// BLSettings so other screens use the same limits.
		tempMaxF = ACCommonUtils.tempC2F(tempMaxC);
		tempMinF = ACCommonUtils.tempC2F(tempMinC);
		BLSettings.tempMaxF = tempMaxF;
		BLSettings.tempMinF = tempMinF;
		BLSettings.tempMaxC = tempMaxC;
		BLSettings.tempMinC = tempMinC;
		// 自带八度制热的显示方式：1为显示十度制热，否则为八度制热
		List<BLDevProfileInftsValueInfo> intfValue = blDevSuidInfos.get(0).getIntfValue("8cdisplay");
		if(intfValue != null){
			// The value list is copied before its first element is removed, so the profile
			// object's own list stays unchanged. The flag is then the first remaining value.
			List<Integer> integers = new ArrayList<Integer>(intfValue.get(0).getIn());
			integers.remove(0);
			if(integers.get(0).toString().equals("1")){
				BLSettings.displayHeat ="1";
			}else{
				BLSettings.displayHeat = "0";
			}
		}else{
			BLSettings.displayHeat ="0";
		}
		
		// Each display flag follows the same pattern: drop the first element and take the next
		// value as a string. If the interface is absent, the flag defaults to "0".
		if(intfsList.contains("markdisplay")){
			List<BLDevProfileInftsValueInfo> intfValue2 = blDevSuidInfos.get(0).getIntfValue("markdisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue2.get(0).getIn());
			integers.remove(0);
			BLSettings.displayMark = integers.get(0).toString();
		}else{
			BLSettings.displayMark = "0";
		}
		
		if(intfsList.contains("silencedisplay")){
			List<BLDevProfileInftsValueInfo> intfValue2 = blDevSuidInfos.get(0).getIntfValue("silencedisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue2.get(0).getIn());
			integers.remove(0);
			BLSettings.displaySilence = integers.get(0).toString();
		}else{
			BLSettings.displaySilence = "0";
		}
		
		// The sleep-label flag is read only when the unit also supports ac_slp. Otherwise it is
		// "0".
		if(intfsList.contains("slpdisplay") && intfsList.contains("ac_slp")){
			List<BLDevProfileInftsValueInfo> intfValue2 = blDevSuidInfos.get(0).getIntfValue("slpdisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue2.get(0).getIn());
			integers.remove(0);
			BLSettings.displaySleep = integers.get(0).toString();
		}else{
			BLSettings.displaySleep = "0";
		}
	}

	/**
	 * 设置监听
	 */
	private void setListener() {
		// Wires every tap handler. It reads intfsList, so it must run after initData.
		Log.d(TAG, "************** " + "setListener method called" + " *****************");
		arrowleftView.setOnClickListener(this);
		arrowrightView.setOnClickListener(this);
		modeLayout.setOnClickListener(this);
		swingLayout.setOnClickListener(this);
		fanLayout.setOnClickListener(this);
		additionLayout.setOnClickListener(this);
		// 定时设定
		timerLayout.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {			
				// The timer entries come from the latest global status. An empty list opens the
				// new-timer screen, otherwise the list screen opens; both are started with request
				// code 6.
				List<TimerInfo> acTimerArr =ACCommonUtils.getAcTimer(AirApplication.mDeviceStatusInfo,DeviceControlActivity.this);
				Intent intent = new Intent();
				if (acTimerArr.size()==0) {
					intent.setClass(DeviceControlActivity.this, DeviceTimerEmptyActivity.class);
					intent.putExtra("INTENT_TIMER_TAG", "INTENT_TIMER_NEW");
				} else {
					intent.setClass(DeviceControlActivity.this, DeviceTimerListActivity.class);
				}
				startActivityForResult(intent, 6);
			}
		});
		// 预约设定
		schedulerLayout.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				// The schedule screens need loaded period task info that carries a device id. If
				// the background load has not finished or has failed, a toast is shown and nothing
				// opens.
				if (AirApplication.mPeriodTaskInfo != null
						&& AirApplication.mPeriodTaskInfo.getDid() != null) {
					List<ScheduleInfo> acScheduleArr = ACCommonUtils
							.getAcSchedule(AirApplication.mPeriodTaskInfo);
					Intent intent = new Intent();
					if (acScheduleArr.size() == 0) {
						intent.setClass(DeviceControlActivity.this, ScheduleSetActivity.class);
						// Calendar counts Sunday as 1, so the extra is the weekday shifted to
						// start at 0. Sunday gives "0" and Saturday gives "6".
						intent.putExtra("INTENT_SCHEDULE_WEEK", Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + "");
					} else {
						intent.setClass(DeviceControlActivity.this, SchedulerListActivity.class);
						intent.putExtra("INTENT_SCHEDULE_WEEK", Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1 + "");
					}
					startActivityForResult(intent, 7);
					
				} else {
					BLCommonUtils.toastShow(DeviceControlActivity.this,R.string.str_err_modelnumber);
					return;
				}
			}
		});
		
		// 是否支持摄氏度，摄氏度模式，华氏度模式
		if (!intfsList.contains("tempunit")) {
			switch (AirApplication.shareFlag) {
			default:
				break;
			}
		}
		// Power is sent as the key ac_pwr with value 1 or 0.
		switchCheckBox.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				// By the time the click handler runs, the CheckBox has already toggled, so
				// isChecked gives the state the user asked for, not the old one.
				if (switchCheckBox.isChecked()) {
					new DnaControlSetTask2().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
							"ac_pwr", "" + 1);
				} else {
					new DnaControlSetTask2().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
							"ac_pwr", "" + 0);
				}
			}
		});
		
		// Converts the raw error code of the status shown last into its display form and passes it
		// to the error code screen.
		errorLayout.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				String errorcode = ACCommonUtils.getErrorCode(mDeviceStatusInfo.getAc_errcode());
				Intent intent = new Intent();
				intent.putExtra("INTENT_ERRORCODE", errorcode);
				intent.setClass(DeviceControlActivity.this, ErrorcodeActivity.class);
				startActivity(intent);
			}
		});
	}
	/**
	 * Created on the main thread during construction, so its messages and posted runnables run on
	 * the main thread. It also carries the delayed temperature send.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SET_LISTENER:
				Log.d(TAG, "SET_LISTENER message received ******************");
				setListener();
				break;
				
			case INIT_VIEW:
				Log.d(TAG, "INIT_VIEW message received ******************");
				initView();
				break;
			}
		};
	};

	/**
	 * 根据所选profile，配置不同的显示属性
	 */
	private void initView() {
		// Redraws the whole screen from AirApplication.mDeviceStatusInfo. It has two layouts:
		// power off shows a big power button and only the timer tile, power on shows the
		// temperature ring and the tiles the profile supports. It is called after every successful
		// poll or set, and after returning from some child screens.
		Log.d(TAG, "************** " + "initView method called" + " *****************");
		// 初始化状态
		mDeviceStatusInfo = AirApplication.mDeviceStatusInfo;
		mDeviceStatusInfo.getEnvtemp();
		//初始化机器错误
		if (mDeviceStatusInfo.getAc_errcode().equals("0")) {
			errorLayout.setVisibility(View.GONE);
		} else {
			errorLayout.setVisibility(View.VISIBLE);
		}

		// 根据开关初始化温度，开关状态
		if (mDeviceStatusInfo.getAc_pwr().equals("0")) {
			Log.d(TAG,"setting layout in AC power 0");
			switchCheckBox.setChecked(false);
			tempUnitTextView.setVisibility(View.INVISIBLE);
			arrowrightView.setVisibility(View.INVISIBLE);
			arrowleftView.setVisibility(View.INVISIBLE);
			
			
			// A tempunit of "1" selects the Celsius label. Any other value, including empty,
			// selects Fahrenheit.
			String unit = getString(mDeviceStatusInfo.getTempunit().equals("1")?R.string.str_device_centigrade_unit:R.string.str_device_fahrenheit_unit);
			String envtemp = getString(R.string.str_device_envtemp) +" " + mDeviceStatusInfo.getEnvtemp() + unit;
			tempInfoTextView.setText(envtemp);
			// 初始化定时器时间
			List<TimerInfo> acTimerArr = ACCommonUtils.getAcTimer(mDeviceStatusInfo, this);
			if (acTimerArr.size() != 0) {
				TimerInfo timerInfo = acTimerArr.get(0);
				String type = getString(timerInfo.getPower().equals("01")?R.string.str_device_on:R.string.str_device_off);
				timerTextView.setText(timerInfo.getHour() + " " + getString(R.string.str_timer_hour_lower) + " " + timerInfo.getMinute() + " " + getString(R.string.str_timer_minute_lower) + " " + getString(R.string.str_timer_later) + " " + type);
			} else {
				timerTextView.setText(R.string.str_device_off);
			}
			// 初始化预约时间
			schedulerTextView.setText(ACCommonUtils.getAcScheduleEnable(mDeviceStatusInfo).equals("01")?R.string.str_device_on:R.string.str_device_off);
			
			
			// The off layout uses a 250 dp panel with top padding below it. The on branch resets
			// these to 230 dp and no padding, so each branch must set every property the other one
			// changes.
			LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) devControlLayout.getLayoutParams();
			params.height = BLCommonUtils.dip2px(this, 250);
			devControlLayout.setLayoutParams(params);	
			currentInfoLayout.setPadding(0, BLCommonUtils.dip2px(this, 20), 0, 0);	
			menuGridLayout.setPadding(0, BLCommonUtils.dip2px(this, 20), 0, 0);	
			switchCheckBox.setVisibility(View.INVISIBLE);
			tempTextView.setVisibility(View.INVISIBLE);	
			devControlLayout.setBackgroundResource(R.color.transparent);
			devmainControlLayout.setBackgroundResource(R.drawable.bg_devcontrol_off);
			
			devTempLayout.setVisibility(View.VISIBLE);
			// When off, the temperature area turns into a power button that sends ac_pwr 1. The on
			// branch makes it non-clickable again.
			devTempLayout.setBackgroundResource(R.drawable.power_off_big);
			devTempLayout.setClickable(true);	
			devTempLayout.setOnClickListener(new OnSingleClickListener() {
				@Override
				public void doOnClick(View v) {
					new DnaControlSetTask2().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
							"ac_pwr", "" + 1);	
				}
			});	
			
			modeLayout.setVisibility(View.GONE);
			fanLayout.setVisibility(View.GONE);
			swingLayout.setVisibility(View.GONE);
			additionLayout.setVisibility(View.GONE);		
			
			// Without the timer interface the tile is made invisible and also given a zero-size
			// grid span, so it takes no grid space.
			if (!intfsList.contains("timer")) {
				timerLayout.setVisibility(View.INVISIBLE);
				timerContentLayout.setVisibility(View.INVISIBLE);
			
				// GridLayout.spec(0, 0, 0) means start 0, size 0, weight 0: the child spans no
				// rows or columns.
				GridLayout.Spec columnSpec = GridLayout.spec(0,0, 0);
				GridLayout.Spec rowSpec = GridLayout.spec(0, 0, 0);
				GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(columnSpec, rowSpec);
				timerLayout.setLayoutParams(layoutParams);
			} else {
				timerLayout.setVisibility(View.VISIBLE);	
				timerContentLayout.setVisibility(View.VISIBLE);
			}	
		
			// The filter warning is never shown while the unit is off.
			warningTextView.setVisibility(View.INVISIBLE);
			
		} else {
			Log.d(TAG,"setting layout in AC power non 0");
			// Power on: the displayed temperature comes straight from the status string, so a
			// later Integer.parseInt in onClick depends on that string being a whole number.
			switchCheckBox.setChecked(true);
			// 初始化温度
			String unit = getString(mDeviceStatusInfo.getTempunit().equals("1")?R.string.str_device_centigrade_unit:R.string.str_device_fahrenheit_unit);
			tempUnitTextView.setText(unit);
			tempTextView.setText(mDeviceStatusInfo.getTemp());
			String envtemp = getString(R.string.str_device_envtemp) +" " + mDeviceStatusInfo.getEnvtemp() + unit;
			tempInfoTextView.setText(envtemp);
			// 初始化定时器时间
			List<TimerInfo> acTimerArr = ACCommonUtils.getAcTimer(mDeviceStatusInfo, this);
			if (acTimerArr.size() != 0) {
				TimerInfo timerInfo = acTimerArr.get(0);
				String type = getString(timerInfo.getPower().equals("01")?R.string.str_device_on:R.string.str_device_off);
				timerTextView.setText(timerInfo.getHour() + " " + getString(R.string.str_timer_hour_lower) + " " + timerInfo.getMinute() + " " + getString(R.string.str_timer_minute_lower) + " " + getString(R.string.str_timer_later) + " " + type);
			} else {
				timerTextView.setText(R.string.str_device_off);
			}
			// 初始化预约时间
			schedulerTextView.setText(ACCommonUtils.getAcScheduleEnable(mDeviceStatusInfo).equals("01")?R.string.str_device_on:R.string.str_device_off);
			
			
			LinearLayout.LayoutParams  params = (LinearLayout.LayoutParams) devControlLayout.getLayoutParams();
			params.height = BLCommonUtils.dip2px(this, 230);
			devControlLayout.setLayoutParams(params);	
			currentInfoLayout.setPadding(0, 0, 0, 0);	
			menuGridLayout.setPadding(0, 0, 0, 0);		
			devControlLayout.setBackgroundResource(R.drawable.bg_circle);
			devmainControlLayout.setBackgroundResource(R.drawable.bg_devcontrol);
			
			devTempLayout.setBackgroundResource(R.color.transparent);
			devTempLayout.setClickable(false);	
			
			// Modes "6" and "7" are the ten/eight-degree and twelve-degree heating modes listed in
			// showModeMenu. For them the big mode icon replaces the temperature display.
			String mode = ACCommonUtils.getAcModeName(AirApplication.mDeviceStatusInfo,this);
			if (AirApplication.mDeviceStatusInfo.getAc_mode().equals("6") ||AirApplication.mDeviceStatusInfo.getAc_mode().equals("7")) {
				devTempLayout.setVisibility(View.GONE);
				
				eightImageView.setVisibility(View.VISIBLE);
				eightImageView.setImageResource(ACCommonUtils.getAcModeIconBig(mode,this));
			} else {
				devTempLayout.setVisibility(View.VISIBLE);
				
				eightImageView.setVisibility(View.GONE);
			}
			modeImageView.setImageResource(ACCommonUtils.getAcModeIconBig(mode,this));
			
			// The fan speed code must be numeric; it chooses the fan icon.
			int mark = Integer.parseInt(mDeviceStatusInfo.getAc_mark());
			fanImageView.setImageResource(ACCommonUtils.getAcFanIconBig(mark,this));
				
			modeLayout.setVisibility(View.VISIBLE);
			fanLayout.setVisibility(View.VISIBLE);
			
			// The swing tile appears if either horizontal or vertical swing is supported.
			// Otherwise it collapses to a zero-size cell.
			if (!intfsList.contains("ac_hdir") && !intfsList.contains("ac_vdir")) {
				swingLayout.setVisibility(View.GONE);
				
				GridLayout.Spec columnSpec = GridLayout.spec(0,0, 0);
				GridLayout.Spec rowSpec = GridLayout.spec(0, 0, 0);
				GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(columnSpec, rowSpec);
				swingLayout.setLayoutParams(layoutParams);
			} else {
				swingLayout.setVisibility(View.VISIBLE);
			}
			
			// The extra-function tile appears if at least one of these ten interfaces is in the
			// profile. Otherwise it collapses like the swing tile.
			if (!intfsList.contains("ac_slp") && !intfsList.contains("ecomode")&& !intfsList.contains("insectrepellent")&& !intfsList.contains("scrdisp")&& !intfsList.contains("qtmode")&& !intfsList.contains("disimode")&& !intfsList.contains("mldprf")&& !intfsList.contains("anionmode")&& !intfsList.contains("espmode")&& !intfsList.contains("ac_clean")) {
				additionLayout.setVisibility(View.GONE);	
				
				GridLayout.Spec columnSpec = GridLayout.spec(0,0, 0);
				GridLayout.Spec rowSpec = GridLayout.spec(0, 0, 0);
				GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(columnSpec, rowSpec);
				additionLayout.setLayoutParams(layoutParams);
			} else {
				additionLayout.setVisibility(View.VISIBLE);	
			}
			
			if (!intfsList.contains("timer")) {
				timerLayout.setVisibility(View.INVISIBLE);
				timerContentLayout.setVisibility(View.INVISIBLE);
			
				GridLayout.Spec columnSpec = GridLayout.spec(0,0, 0);
				GridLayout.Spec rowSpec = GridLayout.spec(0, 0, 0);
				GridLayout.LayoutParams layoutParams = new GridLayout.LayoutParams(columnSpec, rowSpec);
				timerLayout.setLayoutParams(layoutParams);
			} else {
				timerLayout.setVisibility(View.VISIBLE);	
				timerContentLayout.setVisibility(View.VISIBLE);
			}	
			
			arrowrightView.setVisibility(View.VISIBLE);
			arrowleftView.setVisibility(View.VISIBLE);
			tempUnitTextView.setVisibility(View.VISIBLE);
			
			// The filter-reset warning needs both the filreset interface and a status value of
			// exactly "1".
			if (intfsList.contains("filreset")) {
				if (AirApplication.mDeviceStatusInfo.getFilreset().equals("1")) {
					warningTextView.setVisibility(View.VISIBLE);	
				} else {
					warningTextView.setVisibility(View.INVISIBLE);	
				}
				
			} else {
				warningTextView.setVisibility(View.INVISIBLE);	
			}
			
			switchCheckBox.setVisibility(View.VISIBLE);
			tempTextView.setVisibility(View.VISIBLE);	
			
		}
	}

	/**
	 * Both arrows first check whether the current mode allows setting a temperature, then move the
	 * shown value by one within the unit's bounds. The change is sent later by startTempTimer.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.arrow_left_iv) {
			String mode = ACCommonUtils.getAcModeName(mDeviceStatusInfo,this);
			// Fan mode never allows a temperature change. Dry mode allows it only if the profile
			// has ac_settempindehum.
			if (mode.equals(getString(R.string.str_mode_fan))) {
				BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_fan_temp);
				return;
			} else if (mode.equals(getString(R.string.str_mode_dry))
					&& intfsList.contains("ac_settempindehum")) {
				// 除湿模式下支持调节温度
			} else if (mode.equals(getString(R.string.str_mode_dry))) {
				BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_dry_temp);
				return;
			} else if (mode.equals(getString(R.string.str_mode_auto))) {
				// In auto mode, a temperature change needs ac_settempindehum with a first value
				// (after dropping the list head) other than 0. Without that interface the change
				// is rejected.
				if (intfsList.contains("ac_settempindehum")) {
					List<BLDevProfileInftsValueInfo> intfValue3 = blDevSuidInfos.get(0).getIntfValue("ac_settempindehum");
					List<Integer> integers = new ArrayList<Integer>(intfValue3.get(0).getIn());
					integers.remove(0);
					if (integers.get(0).toString().equals("0")) {
						BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_dry_temp);
						return;
					}
				} else {
					BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_dry_temp);
					return;
				}
			}
			// Starts from the number on screen, not from the status, so repeated taps build on
			// each other before anything is sent.
			int temp = Integer.parseInt(tempTextView.getText().toString());
			// tempunit "1" uses the Celsius bounds from initData. Any other non-empty value uses
			// the Fahrenheit bounds.
			if (!TextUtils.isEmpty(mDeviceStatusInfo.getTempunit())) {
				if (mDeviceStatusInfo.getTempunit().equals("1")) {
					if (temp > tempMinC) {
						// At the bound the tap is ignored silently. Otherwise polling stops, any
						// earlier pending send is cancelled, the new value is shown, and a fresh
						// delayed send is queued.
						temp = temp - 1;
						tempRefresh = false;
						stopRefreshTask();
						stopTempTimer();
						tempTextView.setText(temp+"");
						startTempTimer(temp+"");
					}
				} else {
					if (temp > tempMinF) {
						temp = temp - 1;
						tempRefresh = false;
						stopRefreshTask();
						stopTempTimer();
						tempTextView.setText(temp+"");
						startTempTimer(temp+"");
					}
				}
			} else {
				// With no unit reported, the scale is guessed from the current set point. For
				// example, 77 is above the Celsius maximum of 30, so it is treated as Fahrenheit
				// with bounds 60..86; 24 would use 16..30.
				int humid = Integer.parseInt(mDeviceStatusInfo.getTemp());
				if (humid > tempMaxC) {
					if (temp > tempMinF) {
						temp = temp - 1;
						tempRefresh = false;
						stopRefreshTask();
						stopTempTimer();
						tempTextView.setText(temp+"");
						startTempTimer(temp+"");
					}
				} else {
					if (temp > tempMinC) {
						temp = temp - 1;
						tempRefresh = false;
						stopRefreshTask();
						stopTempTimer();
						tempTextView.setText(temp+"");
						startTempTimer(temp+"");
					}
				}
			}
		}
		// Mirrors the left-arrow rules, but raises the value up to the maximum of the active
		// scale.
		if (v.getId() == R.id.arrow_right_iv) {
			String mode = ACCommonUtils.getAcModeName(mDeviceStatusInfo,this);
			mDeviceStatusInfo.getAc_settempindehum();
			if (mode.equals(getString(R.string.str_mode_fan))) {
				BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_fan_temp);
				return;
			} else if (mode.equals(getString(R.string.str_mode_dry))
					&& intfsList.contains("ac_settempindehum")) {
				// 除湿模式下支持调节温度
			} else if (mode.equals(getString(R.string.str_mode_dry))) {
				BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_dry_temp);
				return;
			} else if (mode.equals(getString(R.string.str_mode_auto))) {
				if (intfsList.contains("ac_settempindehum")) {
					List<BLDevProfileInftsValueInfo> intfValue3 = blDevSuidInfos
							.get(0).getIntfValue("ac_settempindehum");
					List<Integer> integers = new ArrayList<Integer>(intfValue3.get(0).getIn());
					integers.remove(0);
					if (integers.get(0).toString().equals("0")) {
						BLCommonUtils.toastShow(DeviceControlActivity.this,R.string.str_mutex_dry_temp);
						return;
					}
				} else {
					BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_dry_temp);
					return;
				}
			}
			int temp = Integer.parseInt(tempTextView.getText().toString());
			if (!TextUtils.isEmpty(mDeviceStatusInfo.getTempunit())) {
				if (mDeviceStatusInfo.getTempunit().equals("1")) {
					if (temp < tempMaxC) {
						temp = temp + 1;
						tempRefresh = false;
						stopRefreshTask();
						stopTempTimer();
						tempTextView.setText(temp+"");
						startTempTimer(temp+"");
					}
				} else {
					if (temp < tempMaxF) {
						temp = temp + 1;
						tempRefresh = false;
						stopRefreshTask();
						stopTempTimer();
						tempTextView.setText(temp+"");
						startTempTimer(temp+"");
					}
				}
			} else {
				// Same scale guess as the left arrow. A set point above tempMaxC is taken as
				// Fahrenheit, so the Fahrenheit maximum is the limit.
				int humidity = Integer.parseInt(mDeviceStatusInfo.getTemp());
				if (humidity > tempMaxC) {
					if (temp < tempMaxF) {
						temp = temp + 1;
						tempRefresh = false;
						stopRefreshTask();
						stopTempTimer();
						tempTextView.setText(temp+"");
						startTempTimer(temp+"");
					}
				} else {
					if (temp < tempMaxC) {
						temp = temp + 1;
						tempRefresh = false;
						stopRefreshTask();
						stopTempTimer();
						tempTextView.setText(temp+"");
						startTempTimer(temp+"");
					}
				}
			}
		}
		// The remaining tiles each open a menu built from the profile.
		if (v.getId() == R.id.mode_layout) {
			showModeMenu();
		}
		if (v.getId() == R.id.swing_layout) {
			showSwingMenu();
		}
		if (v.getId() == R.id.fan_layout) {
			showFanMenu();
		}
		if (v.getId() == R.id.addition_function_layout) {
			showAdditionMenu();
		}
	}

	
	/**
	 * For example, three quick taps from 24 show 25, 26 and 27, but each tap removes the previous
	 * runnable, so only "27" is sent, one second after the last tap.
	 */
	private void startTempTimer(final String temp) {
		stopTempTimer();
		tempRunnable = new Runnable() {

			@Override
			public void run() {
				new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
						"temp", "" + temp);		
			}
		};
		// The send runs on the main thread through mHandler, which DnaControlSetTask needs for its
		// progress dialog.
		mHandler.postDelayed(tempRunnable, tempDelayTime);
		// Polling restarts with a full refreshTime delay, so the first poll comes after the
		// delayed send has been started.
		startRefreshTask(refreshTime);
	}
	
	/**
	 * Removes only the runnable last stored. A send that has already started is not affected.
	 */
	private void stopTempTimer(){
		if (tempRunnable != null) {
			mHandler.removeCallbacks(tempRunnable);
		}
	}
	
	/**
	 * toActivity
	 * @param clazz
	 */
	private <T> void toActivity(Class<T> clazz){
		Intent intent=new Intent();
		intent.setClass(this, clazz);
		startActivity(intent);
	}

	/**
	 * For request codes 3 and 4 with RESULT_OK, the global status is copied into the matching
	 * device-list entry (matched by AirApplication.mDid) and the screen is redrawn.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 3 && resultCode == RESULT_OK) {
			for (int i = 0; i < AirApplication.mDevList.size(); i++) {
				if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(AirApplication.mDid)) {
					AirApplication.mDevList.get(i).setDeviceStatusInfo(AirApplication.mDeviceStatusInfo);
					break;
				}
			}
			initView();
		}
		if (requestCode == 4 && resultCode == RESULT_OK) {
			for (int i = 0; i < AirApplication.mDevList.size(); i++) {
				if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(AirApplication.mDid)) {
					AirApplication.mDevList.get(i).setDeviceStatusInfo(AirApplication.mDeviceStatusInfo);
					break;
				}
			}
			initView();
		}
	}
	
	/**
	 * Always stops any running schedule first, so at most one poll timer exists. The first poll
	 * fires after time ms, then every refreshTime ms.
	 */
	private void startRefreshTask(int time) {
		stopRefreshTask();
		// stopRefreshTask nulls the timer, so in practice a new Timer is made each time. A
		// cancelled java.util.Timer cannot take new tasks.
		if (mrefreshTimer == null) {
			mrefreshTimer = new Timer();
		}
		mrefreshTask = new RefreshTask();
		mrefreshTimer.schedule(mrefreshTask, time, refreshTime);
	}
	
	/**
	 * Safe to call repeatedly: each part is checked for null and cleared after it is cancelled.
	 */
	private void stopRefreshTask() {
		if (mrefreshTask != null) {
			mrefreshTask.cancel();
			mrefreshTask = null;
		}
		if (mrefreshTimer != null) {
			// purge drops cancelled tasks from the queue, and cancel ends the timer thread.
			mrefreshTimer.purge();
			mrefreshTimer.cancel();
			mrefreshTimer = null;
		}
	}
	
	/**
	 * Runs on the Timer's background thread. Each tick re-enables redraws and starts one
	 * DnaControlGetTask; the argument passed to it is not read.
	 */
	private class RefreshTask extends TimerTask {
        @Override
        public void run() {
        	tempRefresh = true;
			new DnaControlGetTask()
	            .executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "ac_pwr");	
        }
    }
	
	/**
	 * 查询任务
	 *
	 */
	private class DnaControlGetTask extends AsyncTask<String, Void, BLStdControlResult> {
		/**
		 * Set in doInBackground and read in onPostExecute. This hands the schedule result from the
		 * worker thread back to the main thread.
		 */
		PeriodQueryResult periodQueryResult;
		BLQueryTaskResult queryResult;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected BLStdControlResult doInBackground(String... params) {
		    // Each poll first fetches the schedule list in up to three pages, the same way
		    // onCreate does. Then it asks the device for its full state with act "get". Schedule
		    // errors are swallowed so they do not stop the state query.
		    BLConfigParam param = new BLConfigParam();
			PeriodQueryInfo periodQueryInfo = new PeriodQueryInfo();
			periodQueryInfo.setIndex(0);
	    	/*查询周期任务*/
	    	String dnaControl = BLLet.Controller.dnaControl(AirApplication.mDid, null, JSON.toJSONString(periodQueryInfo), "dev_subdev_timer", param);
	    	try {
	    		periodQueryResult = JSON.parseObject(dnaControl, PeriodQueryResult.class);
	    		if (null != periodQueryResult && periodQueryResult.getStatus() == 0) {
					//分批传送，共三批次
	    			if(periodQueryResult.getData().getTimerlist().size() < periodQueryResult.getData().getTotal()){
		    			// The next page's index is the count of entries merged so far.
		    			periodQueryInfo.setIndex(periodQueryResult.getData().getTimerlist().size());
		    			String dnaControl1 = BLLet.Controller.dnaControl(AirApplication.mDid, null, JSON.toJSONString(periodQueryInfo), "dev_subdev_timer", param);
		    			PeriodQueryResult result1 = JSON.parseObject(dnaControl1, PeriodQueryResult.class);
		    			if (result1 != null && result1.getStatus() == 0) {
		    				periodQueryResult.getData()
		    						.getTimerlist()
		    						.addAll(result1.getData().getTimerlist());
							if (periodQueryResult.getData().getTimerlist()
	    							.size() < periodQueryResult.getData().getTotal()) {
	    						periodQueryInfo
	    								.setIndex(periodQueryResult.getData()
	    										.getTimerlist().size());
	    						String dnaControl2 = BLLet.Controller.dnaControl(AirApplication.mDid, null, JSON.toJSONString(periodQueryInfo), "dev_subdev_timer", param);
	    						PeriodQueryResult result2 = JSON.parseObject(dnaControl2, PeriodQueryResult.class);
	    						if (result2 != null && result2.getStatus() == 0) {
		    						periodQueryResult.getData().getTimerlist().addAll(result2.getData().getTimerlist());
	    						}	    						
	    					}
		    			}
	    			}
	    		}
    		} catch (Exception e) {
			}
			
            // A "get" with no params is sent, and its result becomes the new global status.
            BLStdControlParam query = new BLStdControlParam();
            query.setAct("get");  
			return BLLet.Controller.dnaControl(AirApplication.mDid, null, query);
	    }

		@Override
		protected void onPostExecute(BLStdControlResult result) {
			super.onPostExecute(result);
			// Only a status-0 reply replaces the global status. Redraw and the device-list update
			// happen only while tempRefresh is true, so a poll that finishes mid-adjustment leaves
			// the screen alone.
			if (result != null  && result.getStatus() == 0) {				
				AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
				if (tempRefresh) {
					initView();
					for (int i = 0; i < AirApplication.mDevList.size(); i++) {
						if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(AirApplication.mDid)) {
							AirApplication.mDevList.get(i).setDeviceStatusInfo(AirApplication.mDeviceStatusInfo);
							break;
						}
					}
				}
			}
			// The schedule cache is updated on its own, even when the state query failed.
			if (periodQueryResult != null && periodQueryResult.getStatus() == 0) {
				AirApplication.scheduleMap.put(AirApplication.mDid,periodQueryResult.getData());
				AirApplication.mPeriodTaskInfo = periodQueryResult.getData();
			}
		}
	 }
	/**
	 * 设置项目
	 *
	 */
	private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {
		/**
		 * A blocking progress dialog is shown for each set command and dismissed in onPostExecute.
		 */
		private BLProgressDialog mBlProgressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceControlActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLStdControlResult doInBackground(String... params) {
			// Expects params[0] as the interface key and params[1] as a decimal integer. A
			// non-numeric value throws NumberFormatException in the background.
			String inKey = params[0];
			int inValue = Integer.parseInt(params[1]);
			BLStdData.Value<Integer> value = new BLStdData.Value<Integer>();
			value.setVal(inValue);
			// The single value is sent with idx 1 under one key, so each command changes exactly
			// one setting.
			value.setIdx(1);
			ArrayList<BLStdData.Value> arrayList = new ArrayList<BLStdData.Value>();
			arrayList.add(value);
			
			BLStdControlParam param = new BLStdControlParam();
			param.setAct("set");    
			param.getParams().add(inKey);
			param.getVals().add(arrayList);
			
			BLStdControlResult controlResult = BLLet.Controller.dnaControl(AirApplication.mDid, null, param);
			String bodyString = JSON.toJSONString(param);
			// Each command is logged with its JSON body and the reply status and message through
			// BlAppDataUploadUtils. This reads the result directly, so it depends on dnaControl
			// returning a non-null result.
			BlAppDataUploadUtils.recordDeviceControl(AirApplication.mDid, null, AirApplication.mPid, bodyString, controlResult.getStatus(), controlResult.getMsg());
			return controlResult;
		}

		@Override
		protected void onPostExecute(BLStdControlResult result) {
			super.onPostExecute(result);
			// Re-enables redraws whatever the outcome, so the next poll can correct the screen.
			tempRefresh = true;
			if (mBlProgressDialog != null && DeviceControlActivity.this != null) {
				mBlProgressDialog.dismiss();
				// On success the reply is treated as the new full status: the screen is redrawn
				// and the matching device-list entry updated.
				if (result != null && result.getStatus() == 0) {	
					AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
					initView();
					for (int i = 0; i < AirApplication.mDevList.size(); i++) {
						if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(AirApplication.mDid)) {
							AirApplication.mDevList.get(i).setDeviceStatusInfo(AirApplication.mDeviceStatusInfo);
							break;
						}
					}
				} else {
					// On a failed reply the screen is redrawn from the previous global status.
					// This puts back any temperature shown ahead of time, and the error code is
					// shown as a message.
					if (result != null) {		
						initView();
						BLCommonUtils.toastShow(DeviceControlActivity.this, BLNetworkErrorMsgUtils.codeMessage(DeviceControlActivity.this, result.getStatus()));
					} else {
						BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_common_fail);
					}
				}
			}
		}
	 }
	/**
	 * 设置项目
	 *
	 */
	private class DnaControlSetTask2 extends AsyncTask<String, Void, BLStdControlResult> {
		/**
		 * Same set command as DnaControlSetTask, used for power on/off. Every UI step goes through
		 * runOnUiThread. On a non-null failure it only redraws and shows no error message.
		 */
		private BLProgressDialog mBlProgressDialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is created inside a runnable posted to the main thread. On the main
			// thread runOnUiThread runs it right away; from another thread it is queued.
			DeviceControlActivity.this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					mBlProgressDialog = BLProgressDialog.createDialog(DnaControlSetTask2.this.getActivity());
					mBlProgressDialog.show();
				}
			});
			
		}

		@Override
		protected BLStdControlResult doInBackground(String... params) {
			String inKey = params[0];
			int inValue = Integer.parseInt(params[1]);
			BLStdData.Value<Integer> value = new BLStdData.Value<Integer>();
			value.setVal(inValue);
			value.setIdx(1);
			ArrayList<BLStdData.Value> arrayList = new ArrayList<BLStdData.Value>();
			arrayList.add(value);
			
			BLStdControlParam param = new BLStdControlParam();
			param.setAct("set");    
			param.getParams().add(inKey);
			param.getVals().add(arrayList);
			
			// Builds a single-key set request exactly as DnaControlSetTask does, and records it
			// the same way.
			BLStdControlResult controlResult = BLLet.Controller.dnaControl(AirApplication.mDid, null, param);
			String bodyString = JSON.toJSONString(param);
			BlAppDataUploadUtils.recordDeviceControl(AirApplication.mDid, null, AirApplication.mPid, bodyString, controlResult.getStatus(), controlResult.getMsg());
			return controlResult;
		}

		@Override
		protected void onPostExecute(BLStdControlResult result) {
			super.onPostExecute(result);
			// Re-enables redraws before the dialog is dismissed or the screen updated.
			tempRefresh = true;
			DeviceControlActivity.this.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					if (mBlProgressDialog != null && DeviceControlActivity.this != null) {
						mBlProgressDialog.dismiss();
					}
				}
			});
				// On success the global status is replaced right away. The redraw is posted, and
				// the device-list entry is updated without waiting for it.
				if (result != null && result.getStatus() == 0) {	
					AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
					DeviceControlActivity.this.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							initView();
						}
					});
					for (int i = 0; i < AirApplication.mDevList.size(); i++) {
						if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(AirApplication.mDid)) {
							AirApplication.mDevList.get(i).setDeviceStatusInfo(AirApplication.mDeviceStatusInfo);
							break;
						}
					}
				} else {
					// A failed reply with a status only redraws from the old status. A null result
					// shows the generic failure message.
					if (result != null) {		
						DeviceControlActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								initView();
							}
						});
						
					} else {
						DeviceControlActivity.this.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_common_fail);
							}
						});
						
					}
				}
			
		}

		/**
		 * Gives the posted runnable a plain reference to the enclosing activity.
		 */
		protected final DeviceControlActivity getActivity() {
			return DeviceControlActivity.this;
		}
	 }
	
	/**
	 * 查询固件的任务
	 *
	 */
	private class getFirmwareTask extends AsyncTask<String, Void, BLBaseResult> {
		/**
		 * Filled in by doInBackground and read in onPostExecute and in the update alert. An empty
		 * or null value marks the step that failed.
		 */
		private BLProgressDialog mBlProgressDialog;
		private String currentVersion;
		private String serverVersion;
		private String updateUrl;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceControlActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLBaseResult doInBackground(String... params) {
			// The device's firmware version is read first. A failed or non-zero reply leaves it
			// empty, which skips the server lookup.
			BLFirmwareVersionResult versionResult = BLLet.Controller.queryFirmwareVersion(AirApplication.mDid);
			if (versionResult != null && versionResult.getStatus() == 0) {
				currentVersion = versionResult.getVersion();
			} else {
				currentVersion = "";
			}
			
			if (!TextUtils.isEmpty(currentVersion)) {
				// Integer division by 1000 gives the firmware family code. For example, "12345"
				// gives "12", which is then used as the key into the server's JSON object.
				String firmwareCode = Integer.parseInt(currentVersion)/1000 + "";
				String url = "https://fwversions.example/getfwversion?devicetype=20379"; 
				HttpAccessor httpAccessor = new HttpAccessor(DeviceControlActivity.this, 2);
				// HttpAccessor fetches the version list as a string, and fastjson turns it into a
				// JSON object keyed by family code.
				JSONObject obj = JSONObject.parseObject(httpAccessor.execute(url, null, String.class));
				if (obj != null) {
					try {
					FirmwareTypeInfo firmwareTypeInfo = JSON.parseObject(obj.getString(firmwareCode),FirmwareTypeInfo.class); 
					updateUrl = firmwareTypeInfo.getVersions().get(0).getUrl();
					firmwareTypeInfo.getVersions().get(0).getChangelog().getEn();
					// The server version is rebuilt on the same scale as the device's. For
					// example, family 12 with server version "50" gives 12050, which is then
					// compared with 12345.
					serverVersion = (Integer.parseInt(firmwareCode) * 1000 + Integer.parseInt(firmwareTypeInfo.getVersions().get(0).getVersion())) + "";
					} catch (RuntimeException e) {
						e.printStackTrace();
					}
				}
			}
			// The outcome is passed through the three fields instead of the return value.
			return null;
		}

		@Override
		protected void onPostExecute(BLBaseResult result) {
			super.onPostExecute(result);
			if (mBlProgressDialog != null && DeviceControlActivity.this != null) {
				mBlProgressDialog.dismiss();
				// The screen is redrawn before the version check, whatever the outcome.
				initView();
				if (TextUtils.isEmpty(currentVersion)) {
					BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_firmware_device_version_fail);
				} else if (TextUtils.isEmpty(serverVersion)) {
					BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_firmware_server_version_fail);
				} else {
					// An update is offered only when the server number is strictly greater than
					// the device number. Equal or lower versions show nothing.
					if (Integer.parseInt(serverVersion) > Integer.parseInt(currentVersion)) {
						BLAlert.OnAlertSelectId onAlertSelectId = new BLAlert.OnAlertSelectId() {	
							@Override
							public void onClick(int whichButton) {
								// Button 0 confirms and opens the firmware screen with both
								// versions and the download URL.
								if (whichButton == 0) {
									Intent intent = new Intent();
									intent.putExtra("INTENT_NAME", "INTENT_FIRMWARE_UPDATE");
									intent.putExtra("INTENT_FIRMWARE_VERSION", currentVersion);
									intent.putExtra("INTENT_FIRMWARE_SERVERVERSION", serverVersion);
									intent.putExtra("INTENT_FIRMWARE_URL", updateUrl);
									intent.setClass(DeviceControlActivity.this, DeviceFirmwareActivity.class);
									startActivity(intent);
								}
							}
						};
						BLAlert.showCustomeAlert(DeviceControlActivity.this, "", getString(R.string.str_firmware_needupdate), getString(R.string.str_common_confirm), "", onAlertSelectId);
					}
				}
			}		
		}
	 }
	

	/**
	 * 模式菜单
	 */
	private void showModeMenu() {
		// Menu entries are label string ids. Their order is fixed as auto, cool, heat, dry, fan,
		// the ten/eight-degree heat mode and twelve-degree heat, whatever order the profile lists
		// them in.
		final List<Integer> modeList = new ArrayList<Integer>();
		
		List<BLDevProfileInftsValueInfo> intfValue = blDevSuidInfos.get(0).getIntfValue("ac_mode");
		List<Integer> integers = new ArrayList<Integer>(intfValue.get(0).getIn());
		// The profile's ac_mode values are read after dropping the list head. Each remaining code
		// adds one entry: 4 auto, 0 cool, 1 heat, 2 dry, 3 fan, 6 ten/eight heat, 7 twelve heat.
		integers.remove(0);
		List<BLDevProfileInftsValueInfo> intfValue2 = blDevSuidInfos.get(0).getIntfValue("8cdisplay");
		if (intfValue2 != null) {
			List<Integer> integers2 = new ArrayList<Integer>(intfValue2.get(0).getIn());
			integers2.remove(0);
			if (integers2.get(0).toString().equals("1")) {
				BLSettings.displayHeat = "1";
			} else {
				BLSettings.displayHeat = "0";
			}
		}
		
		if (integers.contains(4)) {
			modeList.add(R.string.str_mode_auto);
		}
		if (integers.contains(0)) {
			modeList.add(R.string.str_mode_cool);
		}
		if (integers.contains(1)) {
			modeList.add(R.string.str_mode_heat);
		}
		if (integers.contains(2)) {
			modeList.add(R.string.str_mode_dry);
		}
		if (integers.contains(3)) {
			modeList.add(R.string.str_mode_fan);
		}
		// Code 6 gets the ten-degree label when the 8cdisplay flag is "1", and the eight-degree
		// label otherwise. The flag is re-read here before the menu is built.
		if (integers.contains(6)) {
			if (BLSettings.displayHeat.equals("1")) {
				modeList.add(R.string.str_mode_ten_heat);
			} else {
				modeList.add(R.string.str_mode_eight_heat);
			}				
		}
		if (integers.contains(7)) {
			modeList.add(R.string.str_mode_twelve_heat);
		}
		BLMenuAlert.showMenuAlert(DeviceControlActivity.this, modeList, "MENU_MODE", new BLMenuAlert.OnItemClickLister() {
			@Override
			public void onClick(int which, boolean isShowMode) {
				// The chosen label is compared with the label of the current mode. Matching is
				// done on localized strings, so both sides use the same locale.
				String string = getString(modeList.get(which));
				String mode = ACCommonUtils.getAcModeName(mDeviceStatusInfo, DeviceControlActivity.this);
				// The special heating modes can be chosen only while the unit is already in plain
				// heat or one of these special heating modes. Otherwise a matching message is
				// shown and nothing is sent.
				if (string.equals(getString(R.string.str_mode_eight_heat))) {
					if (!mode.equals(getString(R.string.str_mode_heat))&&!mode.equals(getString(R.string.str_mode_eight_heat))&&!mode.equals(getString(R.string.str_mode_ten_heat))&&!mode.equals(getString(R.string.str_mode_twelve_heat))) {
						BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_heating_eight);
						return;
					}
				} else if(string.equals(getString(R.string.str_mode_ten_heat))) {
					if (!mode.equals(getString(R.string.str_mode_heat))&&!mode.equals(getString(R.string.str_mode_eight_heat))&&!mode.equals(getString(R.string.str_mode_ten_heat))&&!mode.equals(getString(R.string.str_mode_twelve_heat))) {
						BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_heating_ten);
						return;
					}
				} else if(string.equals(getString(R.string.str_mode_twelve_heat))) {
					if (!mode.equals(getString(R.string.str_mode_heat))&&!mode.equals(getString(R.string.str_mode_eight_heat))&&!mode.equals(getString(R.string.str_mode_ten_heat))&&!mode.equals(getString(R.string.str_mode_twelve_heat))) {
						BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_heating_twelve);
						return;
					}
				} else if(string.equals(getString(R.string.str_mode_economy))) {
					// The economy entry is allowed only from cool or heat.
					if (!mode.equals(getString(R.string.str_mode_cool))&&!mode.equals(getString(R.string.str_mode_heat))) {
						BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_eco);
						return;
					}
				}
				// The label is turned back into its mode code by ACCommonUtils.getAcMode before it
				// is sent.
				new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
						"ac_mode", "" + ACCommonUtils.getAcMode(string, DeviceControlActivity.this));
			}
		});
	}
	
	/**
	 * 风速菜单
	 */
	private void showFanMenu() {
		// Entries are fan speed codes, not string ids. The menu order is 0, 1, 6, 2, 7, 3, 4, 5,
		// and only codes listed in the profile appear.
		final List<Integer> fanList = new ArrayList<Integer>();
		
		List<BLDevProfileInftsValueInfo> markIntfValues = blDevSuidInfos.get(0).getIntfValue("ac_mark");
		List<Integer> markValues = new ArrayList<Integer>(markIntfValues.get(0).getIn());
		// The list head is dropped from the profile's ac_mark values. The markdisplay and
		// silencedisplay flags are refreshed so the menu and messages use the right wording.
		markValues.remove(0);
		if (intfsList.contains("markdisplay")) {
			List<BLDevProfileInftsValueInfo> intfValue2 = blDevSuidInfos.get(0).getIntfValue("markdisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue2.get(0).getIn());
			integers.remove(0);
			BLSettings.displayMark = integers.get(0).toString();
		} else {
			BLSettings.displayMark = "0";
		}
		if (intfsList.contains("silencedisplay")) {
			List<BLDevProfileInftsValueInfo> intfValue2 = blDevSuidInfos.get(0).getIntfValue("silencedisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue2.get(0).getIn());
			integers.remove(0);
			BLSettings.displaySilence = integers.get(0).toString();
		} else {
			BLSettings.displaySilence = "0";
		}
		if (markValues.contains(0)) {
			fanList.add(0);
		}
		if (markValues.contains(1)) {
			fanList.add(1);
		}
		if (markValues.contains(6)) {
			fanList.add(6);
		}
		if (markValues.contains(2)) {
			fanList.add(2);
		}
		if (markValues.contains(7)) {
			fanList.add(7);
		}
		if (markValues.contains(3)) {
			fanList.add(3);
		}
		if (markValues.contains(4)) {
			fanList.add(4);
		}
		if (markValues.contains(5)) {
			fanList.add(5);
		}
		
		BLMenuAlert.showMenuAlert(DeviceControlActivity.this, fanList, "MENU_FAN", new BLMenuAlert.OnItemClickLister() {
			
			@Override
			public void onClick(int which, boolean isShowMode) {
				// The current mode code must be numeric. The rules below are checked in order, and
				// any rejection shows a message and returns without sending.
				int value = fanList.get(which);
				int mode = Integer.parseInt(AirApplication.mDeviceStatusInfo.getAc_mode());

				// In auto mode (4), code 0 needs ac_setautomarkinauto. Codes other than 0 and 5
				// need ac_setmarkinauto. If only ac_setquietinallmode is present, they are
				// rejected with a quiet-mode message worded by the silence flag.
				if (mode == 4) {
					// 自动模式
					if (value == 0) {
						if (!intfsList.contains("ac_setautomarkinauto")) {
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_auto_auto);
							return;
						}
					} else if (value != 5) {
						if (intfsList.contains("ac_setmarkinauto")) {

						} else if(intfsList.contains("ac_setquietinallmode")) {
							
							switch (BLSettings.displaySilence) {
							case "0":
								BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_quiet_mode);
								break;
							case "1":
								BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_quiet_quiet);
								break;
							case "2":
								BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_quiet_silence);
								break;

							default:
								BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_quiet_mode);
								break;
							}						
							return;
						} else {
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_fan);
							return;
						}
					}
				} else if (mode == 3) {
					// 吹风模式
					if (value == 0) {
						// In fan mode (3), code 0 needs ac_setautomarkinfan. Other codes pass this
						// check.
						if (!intfsList.contains("ac_setautomarkinfan")) {
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_auto_fan_new);
							return;
						}
					}
				} else if (mode == 2) {
					// 除湿模式
					if (value != 5 && value != 0) {
						// In dry mode (2), codes other than 0 and 5 need ac_setmarkindehum.
						if (!intfsList.contains("ac_setmarkindehum")) {
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_fan);
							return;
						}
					}
				}
				// Code 5 is allowed when ac_setquietinallmode is present or the mode is cool (0)
				// or heat (1). Otherwise it is rejected with wording chosen by the silence flag:
				// "0" low noise, "1" quiet, "2" silence.
				if (value == 5) {
					if (intfsList.contains("ac_setquietinallmode")) {

					} else if (mode == 0 || mode == 1) {

					} else {
						switch (BLSettings.displaySilence) {
						case "0":
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_fan_low_noise);
							break;
						case "1":
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_fan_quiet);
							break;
						case "2":
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_fan_silence);
							break;

						default:
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_fan_low_noise);
							break;
						}						
						return;
					}
				} else {
					// Code 4 is allowed only in cool or heat. Its rejection message is the turbo
					// one.
					if (value == 4) {
						if (mode != 0 && mode != 1) {
							BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_turbo);
							return;
						}
					}
				}
				
				// The fan code is sent as ac_mark.
				new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
						"ac_mark", "" + value);
			}
		});
	}
	
	
	
	/**
	 * 摆动菜单
	 */
	private void showSwingMenu() {
		// Entries come from the profile: the smart-eye options present in its value list, then
		// horizontal and vertical swing if those interfaces exist.
		final List<Integer> swingList = new ArrayList<Integer>();
		List<BLDevProfileInftsValueInfo> hdirIntfValues = blDevSuidInfos.get(0).getIntfValue("ac_hdir");
		List<BLDevProfileInftsValueInfo> vdirIntfValues = blDevSuidInfos.get(0).getIntfValue("ac_vdir");
		List<BLDevProfileInftsValueInfo> smartEyesIntfValues = blDevSuidInfos.get(0).getIntfValue("smarteyes");
		// After the list head is dropped, smart-eye values 1, 2 and 0 add the two smart options
		// and off, in that order.
		if (smartEyesIntfValues != null) {
			List<Integer> smartEyesValues = new ArrayList<Integer>(smartEyesIntfValues.get(0).getIn());
			smartEyesValues.remove(0);
			if (smartEyesValues.contains(1)) {
				swingList.add(R.string.str_swing_smart1);
			} 
			if (smartEyesValues.contains(2)) {
				swingList.add(R.string.str_swing_smart2);
			} 
			if (smartEyesValues.contains(0)) {
				swingList.add(R.string.str_swing_smart_off);
			}
		}
		if (hdirIntfValues != null) {
			swingList.add(R.string.str_swing_horizontal);
		}
		if (vdirIntfValues != null) {
			swingList.add(R.string.str_swing_vertical);
		}
		
		// The current swing states are fixed when the menu opens, and choosing an axis sends the
		// opposite state. For example, vertical at "1" sends ac_vdir 0.
		final Boolean curSwingVerEnable =  AirApplication.mDeviceStatusInfo.getAc_vdir().equals("1");
		final Boolean curSwingHorEnable = AirApplication.mDeviceStatusInfo.getAc_hdir().equals("1");	
		
		BLMenuAlert.showMenuAlert(DeviceControlActivity.this, swingList, "MENU_SWING", new BLMenuAlert.OnItemClickLister() {
			
			@Override
			public void onClick(int which, boolean isShowMode) {
				String string = getString(swingList.get(which));
				String key = "ac_hdir";
				String value = "0";

				if(string.equals(getString(R.string.str_swing_horizontal))) {		 	
					key = "ac_hdir";
					if (curSwingHorEnable) {
						value = "0";
					} else {
						value = "1";
					}
				} else if(string.equals(getString(R.string.str_swing_vertical))) {
					key = "ac_vdir";
					if (curSwingVerEnable) {
						value = "0";
					} else {
						value = "1";
					}
				} else if(string.equals(getString(R.string.str_swing_smart_off))) {
					key = "smarteyes";
					value = "0";
				} else if(string.equals(getString(R.string.str_swing_smart1))) {
					key = "smarteyes";
					value = "1";
				} else if(string.equals(getString(R.string.str_swing_smart2))) {
					key = "smarteyes";
					value = "2";
				} else {
					if (!curSwingHorEnable) {
						value = "1";
					}
				}
				
				// Both the mode and mldprf status values must be numeric. They are read for the
				// smart-eye check below.
				int mode = Integer.parseInt(AirApplication.mDeviceStatusInfo.getAc_mode());
				int ac_mldprf = Integer.parseInt(AirApplication.mDeviceStatusInfo.getMldprf());
				
				// 智能眼与除湿、送风模式及干燥功能互斥
				if(string.equals(getString(R.string.str_swing_smart_off))
						||string.equals(getString(R.string.str_swing_smart1))
						||string.equals(getString(R.string.str_swing_smart2))) {
					// Smart-eye choices are rejected in dry (2) or fan (3) mode, or while mldprf
					// is 1.
					if(mode == 2 || mode == 3) {
						BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_smart_mode);
						return;
					} else if(ac_mldprf == 1) {
						BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_mutex_smart_xfan);
						return;
					}
				}
				
				// One command per choice: the key is ac_hdir, ac_vdir or smarteyes, with the value
				// worked out above.
				new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
						key, "" + value);	
			}
		});
	}

	
	
	/**
	 * 附加功能菜单
	 */
	private void showAdditionMenu() {
		// Builds the extra-function menu. Display flags from the profile decide which label each
		// interface gets, and the health-type interface key is remembered for the click handler.
		final List<Integer> functionList = new ArrayList<Integer>();
		String inter = "";
		
		// Every display flag is re-read on each open using the same drop-the-head rule. A missing
		// interface gives "0".
		if (intfsList.contains("ecodisplay")  && intfsList.contains("ecomode")) {
			List<BLDevProfileInftsValueInfo> intfValue4 = blDevSuidInfos.get(0).getIntfValue("ecodisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue4.get(0).getIn());
			integers.remove(0);
			BLSettings.displayEco = integers.get(0).toString();
		} else {
			BLSettings.displayEco = "0";
		}
		if (intfsList.contains("healthdisplay")) {
			List<BLDevProfileInftsValueInfo> intfValue5 = blDevSuidInfos.get(0).getIntfValue("healthdisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue5.get(0).getIn());
			integers.remove(0);
			BLSettings.displayHealth = integers.get(0).toString();
		} else {
			BLSettings.displayHealth = "0";
		}
		if (intfsList.contains("lightdisplay")) {
			List<BLDevProfileInftsValueInfo> intfValue6 = blDevSuidInfos.get(0).getIntfValue("lightdisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue6.get(0).getIn());
			integers.remove(0);
			BLSettings.displaylight = integers.get(0).toString();
		} else {
			BLSettings.displaylight = "0";
		}
		if (intfsList.contains("mldprfdisplay")) {
			List<BLDevProfileInftsValueInfo> intfValue7 = blDevSuidInfos.get(0).getIntfValue("mldprfdisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue7.get(0).getIn());
			integers.remove(0);
			BLSettings.displaymldprf = integers.get(0).toString();
		} else {
			BLSettings.displaymldprf = "0";
		}
		if (intfsList.contains("slpdisplay")  && intfsList.contains("ac_slp")) {
			List<BLDevProfileInftsValueInfo> intfValue7 = blDevSuidInfos.get(0).getIntfValue("slpdisplay");
			List<Integer> integers = new ArrayList<Integer>(intfValue7.get(0).getIn());
			integers.remove(0);
			BLSettings.displaySleep = integers.get(0).toString();
		} else {
			BLSettings.displaySleep = "0";
		}
		
		// The sleep and eco labels swap when their display flag is not "0". So ac_slp can appear
		// as economy, and ecomode as sleep.
		if(intfsList.contains("ac_slp")){
			//先判断睡眠显示与否
			if (BLSettings.displaySleep.equals("0")) {
				functionList.add(R.string.str_addition_sleep);
			} else {
				functionList.add(R.string.str_addition_economy);
			}	
		}
		// Labels are mapped back to keys through ACCommonUtils.getAcFunction in the click handler,
		// so the key sent depends on that mapping as well as on the label.
		if(intfsList.contains("ecomode")){
			//先判断经济显示与否
			if (BLSettings.displayEco.equals("0")) {
				functionList.add(R.string.str_addition_economy);
			} else {
				functionList.add(R.string.str_addition_sleep);
			}		
		}
		if(intfsList.contains("insectrepellent")){
			functionList.add(R.string.str_addition_mosquito_kill);
		}	
		if(intfsList.contains("scrdisp")){
			//先判断屏显显示与否
			if (BLSettings.displaylight.equals("0")) {
				functionList.add(R.string.str_addition_light);
			} else {
				functionList.add(R.string.str_addition_led);
			}
			
		}	
		if(intfsList.contains("qtmode")){
			functionList.add(R.string.str_addition_mute);
		}	
		if(intfsList.contains("disimode")){
			functionList.add(R.string.str_addition_uv);
		}
		if(intfsList.contains("mldprf")){
			//先判断清新显示与否
			if (BLSettings.displaymldprf.equals("0")) {
				functionList.add(R.string.str_addition_dry);
			} else {
				functionList.add(R.string.str_addition_self_clean);
			}	
		}	
		// Only one health-type interface is offered, in priority order anionmode, ac_coldplasma,
		// espmode. Its key is stored in inter because the health label maps to the placeholder
		// DEV_HEALTH.
		if(intfsList.contains("anionmode")) {
			//先判断健康显示与否
			if (BLSettings.displayHealth.equals("0")) {
				inter = "anionmode";
				functionList.add(R.string.str_addition_health);
			} else {
				inter = "anionmode";
				functionList.add(R.string.str_addition_fresh);
			}
		} else if (intfsList.contains("ac_coldplasma")) {
			//先判断健康显示与否
			if (BLSettings.displayHealth.equals("0")) {
				inter = "ac_coldplasma";
				functionList.add(R.string.str_addition_health);
			} else {
				inter = "ac_coldplasma";
				functionList.add(R.string.str_addition_fresh);
			}
		} else if (intfsList.contains("espmode")) {
			//先判断健康显示与否
			if (BLSettings.displayHealth.equals("0")) {
				inter = "espmode";
				functionList.add(R.string.str_addition_health);
			} else {
				inter = "espmode";
				functionList.add(R.string.str_addition_fresh);
			}
		}
		if(intfsList.contains("i_clean")) {
			functionList.add(R.string.str_addition_iclean);
		}
	
		// Copied into a final variable so the anonymous listener can use it.
		final String finalHealthParam = inter;
		BLMenuAlert.showMenuAlert(DeviceControlActivity.this, functionList, "MENU_ADDITION", new BLMenuAlert.OnItemClickLister() {
			@Override
			public void onClick(int which, boolean isShowMode) {
				String string = getString(functionList.get(which));
				String value = ACCommonUtils.getAcFunction(string, DeviceControlActivity.this);
				// The placeholder is replaced by the real health interface key picked above.
				if (value.equals("DEV_HEALTH")) {
					value = finalHealthParam;
				} else if(value.equals("ac_slp")){
					// Sleep in fan mode (3) needs ac_setsleepinfan, and in dry mode (2) needs
					// ac_setslpindehum. The message wording follows the sleep display flag.
					if (mDeviceStatusInfo.getAc_mode().equals("3")) {
						if (!intfsList.contains("ac_setsleepinfan")) {
							BLCommonUtils.toastShow(DeviceControlActivity.this,BLSettings.displaySleep.equals("0")?R.string.str_mutex_sleep_fan_sleep:R.string.str_mutex_sleep_fan_eco);
							return;
						}
					} else if (mDeviceStatusInfo.getAc_mode().equals("2")) {
						if (intfsList.contains("ac_setslpindehum")) {
						} else {
							BLCommonUtils.toastShow(DeviceControlActivity.this,BLSettings.displaySleep.equals("0")?R.string.str_mutex_sleep_dry_sleep:R.string.str_mutex_sleep_dry_eco);
							return;
						}
					}
				} else if (value.equals("ecomode")) {
					// Eco checks, in order. With ac_setecoonlyincool, only cool (0) passes. Dry
					// (2) needs ac_setecoindehum. Fan (3) is always rejected. Auto (4) needs
					// ac_setecoinauto. Any other mode passes only if it is 0, 1 or 6, so mode 7 is
					// rejected.
					boolean flag = false;
					if (intfsList.contains("ac_setecoonlyincool") && !mDeviceStatusInfo.getAc_mode().equals("0")) {
						BLCommonUtils.toastShow(DeviceControlActivity.this,BLSettings.displayEco.equals("0")?R.string.str_mutex_eco_cool:R.string.str_mutex_eco_cool_sleep);
						return;
					}
					if (mDeviceStatusInfo.getAc_mode().equals("2")) {
						if (intfsList.contains("ac_setecoindehum")) {
						} else {
							flag = true;
						}
					} else if (mDeviceStatusInfo.getAc_mode().equals("3")) {
						flag = true;
					} else if (mDeviceStatusInfo.getAc_mode().equals("4")) {
						if (!intfsList.contains("ac_setecoinauto")) {
							flag = true;
						}
					} else {
						if (mDeviceStatusInfo.getAc_mode().equals("0") || mDeviceStatusInfo.getAc_mode().equals("1") || mDeviceStatusInfo.getAc_mode().equals("6")) {
						} else {
							flag = true;
						}
					}
					if (flag) {
						BLCommonUtils.toastShow(DeviceControlActivity.this,BLSettings.displayEco.equals("0")?R.string.str_mutex_eco_mode:R.string.str_mutex_eco_mode_sleep);
						return;
					}
				} else if(value.equals("mldprf")) {
					// mldprf is allowed only in cool (0) or dry (2).
					if (!(mDeviceStatusInfo.getAc_mode().equals("0") || mDeviceStatusInfo.getAc_mode().equals("2"))) {
						BLCommonUtils.toastShow(DeviceControlActivity.this,R.string.str_mutex_xfan);
						return;
					}
				}
				// The value is 0 when the menu reports isShowMode as true, and 1 otherwise.
				new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
						value, "" + (isShowMode?0:1));
			}
		});
	}

	/**
	 * Saves the chosen language into the family description along with the current privacy and
	 * time settings. Only when the server accepts it are the app settings and the locale updated.
	 */
	private class SetAppSettingTask extends AsyncTask<String, Void, BLFamilyInfoResult> {
		private AppsettingInfo appsettingInfo;
		private String languageSet;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
  	
		}

		@Override
		protected BLFamilyInfoResult doInBackground(String... params) {
			// params[0] is the language name from setUpLanguage. The privacy and time values are
			// copied from AirApplication.mBlSettingUnits so they are sent back unchanged.
			languageSet = params[0];
			PrivacySettingInfo privacySettingInfo = new PrivacySettingInfo();
			privacySettingInfo.setDnaControl(AirApplication.mBlSettingUnits.getDnaControl());
			privacySettingInfo.setAppsetting(AirApplication.mBlSettingUnits.getAppsetting());
			privacySettingInfo.setPrivacyChange(AirApplication.mBlSettingUnits.getPrivacyChange());
			appsettingInfo = new AppsettingInfo();
			appsettingInfo.setLanguageSet(languageSet);
			appsettingInfo.setTimeSet(AirApplication.mBlSettingUnits.getTimeSystem());
			FamilySettingInfo familySettingInfo = new FamilySettingInfo();
			familySettingInfo.setAppSetting(appsettingInfo);
			familySettingInfo.setPrivacySetting(privacySettingInfo);	
			return BLFamilyManager.getInstance().modifyFamilyDescription(JSON.toJSONString(familySettingInfo));
		}

		@Override
		protected void onPostExecute(BLFamilyInfoResult result) {
			super.onPostExecute(result);
			// On status 0 the new settings are stored globally and the locale is applied. A failed
			// reply shows its mapped error message, and a null result shows the generic failure
			// message.
			if (result != null && result.getStatus() == 0) {
				AirApplication.mAppsettingInfo = appsettingInfo;
				AirApplication.mBlSettingUnits.setLanguage(languageSet);
				ACCommonUtils.setLocale(DeviceControlActivity.this, languageSet);
			} else if (result != null) {
				BLCommonUtils.toastShow(DeviceControlActivity.this, BLNetworkErrorMsgUtils.codeMessage(DeviceControlActivity.this, result.getStatus()));
			} else {
				BLCommonUtils.toastShow(DeviceControlActivity.this, R.string.str_common_fail);
			}
		}
	 }
}
