/*
 * Shows the signed-in user's air-conditioner devices, drawn from every family that BLFamilyManager
 * holds, and opens the right screen when a row is tapped. Family data is mirrored into the shared
 * AirApplication.mDevList by initData, which runs on FULL_TASK_EXECUTOR under a lock on that list.
 * The UI thread copies that list into mDeviceTempInfoList for the adapter only when a
 * REFRESH_DEVICE or UPDATE_DEVICE message reaches the handler, so background code never touches
 * views directly. Refreshes come from a 5-second timer while the screen is visible, from
 * pull-to-refresh, and after a rename or delete; each refresh also starts one RefreshStatusTask
 * per device to fill in temperature and online state. A side drawer leads to settings and logout,
 * and two back presses within 1.5 s end the process.
 */
package com.ixretra.aircondition.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.interfaces.controller.BLDeviceScanListener;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.param.family.BLFamilyAllInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyDeviceInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyIdInfo;
import cn.com.broadlink.sdk.param.family.BLFamilyModuleInfo;
import cn.com.broadlink.sdk.result.controller.BLDownloadScriptResult;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;
import cn.com.broadlink.sdk.result.family.BLModuleControlResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.account.AccountActivity;
import com.ixretra.aircondition.activity.config.ConfigureStartActivity;
import com.ixretra.aircondition.activity.config.DeviceModelActivity;
import com.ixretra.aircondition.activity.device.DeviceConnectDownActivity;
import com.ixretra.aircondition.activity.device.DeviceControlActivity;
import com.ixretra.aircondition.activity.setting.AppSettingActivity;
import com.ixretra.aircondition.activity.setting.BasicSettingActivity;
import com.ixretra.aircondition.activity.setting.DeviceShareActivity;
import com.ixretra.aircondition.activity.setting.SupportActivity;
import com.ixretra.aircondition.adapter.DeviceStatusAdapter;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.BLFileUtils;
import com.ixretra.aircondition.common.BLLog;
import com.ixretra.aircondition.common.app.BLConstants;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.data.BaseResult;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.aircondition.data.ProductDetailResult;
import com.ixretra.aircondition.data.ProductInfo;
import com.ixretra.aircondition.http.BLHttpErrCode;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.scans.activity.CaptureActivity;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnItemSingleClickListener;
import com.ixretra.aircondition.view.OnSingleClickListener;

import edu.swu.pulltorefreshswipemenulistview.library.PullToRefreshSwipeMenuListView;
import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.view.SwipeMenuLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceListActivity extends BaseActivity implements View.OnClickListener {
	
	private static final String TAG = "DeviceListActivity";
	private ImageView scanImageView;
	private ImageView avatarImageView;
	private DrawerLayout menuDrawerLayout;
	private PullToRefreshSwipeMenuListView devListView;
	/**
	 * Scratch copy of one family's device records, refilled for each family inside initData while
	 * the mDevList lock is held.
	 */
	private List<BLFamilyDeviceInfo> mFamilyDeviceInfos = new ArrayList<BLFamilyDeviceInfo>();;
	/**
	 * Scratch copy of one family's module records; initData matches a device to a module by the
	 * did of the module's first device.
	 */
	private List<BLFamilyModuleInfo> mFamilyModuleInfos = new ArrayList<BLFamilyModuleInfo>();;
	private LinearLayout left_drawerLinearLayout;
	private ImageView userIconImageView;
	private TextView userNameTextView;
	
	/**
	 * Family being processed by the most recent initData loop step; initData overwrites it for
	 * each family.
	 */
	private BLFamilyAllInfo mFamilyAllInfo;
	
	private LinearLayout basicLayout;
	private TextView basicSettingTextView;
	private TextView homeSettingTextView;
	private LinearLayout appLayout;
	private TextView appSettingTextView;
	private LinearLayout shareLayout;
	private TextView deviceShareTextView;
	
	private LinearLayout supportLayout;
	private TextView aboutTextView;
	
	private Button logoutButton;
	private DeviceStatusAdapter mDeviceStatusAdapter;
	/**
	 * Message codes handled by the handler below. The handler is also passed to
	 * DeviceStatusAdapter, so these values must stay distinct.
	 */
	public static final int REFRESH_DEVICE = 0;
	public static final int UPDATE_DEVICE = 1;
	public static final int REFRESH_COMPLETE = 2;
	public static final int GET_PID_DIALOG= 3;
	public static final int SHOW_DIALOG = 4;
	public static final int GET_PID_ERROR = 5;
	public static final int DISMISS_DIALOG = 6;
	public static final int ERROR_NETWORK = 7;
	public static final int GET_PID_SUCCESS = 8;
	public static final int NOT_LOGIN = 9;
	public static final int SHOW_DELETE_DIALOG = 10;
	public static final int DISMISS_DELETE_DIALOG = 11;
	public static final int LOSS_PERMISSION = 12;
	private static final int refreshTime = 5000;
	
	private TextView noequipmentTextView;
	private View headView;
	/**
	 * Last-refresh label in "MM-dd HH:mm" format. It is static and is written from the UI thread,
	 * the refresh timer thread and the pull-to-refresh callback.
	 */
	private static String updateTime = "";
	
	private String refreshTag = "";
	
	private BLProgressDialog refreshDialog;
	private BLProgressDialog getPidDialog;
	private BLProgressDialog deleteDialog;
	private static final int SCAN_TIME = 5000;
	/**
	 * Used both as the LAN probe interval passed to startProbe and as the pull-to-refresh delay,
	 * both in milliseconds.
	 */
	private static final int REFRESH_TIME = 3000;
	/**
	 * Request code for AppSettingActivity.
	 */
	private static final int RESULT_SETTING = 1;
	
	private static final String DEVICE_POSITION = "POSITION";
	private static final String DEVICE_TEMP = "TEMP";
	private LinearLayout titleLayout;
	private FrameLayout devlistLayout;
	
	/**
	 * Backing list of the adapter. It is replaced only on the handler's thread, and always as a
	 * full copy of AirApplication.mDevList.
	 */
	private List<DeviceTempInfo>  mDeviceTempInfoList = new ArrayList<DeviceTempInfo>();
	private List<DeviceTempInfo>  ownDeviceTempInfoList = new ArrayList<DeviceTempInfo>();
	
	private boolean exitDialog = false;
	
	/**
	 * Device id taken from the launching intent. onResume opens that device once and then clears
	 * the id.
	 */
	String did = "";
	/**
	 * A persisted voice-box mark. "1" makes onResume show the voice message once and reset the
	 * mark to "0".
	 */
	private String showMark = "0";
	private RefreshTask mRefreshTask; 
	private Timer mRefreshTimer;
	private Timer mExitTimer;
	/**
	 * A no-argument Handler binds to the looper of the thread that creates the activity, which is
	 * the main thread. All view and dialog changes from worker threads are routed through it.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The shared list is copied while its lock is held, so the adapter never iterates a
			// list that initData or RefreshStatusTask is mutating.
			case REFRESH_DEVICE:				
				mDeviceTempInfoList.clear();
				synchronized (AirApplication.mDevList) {
					mDeviceTempInfoList.addAll(AirApplication.mDevList);
				}
				// The "no equipment" hint in the header view is toggled only when its visibility
				// actually has to change.
				if (mDeviceTempInfoList.size() == 0 && noequipmentTextView.getVisibility() == View.GONE) {
					noequipmentTextView.setVisibility(View.VISIBLE);
				} else if ((mDeviceTempInfoList.size() != 0) && (noequipmentTextView.getVisibility() == View.VISIBLE)) {
					noequipmentTextView.setVisibility(View.GONE);
				}
				
				mDeviceStatusAdapter.notifyDataSetChanged();
				break;

			case UPDATE_DEVICE:				
				// Skip the refresh while a swipe menu is open
				SwipeMenuLayout view = (SwipeMenuLayout) devListView.getTouchView();
				// The swipe menu's click position indexes mDeviceTempInfoList. Replacing the list
				// while a menu is open could make Edit or Delete act on a different row. The
				// update is dropped rather than deferred; a later REFRESH_DEVICE or UPDATE_DEVICE
				// redraws the list.
				if (view != null) {
					if (view.isOpen()) {
						return;
					}
				}
				mDeviceTempInfoList.clear();
				synchronized (AirApplication.mDevList) {
					mDeviceTempInfoList.addAll(AirApplication.mDevList);
				}
				if (mDeviceTempInfoList.size() == 0 && noequipmentTextView.getVisibility() == View.GONE) {
					noequipmentTextView.setVisibility(View.VISIBLE);
				} else if ((mDeviceTempInfoList.size() != 0) && (noequipmentTextView.getVisibility() == View.VISIBLE)) {
					noequipmentTextView.setVisibility(View.GONE);
				}
				
				// Closes the progress dialog that onCreate opened through SHOW_DIALOG.
				if (refreshDialog != null && DeviceListActivity.this != null) {
					refreshDialog.dismiss();
				}
				mDeviceStatusAdapter.notifyDataSetChanged();
				break;
				
			// Ends the pull-to-refresh header animation; load-more is disabled in initView.
			case REFRESH_COMPLETE:
				devListView.stopRefresh();
				devListView.stopLoadMore();
				break;
			
			// A new progress dialog is created on each message and replaces the field.
			// GET_PID_SUCCESS or GET_PID_ERROR closes it once toDeivce or RefreshStatusTask
			// finishes.
			case GET_PID_DIALOG:
				getPidDialog = BLProgressDialog.createDialog(DeviceListActivity.this);
				getPidDialog.show();
				break;
				
			case SHOW_DIALOG:
				refreshDialog = BLProgressDialog.createDialog(DeviceListActivity.this);
				refreshDialog.show();
				break;
				
			// The device's model or product info could not be resolved, so the dialog is closed
			// and a model-number error is shown.
			case GET_PID_ERROR:
				if (getPidDialog != null && DeviceListActivity.this != null) {
					getPidDialog.dismiss();
				}
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_modelnumber);
				break;
				
			case DISMISS_DIALOG:
				if (refreshDialog != null && DeviceListActivity.this != null) {
					refreshDialog.dismiss();
				}
				break;
				
			case ERROR_NETWORK:
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_network);
				break;
				
			case GET_PID_SUCCESS:
				if (getPidDialog != null && DeviceListActivity.this != null) {
					getPidDialog.dismiss();
				}
				
				break;
				
			// Shared by ServerTask and DeviceRemoveTask; DISMISS_DELETE_DIALOG closes it whether
			// the removal succeeds or fails.
			case SHOW_DELETE_DIALOG:
				deleteDialog = BLProgressDialog.createDialog(DeviceListActivity.this);
				deleteDialog.show();
				break;
				
			case DISMISS_DELETE_DIALOG:
				if (deleteDialog != null && DeviceListActivity.this != null) {
					deleteDialog.dismiss();
				}
				break;
				
			// Sent when camera permission is denied. Choosing the confirm button opens the system
			// details page for this app, where the user can grant the permission.
			case LOSS_PERMISSION:
				BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
		            @Override
		            public void onClick(int index) {
		            	if (index == 0) {
		            		Intent intent = new Intent();
		            		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		            		Uri uri = Uri.fromParts("package", getPackageName(), null);
		            		intent.setData(uri);
						    startActivity(intent);
		            	}
		            	
		            }
		        };

		        BLAlert.showCustomeAlert(DeviceListActivity.this, "", getString(R.string.str_camera_error),
		        		getString(R.string.str_common_confirm), "", alertListener);
				
			default:
				break;
			}
		};
	};
	
	
	/**
	 * The order matters. Views are found before listeners are attached, and the adapter exists
	 * before any list message can arrive. SHOW_DIALOG is queued before initData starts its worker,
	 * so the dialog already exists when UPDATE_DEVICE or DISMISS_DIALOG later dismisses it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_devicelist_layout);
		did = getIntent().getStringExtra("did");
		showMark = AirApplication.mBlSettingUnits.getVoiceboxMark();
		findView();
		setListener();
		initView();
		handler.sendEmptyMessage(SHOW_DIALOG);
		initData();
		// When the SDK script for this fixed product id is missing, the bundled asset is copied to
		// the path the SDK reports. A cloud download then runs in the background.
		if (!BLCommonUtils.scriptFileExist("0000000000000000000000009b4f0000")) {
			BLFileUtils.copyAssertToSDCard(this, "0000000000000000000000009b4f0000.script", BLLet.Controller.queryScriptPath("0000000000000000000000009b4f0000"));
			new DownLoadScriptTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
		} 
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// LAN probing runs every REFRESH_TIME ms while the screen is resumed. The scan listener
		// only logs what it finds.
		BLLet.Controller.startProbe(REFRESH_TIME);
		BLLet.Controller.setOnDeviceScanListener(new BLDeviceScanListener() {
			
			@Override public void onDeviceUpdate(BLDNADevice mDeviceInfo, boolean isNew) {
				BLLog.d(TAG, "scan onDeviceUpdate name:"+mDeviceInfo.getName()+" | Did:"+mDeviceInfo.getDid() + 
						" | devtype: "+mDeviceInfo.getType() + " | Newconfig: " + mDeviceInfo.isNewconfig() + " | ip: " + mDeviceInfo.getLanaddr());
			}
		});
		// Redraws right away from whatever mDevList already holds, before any fresh data arrives.
		handler.sendEmptyMessage(REFRESH_DEVICE);
		// The flag is cleared first so later resumes don't repeat the work. The cached list is
		// then emptied and a full family refresh runs behind its own dialog.
		if (BLConstants.DEVICE_CONFIG) {
			BLConstants.DEVICE_CONFIG = false;
			synchronized (AirApplication.mDevList) {
				AirApplication.mDevList.clear();
			}
			
			new RefreshDeviceTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
		}
		
		startRefreshTask();
		
		// Opens the device named by the launch intent if mDevList already contains it. The id is
		// cleared either way, so returning to this screen never reopens it.
		if (!TextUtils.isEmpty(did)) {
			for (int i = 0; i < AirApplication.mDevList.size(); i++) {
				DeviceTempInfo mDeviceTempInfo = AirApplication.mDevList.get(i);
				if (mDeviceTempInfo.getBldnaDevice().getDid().equals(did)) {					
					toDeivce(mDeviceTempInfo);
				}
			}
			did = "";
		}
		
		userNameTextView.setText(AirApplication.mBlUserInfoUnits.getNickname().trim());

		// The update prompt is shown once per set flag. Confirming opens the app's store page in a
		// new task.
		if (BLSettings.SHOW_UPDATE) {
			BLSettings.SHOW_UPDATE = false;
			BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
				@Override
				public void onClick(int index) {
					if (index == 0) {
						Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.ixretra.airconditioner");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				}
			};
			
			BLAlert.showCustomeAlert(DeviceListActivity.this, "", getString(R.string.str_upgrade_detect), getString(R.string.str_update_lower), getString(R.string.str_common_cancel), alertListener);
		}
		
		// The mark is reset in memory and in settings before the alert is shown, so the message
		// appears only once.
		if (showMark.equals("1")) {
			showMark = "0";
			AirApplication.mBlSettingUnits.setVoiceboxMark("0");
			BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
				@Override
				public void onClick(int index) {
					
				}
			};
			BLAlert.showCustomeAlert(DeviceListActivity.this, "",
					getString(R.string.str_voice_msg), getString(R.string.str_common_confirm),
					"", alertListener);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		
		// Stops periodic polling so that family refreshes run only while the screen is visible.
		stopRefreshTask();
	}
	
	private void findView() {
		devlistLayout = (FrameLayout)findViewById(R.id.devlist_layout);
		titleLayout = (LinearLayout)findViewById(R.id.title_layout);
		avatarImageView = (ImageView)findViewById(R.id.avatar_iv);
		scanImageView = (ImageView)findViewById(R.id.scan_iv);
		menuDrawerLayout = (DrawerLayout)findViewById(R.id.menu_drawerLaypout);
		left_drawerLinearLayout = (LinearLayout)findViewById(R.id.left_drawer);
		devListView = (PullToRefreshSwipeMenuListView)findViewById(R.id.dev_listview);
		userIconImageView = (ImageView)findViewById(R.id.user_icon_iv);
		userNameTextView = (TextView)findViewById(R.id.user_name_tv);
		
		basicSettingTextView = (TextView)findViewById(R.id.basic_setting_tv);
		homeSettingTextView = (TextView)findViewById(R.id.home_setting_tv);
		appSettingTextView = (TextView)findViewById(R.id.app_setting);
		aboutTextView = (TextView)findViewById(R.id.about_us_tv);
		deviceShareTextView = (TextView)findViewById(R.id.device_shareing_tv);
		logoutButton = (Button)findViewById(R.id.btn_logout);
		// Inflated without a parent. It holds the empty-list hint and is added as a non-selectable
		// list header in initView.
		headView = LayoutInflater.from(this).inflate(R.layout.item_head_listview, null);
		noequipmentTextView = (TextView)headView.findViewById(R.id.noequipment_tv);
		basicLayout = (LinearLayout)findViewById(R.id.basic_setting_layout);
		appLayout = (LinearLayout)findViewById(R.id.app_setting_layout);
		shareLayout = (LinearLayout)findViewById(R.id.device_shareing_layout);
		supportLayout = (LinearLayout)findViewById(R.id.about_us_layout);
	}
	
	private void setListener() {
		avatarImageView.setOnClickListener(this);
		scanImageView.setOnClickListener(new OnSingleClickListener() {
			
			@Override
			public void doOnClick(View v) {
				// From Android M the camera permission is checked at run time, and request code 1
				// is answered in onRequestPermissionsResult. Below M, the code instead probes the
				// camera through isCameraUseable and shows the settings alert when it cannot be
				// used.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
					if (ContextCompat.checkSelfPermission(DeviceListActivity.this, Manifest.permission.CAMERA)
		 					!= PackageManager.PERMISSION_GRANTED) {
		 				ActivityCompat.requestPermissions(DeviceListActivity.this, new String[] {
		 						Manifest.permission.CAMERA}, 1);
		 			} else {
		 				Intent intent = new Intent();
						intent.setClass(DeviceListActivity.this, CaptureActivity.class);
						intent.putExtra("isStartFlag", true);
						intent.putExtra("INTENT_QRCODE", "INTENT_QR_AIR");
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						// The scanner is started for result with request code 5, as a single-top
						// activity.
						startActivityForResult(intent, 5);
		 			}
				} else {
					if (BLCommonUtils.isCameraUseable()) {
		 				Intent intent = new Intent();
						intent.setClass(DeviceListActivity.this, CaptureActivity.class);
						intent.putExtra("isStartFlag", true);
						intent.putExtra("INTENT_QRCODE", "INTENT_QR_AIR");
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivityForResult(intent, 5);
					} else {
						BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
				            @Override
				            public void onClick(int index) {
				            	if (index == 0) {
				            		Intent intent = new Intent();
				            		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
				            		Uri uri = Uri.fromParts("package", getPackageName(), null);
				            		intent.setData(uri);
								    startActivity(intent);
				            	}
				            	
				            }
				        };

				        BLAlert.showCustomeAlert(DeviceListActivity.this, "", getString(R.string.str_camera_error),
				        		getString(R.string.str_common_confirm), "", alertListener);
					}
				}
				
			}
		});
		logoutButton.setOnClickListener(this);
		userIconImageView.setOnClickListener(this);
		basicLayout.setOnClickListener(this);
		appLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		supportLayout.setOnClickListener(this);
		devListView.setXListViewListener(new IXListViewListener() {
			
			@Override
			public void onRefresh() {
				// The refresh waits REFRESH_TIME (3000 ms) before it stamps the time and calls
				// onLoad.
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
		        		updateTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
	                	onLoad();
					}
				}, REFRESH_TIME);
				
			}
			
			@Override
			public void onLoadMore() {
				
			}
		});
		devListView.setOnMenuItemClickListener(new OnMenuItemClickListener() {
			
			@Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu position is used directly as an index into mDeviceTempInfoList. The row
                // click below subtracts two header rows instead.
                final DeviceTempInfo mDeviceTempInfo = mDeviceTempInfoList.get(position);
                switch (index) {
                    // Menu indexes follow the item order built in initView: 0 is Edit and 1 is
                    // Delete.
                    case 0:
                    	// Only devices of families the user owns (share flag 0) can be renamed.
                    	if (mDeviceTempInfo.getShareFlag() != 0) {
                    		BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_share_not_own_dev);
                    		return;
                    	}
                    	
                    	BLAlert.BLEditDialogOnClickListener alertListener = new BLAlert.BLEditDialogOnClickListener() {
                			@Override
                			public void onClick(String value) {
                				// An empty name is rejected here, before DeviceEditTask receives
                				// the did and the new name.
                				if (TextUtils.isEmpty(value)) {
                					BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_empty_device_name);
                				} else {
                					new DeviceEditTask(mDeviceTempInfo).executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, new String[]{
                       						mDeviceTempInfo.getBldnaDevice().getDid(), value});
                				}
							}
							
							@Override
							public void onClickCancel(String name) {
								
							}
                		};
                		
                		BLAlert.showEditAlert(DeviceListActivity.this, "", 49, "Change the name to", getString(R.string.str_common_confirm), getString(R.string.str_common_cancel), alertListener);
                        
                        break;
                    case 1:
                    	BLAlert.OnAlertSelectId deleteListener = new BLAlert.OnAlertSelectId() {
    	                	
    						@Override
    						public void onClick(int index) {
    							// Index 1 is the cancel button, so nothing happens; index 0
    							// confirms.
    							if (index == 1) {
    								return;
    							} else if (index == 0) {
    								String did = mDeviceTempInfo.getBldnaDevice().getDid();
                                    String familyId = mDeviceTempInfo.getFamilyId();
                                    // The family version comes from BLFamilyManager's current
                                    // family, not from the device's own record.
                                    String familyVersion = BLFamilyManager.getInstance().getmFamilyAllInfo().getFamilyInfo().getFamilyVersion();
                                    // Own devices are removed from the family, shared ones through the server
                                    if (mDeviceTempInfo.getShareFlag() == 0) {
                                    	// Parameters are passed in the order DeviceRemoveTask
                                    	// expects: did, familyId, familyVersion. ServerTask takes
                                    	// only did and familyId.
                                    	new DeviceRemoveTask(position).executeOnExecutor(
                                                AirApplication.FULL_TASK_EXECUTOR, new String[]{
                                                		did, familyId, familyVersion});
                                    } else {
                                        new ServerTask().executeOnExecutor(
                                                AirApplication.FULL_TASK_EXECUTOR, new String[] {did, familyId});
                                    }
    							}
    						}
    					};
                    	
                		BLAlert.showCustomeAlert(DeviceListActivity.this, "", getString(R.string.str_delete_device_msg),
                				getString(R.string.str_common_confirm), getString(R.string.str_common_cancel), deleteListener);
                        break;
                }
            }
		});
		
		devListView.setOnSwipeListener(new OnSwipeListener() {
            @Override
            public void onSwipeStart(int position) {
            	
            }

            @Override
            public void onSwipeEnd(int position) {
            }
        });
		
		devListView.setOnItemClickListener(new OnItemSingleClickListener() {
			
			@Override
			public void doOnClick(AdapterView<?> parent, View view, int position, long id) {
				// The first two rows are list headers
				if (position < 2) {
					return;
				}
				// Example: a tap at list position 2 opens mDeviceTempInfoList index 0.
				DeviceTempInfo mDeviceTempInfo = mDeviceTempInfoList.get(position - 2);
				toDeivce(mDeviceTempInfo);
			}
		});
	}
	
	/**
	 * The refresh-time label is set first. With a network, the family refresh and initData run on
	 * the executor. REFRESH_COMPLETE is sent at once in both cases, so the header stops before new
	 * data arrives; the new rows appear later through UPDATE_DEVICE.
	 */
	private void onLoad() {
		devListView.setRefreshTime(updateTime);
		if (BLCommonUtils.checkNetwork(this)) {
			AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {
				
				@Override
				public void run() {
					BLFamilyManager.getInstance().refreshFamilyAllInfo();
					initData();
				}
			});
			
		} else {
			BLCommonUtils.toastShow(this, R.string.str_err_network);
		}
		handler.sendEmptyMessage(REFRESH_COMPLETE);
	}
	
	/**
	 * Queues the rebuild on FULL_TASK_EXECUTOR and returns at once; the monitor on this only
	 * guards the queuing. For each family the worker prunes stale cached devices, adds or updates
	 * current ones, starts a status query per device and posts UPDATE_DEVICE.
	 */
	private void initData() {
		synchronized (this) {
			AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {
				
				@Override
				public void run() {
					List<BLFamilyAllInfo> mListFamilyAllinfo = BLFamilyManager.getInstance().getmFamilyAllInfoList();
					List<BLFamilyIdInfo> mBlFamilyIdList = BLFamilyManager.getInstance().getmBlFamilyIdList();
					// With no family data, mDevList is left as it is and only the startup dialog
					// is closed.
					if (mListFamilyAllinfo == null || mListFamilyAllinfo.size() == 0) {
						handler.sendEmptyMessage(DISMISS_DIALOG);
						
					} else {					
						for (int familyIndex = 0; familyIndex < mListFamilyAllinfo.size(); familyIndex++) {
							// The lock is held for each whole family step, so handler copies and
							// RefreshStatusTask see either the old or the new state of that
							// family.
							synchronized (AirApplication.mDevList) {
							mFamilyAllInfo = mListFamilyAllinfo.get(familyIndex);
							if (mFamilyAllInfo == null) {
								continue;
							}
							mFamilyDeviceInfos.clear();
							mFamilyDeviceInfos.addAll(mFamilyAllInfo.getDeviceInfos());
							mFamilyModuleInfos.clear();
							mFamilyModuleInfos.addAll(mFamilyAllInfo.getModuleInfos());
							
							// Drop cached devices that no longer belong to a known family
							for (int i = AirApplication.mDevList.size() - 1; i > -1; i--) {
								boolean tagExist = false;
								DeviceTempInfo mDeviceTempInfo = AirApplication.mDevList.get(i);
								for (int j = 0; j < mFamilyDeviceInfos.size(); j++) {
									if (mFamilyDeviceInfos.get(j).getDid().equals(mDeviceTempInfo.getBldnaDevice().getDid())){
										tagExist = true;
										break;
									}
								}
								if (tagExist || (!mDeviceTempInfo.getFamilyId().equals(mFamilyAllInfo.getFamilyInfo().getFamilyId()))) {
									boolean haveFamilyId = false;
									for (int j = 0; j < mBlFamilyIdList.size(); j++) {
										if (mBlFamilyIdList.get(j).getFamilyId().equals(mDeviceTempInfo.getFamilyId())) {
											haveFamilyId = true;
											break;
										}
									}
									if (!haveFamilyId) {
										AirApplication.mDevList.remove(i);
									}
								} else {
									AirApplication.mDevList.remove(i);
								}
							}
							
							for (int i = 0; i < mFamilyDeviceInfos.size(); i++) {
								// Builds an SDK device object from the family record, including
								// its key, which is compared with the cached one below.
								BLDNADevice device = new BLDNADevice();
								device.setDid(mFamilyDeviceInfos.get(i).getDid());
								device.setMac(mFamilyDeviceInfos.get(i).getMac());
								device.setPid(mFamilyDeviceInfos.get(i).getPid());
								device.setName(mFamilyDeviceInfos.get(i).getName());
								device.setType(mFamilyDeviceInfos.get(i).getType());
								device.setLock(mFamilyDeviceInfos.get(i).isLock());
								device.setPassword(mFamilyDeviceInfos.get(i).getPassword());
								device.setId(mFamilyDeviceInfos.get(i).getTerminalId());
								device.setKey(mFamilyDeviceInfos.get(i).getAeskey());
								device.setExtend(mFamilyDeviceInfos.get(i).getExtend());
								boolean tagDeviceExist = false;
								// Looks for an existing cache entry with the same did. At most one
								// entry is updated, because of the break below.
								for (int j = 0; j < AirApplication.mDevList.size(); j++) {
									if (AirApplication.mDevList.get(j).getBldnaDevice().getDid().equals(device.getDid())) {
										
										// Re-register the device when its key has changed
										if (!AirApplication.mDevList.get(j).getBldnaDevice().getKey().equals(device.getKey())) {
											BLLet.Controller.removeDevice(device.getDid());
											BLLet.Controller.addDevice(device);
											AirApplication.mDevList.get(j).getBldnaDevice().setKey(device.getKey());
										}
										// Cached fields are refreshed only from a module whose
										// first device has this did. A cached device without such
										// a module keeps its old name, state and family fields.
										for (int k = 0; k < mFamilyModuleInfos.size(); k++) {
											if (mFamilyModuleInfos.get(k).getModuleDevs() != null && 
													mFamilyModuleInfos.get(k).getModuleDevs().get(0).getDid().equals(device.getDid())) {
												AirApplication.mDevList.get(j).getBldnaDevice().setName(mFamilyModuleInfos.get(k).getName());
												AirApplication.mDevList.get(j).getBldnaDevice().setState(BLLet.Controller.queryDeviceState(device.getDid()));
												AirApplication.mDevList.get(j).setFamilyModuleInfo(mFamilyModuleInfos.get(k));
												AirApplication.mDevList.get(j).setFamilyVersion(mFamilyAllInfo.getFamilyInfo().getFamilyVersion());
												AirApplication.mDevList.get(j).setFamilyId(mFamilyDeviceInfos.get(i).getFamilyId());
												AirApplication.mDevList.get(j).setShareFlag(mFamilyAllInfo.getShareFlag());
												tagDeviceExist = true;
												break;
											}
										}
								
										break;
									}
								}
								
								// A device that is not yet cached is registered with the SDK and
								// added only if some module lists it as its first device. Its
								// temperature shows "―――" until the status query returns.
								if (!tagDeviceExist) {
									for (int j = 0; j < mFamilyModuleInfos.size(); j++) {
										if (mFamilyModuleInfos.get(j).getModuleDevs() == null) {
											continue;
										}
										if (mFamilyModuleInfos.get(j).getModuleDevs().get(0).getDid().equals(device.getDid())) {
											BLLet.Controller.addDevice(device);
											device.setName(mFamilyModuleInfos.get(j).getName());
											device.setState(BLLet.Controller.queryDeviceState(device.getDid()));
											DeviceTempInfo mDeviceTempInfo = new DeviceTempInfo(device, 
													"―――", mFamilyDeviceInfos.get(i).getFamilyId(), mFamilyAllInfo.getShareFlag());
											mDeviceTempInfo.setFamilyModuleInfo(mFamilyModuleInfos.get(j));
											mDeviceTempInfo.setFamilyVersion(mFamilyAllInfo.getFamilyInfo().getFamilyVersion());
											AirApplication.mDevList.add(mDeviceTempInfo);
											
											break;
										}
									}
								}
								// Status is queried for every device in the family's device list,
								// whether or not it was added. Results arrive on the main thread
								// in RefreshStatusTask.onPostExecute.
								new RefreshStatusTask(device, false).executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
							}
							// One redraw is posted per family processed, not one per device.
							handler.sendEmptyMessage(UPDATE_DEVICE);
							}
						}				
					}	
				}
			});
			
		}
			
	}
	
	
	private void initView() {
		// From KitKat the list is padded by the status bar height kept in BLSettings.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
			devlistLayout.setPadding(0, BLSettings.STATUS_HEIGHT, 0, 0);
			devlistLayout.setFitsSystemWindows(false);
		}
		
		// Passing false makes the header unselectable. It occupies a list position, which is part
		// of the offset of 2 used in the row click handler.
		devListView.addHeaderView(headView, null, false);
		// The adapter shares mDeviceTempInfoList by reference, so notifyDataSetChanged in the
		// handler is enough to redraw it.
		mDeviceStatusAdapter = new DeviceStatusAdapter(this, mDeviceTempInfoList, handler);
		devListView.setAdapter(mDeviceStatusAdapter);
		if ((mDeviceTempInfoList.size() != 0) && (noequipmentTextView.getVisibility() == View.VISIBLE)) {
			noequipmentTextView.setVisibility(View.GONE);
		}
		devListView.setPullLoadEnable(false);
		devListView.setPullRefreshEnable(true);
		
		updateTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
		devListView.setRefreshTime(updateTime);
		
		// The order of the items added here fixes the menu indexes used in onMenuItemClick: Edit
		// first, then Delete. Both are 80 dp wide.
		SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem item1 = new SwipeMenuItem(getApplicationContext());
                item1.setBackground(new ColorDrawable(Color.rgb(193, 193, 193)));
                item1.setWidth(BLCommonUtils.dip2px(DeviceListActivity.this, 80));
                item1.setTitle(getString(R.string.str_common_edit));
                item1.setTitleSize(18);
                item1.setTitleColor(Color.WHITE);
                item1.setPaddingBottom(BLCommonUtils.dip2px(DeviceListActivity.this, 8));
                menu.addMenuItem(item1);
                
                SwipeMenuItem item2 = new SwipeMenuItem(getApplicationContext());
                item2.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                item2.setWidth(BLCommonUtils.dip2px(DeviceListActivity.this, 80));
                item2.setTitle(getString(R.string.str_common_delete));
                item2.setTitleSize(18);
                item2.setTitleColor(Color.WHITE);
                item2.setPaddingBottom(BLCommonUtils.dip2px(DeviceListActivity.this, 8));
                menu.addMenuItem(item2);
            }
        };
		
        devListView.setMenuCreator(creator);
        
	}

	/**
	 * Each branch compares the clicked view's id, so a click runs the branch for at most one
	 * registered view.
	 */
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.avatar_iv) {
			openLeftMenu(true);
		}
		if (viewId == R.id.btn_logout) {
			// On confirm, the stored login is cleared and every other tracked activity is
			// finished. The account screen is then opened and back() is called on this one.
			BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
			@Override
			public void onClick(int selectId) {
				if (selectId == 0) {
					AirApplication.mBlUserInfoUnits.loginOut();
					Iterator<Activity> it = mApplication.mActivityList.iterator();
					while (it.hasNext()) {
						Activity activity = it.next();
						if (!(activity instanceof DeviceListActivity)) {
							activity.finish();
						}
					}
					toActivity(AccountActivity.class);
					back();
				}
			}
		};
		BLAlert.showCustomeAlert(this, "", getString(R.string.str_common_confirm_to_quit), getString(R.string.str_common_yes), getString(R.string.str_common_no), alertListener);
		
		}
		if (viewId == R.id.user_icon_iv) {
		}
		
		if (viewId == R.id.basic_setting_layout) {
			toActivity(BasicSettingActivity.class);
		}
		if (viewId == R.id.app_setting_layout) {
			Intent intent = new Intent();
			intent.setClass(this, AppSettingActivity.class);
			// Started for result with RESULT_SETTING as the request code.
			startActivityForResult(intent, RESULT_SETTING);
		}
		if (viewId == R.id.device_shareing_layout) {
			toActivity(DeviceShareActivity.class);
		}
		if (viewId == R.id.about_us_layout) {
			toActivity(SupportActivity.class);
		}
		
		
	}
	
	@Override
	public void onBackPressed() {
		// An open drawer is closed first, and that press does not count toward exiting.
		if (menuDrawerLayout.isDrawerOpen(Gravity.LEFT) || menuDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
			menuDrawerLayout.closeDrawer(menuDrawerLayout.isDrawerOpen(Gravity.LEFT) ? Gravity.LEFT : Gravity.RIGHT);
		} else {
			// A second back press within the timeout exits the app
			if (mCanExit) {
				// On the second press inside the window, every other tracked activity is finished
				// and the process is ended.
				++clickCount;
				Iterator<Activity> it = mApplication.mActivityList.iterator();
				while (it.hasNext()) {
					Activity activity = it.next();
					if (!(activity instanceof DeviceListActivity)) {
						activity.finish();
					} 
				}
				System.exit(0);
			} else {
				mCanExit = true;
				if (!isFinishing()) {
					BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_common_exit);
				}
				// The exit window is 1500 ms. The timer thread clears mCanExit, so a later single
				// press only shows the toast again.
				mExitTimer = new Timer();
				mExitTimer.schedule(new TimerTask() {
					
					@Override
					public void run() {
						mCanExit = false;									
					}
				}, 1500);
			}
			
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	    // Request code 1 comes from the scan button. When the permission is granted, the scanner
	    // opens without a history entry; otherwise the LOSS_PERMISSION alert is shown.
	    if (requestCode == 1) {
	        if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	        	Intent intent = new Intent();
				intent.setClass(DeviceListActivity.this, CaptureActivity.class);
				intent.putExtra("isStartFlag", true);
				intent.putExtra("INTENT_QRCODE", "INTENT_QR_AIR");
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivityForResult(intent, 5);
	        } else {
	        	handler.sendEmptyMessage(LOSS_PERMISSION);
	        }
	    }
	}
	
	/**
	 * Removes a shared device through the server. The parameters are did and familyId: the family
	 * id is sent as a request parameter and the body is {"dids":[did]}. On error 0 the family data
	 * is reloaded and rebuilt on a worker; server errors are shown as "code: message".
	 */
	private class ServerTask extends AsyncTask<String, Void, String> {

		protected void onPreExecute() {
			super.onPreExecute();
			handler.sendEmptyMessage(SHOW_DELETE_DIALOG);
		}
		
		@Override
		protected String doInBackground(String... arg0) {
			String[] dids = {arg0[0]};
			String apiUrl = BLApiUrls.Ixretra.DEVICE_DELETE();
			Map<String, String> params = new HashMap<String, String>();
			params.put("familyid", arg0[1]);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("dids", dids);
			return BLLet.Family.familyHttpPost(apiUrl, params, jsonObject.toJSONString());
		}
		
		protected void onPostExecute(String qrResult) {
			super.onPostExecute(qrResult);
			if (DeviceListActivity.this == null) {
				return;
			}
			BaseResult result = JSON.parseObject(qrResult, BaseResult.class);
			if (result != null && result.getError() == 0) {
				AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {
					
					@Override
					public void run() {
						if (BLFamilyManager.getInstance().refreshFamilyAllInfo()) {
							initData();
							handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
						} else {
							handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
							BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_network);
						}
					}
				});			
			} else if (result != null) {
				handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
				BLCommonUtils.toastShow(DeviceListActivity.this, result.getError() + ": " + result.getMsg());
			} else {
				handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_common_fail);
			}
		}
	}
	
	/**
	 * Reloads all family data behind a progress dialog and then calls initData on the main thread.
	 * onResume uses it after a device configuration.
	 */
	private class RefreshDeviceTask extends AsyncTask<String, Void, Boolean> {

		BLProgressDialog blProgressDialog; 

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			blProgressDialog = BLProgressDialog.createDialog(DeviceListActivity.this, null);
			blProgressDialog.show();
			
		}

		@Override
		protected Boolean doInBackground(String... arg0) {
			return BLFamilyManager.getInstance().refreshFamilyAllInfo();
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (blProgressDialog == null || DeviceListActivity.this == null) {
				return;
			}
			blProgressDialog.dismiss();
			if (result) {
				initData();
			} else {
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_network);
			}
			
		}

	}
	
	/**
	 * Runs on the refresh timer thread, first after 1 s and then every 5 s. The blocking family
	 * reload is handed to the executor, so the timer thread returns quickly. It stamps updateTime
	 * but does not set the label on the list view.
	 */
	private class RefreshTask extends TimerTask {
		@Override
		public void run() {
			updateTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
			if (BLCommonUtils.checkNetwork(DeviceListActivity.this)) {
				AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {
					
					@Override
					public void run() {
						BLFamilyManager.getInstance().refreshFamilyAllInfo();
						initData();
					}
				});
				
			} 
		}
	}
	
	/**
	 * Parameter 0 is the scanned text and parameter 1 is a tag. The result string decides
	 * onPostExecute's branch. A model number means a product was found. A non-empty result with
	 * shareCode set is a raw server reply to a share code. An empty string means failure.
	 */
	class QueryQrInfoTask extends AsyncTask<String, Void, String> {
		
		BLProgressDialog blProgressDialog;
		String qrTag = "";
		String modelNumber = "";
		String sn = "";
		String shareCode = "";
		String resetMsg = "";
		String resetUrl = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			blProgressDialog = BLProgressDialog.createDialog(DeviceListActivity.this, null);
			blProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... arg0) {
			qrTag = arg0[1];
			// Device code: "<prefix>;<model>;<sn>", share code: "ixretra;<16-char code>"
			if (arg0[0].split(";").length == 3) {
				// Example: "X;AB12;SN9" splits into three parts, giving modelNumber "AB12" and sn
				// "SN9".
				modelNumber = arg0[0].split(";")[1];
				sn = arg0[0].split(";")[2];
				
				HttpAccessor httpAccessor = new HttpAccessor(DeviceListActivity.this, 1);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("qrcode", modelNumber);
				ProductInfo mProductInfo = null;
				// The in-memory product cache is consulted first, and the server is called only on
				// a miss. A successful server result is appended to the cache.
				for (int i = 0; i < AirApplication.mProductInfoList.size(); i++) {
					if (AirApplication.mProductInfoList.get(i).getModel().equals(modelNumber)) {
						mProductInfo = AirApplication.mProductInfoList.get(i);
						break;
					}
				}
				ProductDetailResult result = new ProductDetailResult();
				if (mProductInfo != null) {
					result.setProductinfo(mProductInfo);
					result.setStatus(0);
					result.setError(0);
				} else {
					String httpCloudResult = httpAccessor.execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(),jsonObject.toJSONString(), String.class);
					if (TextUtils.isEmpty(httpCloudResult)) {
						return "";
					}
					result = JSON.parseObject(httpCloudResult, ProductDetailResult.class);
					if (result != null && result.getError() == 0) {
						AirApplication.mProductInfoList.add(result.getProductinfo());
					}
				}
				
				if (result != null && result.getError() == 0) {
					// A product without a pid counts as a failure, even when the server reports
					// error 0.
					if (TextUtils.isEmpty(result.getProductinfo().getPid())) {
						return "";
					}
					resetMsg = result.getProductinfo().getResettext();
					resetUrl = result.getProductinfo().getResetpic();
					return modelNumber;
				} else {
					return "";
				}				
				
			} else if (arg0[0].split(";").length == 2){
				if (arg0[0].split(";")[0].equals("ixretra")) {
					 // Only a share code with prefix "ixretra" and exactly 16 characters goes
					 // to the server. Anything else falls through to "".
					 if (arg0[0].split(";")[1].length() == 16) {
						String apiUrl = BLApiUrls.Ixretra.QRCODE_SCAN();
						Map<String, String> params = new HashMap<String, String>();
						params.put("familyid", BLFamilyManager.getInstance().getmFamilyId());
						JSONObject jsonObject = new JSONObject();
						shareCode = arg0[0].split(";")[1];
						jsonObject.put("qrcode", arg0[0].split(";")[1]);
						return BLLet.Family.familyHttpPost(apiUrl, params, jsonObject.toJSONString());
					 } 
				} 
			}
			
			return "";
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (blProgressDialog == null || DeviceListActivity.this == null) {
				return;
			}
			blProgressDialog.dismiss();	
			// A device code with a known product starts configuration. The model number and serial
			// are passed as extras and also stored in BLSettings.
			if (!TextUtils.isEmpty(result) && TextUtils.isEmpty(shareCode)) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_DEVICE", result);
				intent.putExtra("INTENT_MODELNUMBER", modelNumber);
				intent.putExtra("INTENT_SN", sn);
				intent.putExtra("INTENT_RESETPIC", resetUrl);
				intent.putExtra("INTENT_RESETTEXT", resetMsg);
				intent.setClass(DeviceListActivity.this, ConfigureStartActivity.class);
				BLSettings.deviceModelNumber = modelNumber;
				BLSettings.deviceSN = sn;
				startActivity(intent);
			} else if (!TextUtils.isEmpty(result) && !TextUtils.isEmpty(shareCode)) {
				BaseResult baseResult = JSON.parseObject(result, BaseResult.class);
				if (baseResult != null && baseResult.getError() == 0) {
					AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {
						
						@Override
						public void run() {
							if (BLFamilyManager.getInstance().refreshFamilyAllInfo()) {
								initData();
							}
						}
					});
				}  else if (baseResult != null) {
					BLCommonUtils.toastShow(DeviceListActivity.this, "Invalid qr code");
				} else {
					BLCommonUtils.toastShow(DeviceListActivity.this, "Invalid qr code");
				}
			} else {
				// An empty modelNumber means the text could not be parsed as a device code, so the
				// user can only scan again or cancel. When the model was parsed but not found, the
				// second button opens manual model selection.
				if (TextUtils.isEmpty(modelNumber)) {		
					BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
						
						@Override
						public void onClick(int index) {
							if (index == 1) {
								
							} else if (index == 0) {
								Intent intent = new Intent();
								intent.setClass(DeviceListActivity.this, CaptureActivity.class);
								intent.putExtra("isStartFlag", true);
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								intent.putExtra("INTENT_QRCODE", "INTENT_QR_SHARE");
								startActivityForResult(intent, 5);
							}
						}
					};
					BLAlert.showCustomeAlert(DeviceListActivity.this, "", getString(R.string.str_err_qrcode), getString(R.string.str_scan_again), getString(R.string.str_common_cancel), alertListener);					
				} else {
					BLAlert.OnAlertSelectId alertListener = new BLAlert.OnAlertSelectId() {
						@Override
						public void onClick(int index) {
							if (index == 1) {
								Intent intent = new Intent();
								intent.setClass(DeviceListActivity.this, DeviceModelActivity.class);
								startActivity(intent);
							} else if (index == 0) {
								Intent intent = new Intent();
								intent.setClass(DeviceListActivity.this, CaptureActivity.class);
								intent.putExtra("isStartFlag", true);
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								intent.putExtra("INTENT_QRCODE", "INTENT_QR_SHARE");
								startActivityForResult(intent, 5);
							}
							
						}
					};
					BLAlert.showCustomeAlert(DeviceListActivity.this, "", getString(R.string.str_err_qrcode), getString(R.string.str_scan_again), getString(R.string.str_common_continue), alertListener);
				}
				
			}
		}
	}
	
	/**
	 * Removes a device from a family the user owns, taking did, familyId and familyVersion. Status
	 * 0 reloads the family data and rebuilds the list on a worker, and the delete dialog closes
	 * after initData has been queued. Status -4013 is shown as a network error; any other status
	 * or a null result is shown as a failure.
	 */
	private class DeviceRemoveTask extends AsyncTask<String, Void, BLBaseResult> {

		private int position;
		private String did;
		public DeviceRemoveTask(int position) {
		    this.position = position;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			handler.sendEmptyMessage(SHOW_DELETE_DIALOG);
		}

		@Override
		protected BLBaseResult doInBackground(String... params) {
			did = params[0];
			return BLLet.Family.removeDeviceFromFamily(params[0], params[1], params[2]);
		}

		@Override
		protected void onPostExecute(BLBaseResult result) {
			super.onPostExecute(result);
			if (DeviceListActivity.this == null) {
				return;
			}
			if (result != null && result.getStatus() == 0) {
				AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {
					
					@Override
					public void run() {
						if (BLFamilyManager.getInstance().refreshFamilyAllInfo()) {	
							initData();
							handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
						} else {
							handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
							BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_network);
						}
					}
				});			
			} else if (result != null && result.getStatus() == -4013) {
				handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_network);
			} else if (result != null) {
				handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_common_fail);
			} else {
				handler.sendEmptyMessage(DISMISS_DELETE_DIALOG);
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_common_fail);
			}
			
		}
		
	}
	
	
	/**
	 * Set by the first back press and cleared by mExitTimer after 1500 ms, so it is written from
	 * both the UI thread and the timer thread.
	 */
	private boolean mCanExit = false;
    private int clickCount = 0;
    
    /**
     * true opens the left drawer and false closes it; the avatar click opens it.
     */
    public void openLeftMenu(boolean isOpen) {
        if (isOpen) {
        	menuDrawerLayout.openDrawer(Gravity.LEFT);
        } else {
        	menuDrawerLayout.closeDrawer(Gravity.LEFT);
        }
    }
    
    /**
     * Renames a device's module in its family, taking did and the new name. On status 0 it stores
     * the returned family version and reloads family data in the background. It then sets the name
     * on the cached device on the main thread and posts UPDATE_DEVICE. Status -4013 is shown as a
     * network error; other statuses go through BLHttpErrCode.
     */
    private class DeviceEditTask extends AsyncTask<String, Void, BLModuleControlResult> {

		private DeviceTempInfo mDeviceTempInfo;
		private BLProgressDialog mBlProgressDialog;
		private String did;
		private String deviceName;
		public DeviceEditTask(DeviceTempInfo deviceTempInfo) {
			this.mDeviceTempInfo = deviceTempInfo;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceListActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLModuleControlResult doInBackground(String... params) {
			did = params[0];
			deviceName = params[1];
			// The name is written into the cached module object before the server call, and the
			// module object is what modifyModuleFromFamily receives.
			mDeviceTempInfo.getFamilyModuleInfo().setName(deviceName);
			BLModuleControlResult result = BLLet.Family.modifyModuleFromFamily(mDeviceTempInfo.getFamilyModuleInfo(), 
					mDeviceTempInfo.getFamilyId(), mDeviceTempInfo.getFamilyVersion());
			if (result != null && result.getStatus() == 0) {
				mDeviceTempInfo.setFamilyVersion(result.getVersion());
				BLFamilyManager.getInstance().refreshFamilyAllInfo();
			}
			return result;
		}

		@Override
		protected void onPostExecute(BLModuleControlResult result) {
			super.onPostExecute(result);
			if (mBlProgressDialog == null || DeviceListActivity.this == null) {
				return;
			}
			if (result != null && result.getStatus() == 0) {
				mBlProgressDialog.dismiss();
				mDeviceTempInfo.getBldnaDevice().setName(deviceName);
				handler.sendEmptyMessage(UPDATE_DEVICE);
			} else if (result != null && result.getStatus() == -4013) {
				mBlProgressDialog.dismiss();
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_network);
			} else {
				mBlProgressDialog.dismiss();
				BLCommonUtils.toastShow(DeviceListActivity.this, BLHttpErrCode.getErrorMsg(DeviceListActivity.this, result.getStatus()));
			}
		}
		
	}
    
    /**
     * Starts the given activity with an explicit intent and no extras.
     */
    private <T> void toActivity(Class<T> targetActivity) {
		Intent intent = new Intent();
		intent.setClass(this, targetActivity);
		startActivity(intent);
		
	}
    
    /**
     * Relaunches this screen with no transition animation, finishing the current instance first.
     */
    private void restartActivity() {
    	finish();
		startActivity(new Intent(this, DeviceListActivity.class));  
		overridePendingTransition(0, 0);
		
    }
    
    /**
     * Routes a tap by SDK device state. States 0, 1 and 2 go through the first branch, 3 opens the
     * connection-lost screen, and any other value does nothing. Within the first branch, an empty
     * familyId opens binding. Known status info leads to a live status query and a product lookup
     * before control opens. Otherwise only a status refresh runs, and the user has to tap again
     * once it is done.
     */
    private void toDeivce(DeviceTempInfo mDeviceTempInfo) {
		BLDNADevice bldnaDevice = mDeviceTempInfo.getBldnaDevice();
		if (bldnaDevice.getState() == 1 || bldnaDevice.getState() == 2 || 
				bldnaDevice.getState() == 0) {
			if (TextUtils.isEmpty(mDeviceTempInfo.getFamilyId())) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_DEVICE", bldnaDevice);
				intent.setClass(this, DeviceBoundActivity.class);
				startActivity(intent);	
			} else if (mDeviceTempInfo.getDeviceStatusInfo() != null) {
				if (mDeviceTempInfo.getBldnaDevice().getState() == 3) {
					new RefreshStatusTask(bldnaDevice, true).executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
				} else {
					// The status query and the product lookup block, so they run on the executor.
					// All UI feedback goes back through the handler.
					AirApplication.FULL_TASK_EXECUTOR.execute(new Runnable() {

						@Override
						public void run() {
							handler.sendEmptyMessage(GET_PID_DIALOG);
							BLStdControlParam mBlStdControlParam = new BLStdControlParam();
							mBlStdControlParam.setAct("get");
							BLStdControlResult mBlStdControlResult = BLLet.Controller.dnaControl(bldnaDevice.getDid(), null, mBlStdControlParam);
							if (mBlStdControlResult != null && mBlStdControlResult.getStatus() == 0) {
								mDeviceTempInfo.setDeviceStatusInfo(new DeviceStatusInfo(mBlStdControlResult));
								HttpAccessor httpAccessor = new HttpAccessor(DeviceListActivity.this, 1);
								JSONObject jsonObject = new JSONObject();
								String modelNumber = mDeviceTempInfo.getDeviceStatusInfo().getModelNumber();
								// An empty model number in the device status ends the lookup with
								// GET_PID_ERROR.
								if (TextUtils.isEmpty(modelNumber)) {
									handler.sendEmptyMessage(GET_PID_ERROR);
									return;
								}
								// Model numbers whose first two letters are "kk" in any case are
								// looked up as one fixed model.
								if (modelNumber.substring(0, 2).toLowerCase().equals("kk")) {
									modelNumber = "EXP26V578HW";
								}
								jsonObject.put("qrcode", modelNumber);
								ProductInfo mProductInfo = null;
								for (int i = 0; i < AirApplication.mProductInfoList.size(); i++) {
									if (AirApplication.mProductInfoList.get(i).getModel().equals(modelNumber)) {
										mProductInfo = AirApplication.mProductInfoList.get(i);
										break;
									}
								}
								ProductDetailResult result = new ProductDetailResult();
								// A cached product counts as success at first. If the model is not
								// yet in modelNumerList, the server is asked again. A non-empty
								// reply replaces the result: on success the cache is saved to
								// settings and the model is recorded, but a failed parse or error
								// turns into GET_PID_ERROR below. An empty reply keeps the cached
								// success.
								if (mProductInfo != null) {
									result.setProductinfo(mProductInfo);
									result.setStatus(0);
									result.setError(0);
									if (!AirApplication.modelNumerList.contains(modelNumber)) {
										String httpCloudResult = httpAccessor.execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(),jsonObject.toJSONString(), String.class);
										if (!TextUtils.isEmpty(httpCloudResult)) {
											result = JSON.parseObject(httpCloudResult, ProductDetailResult.class);
											if (result != null && result.getError() == 0) {
												AirApplication.mProductInfoList.add(result.getProductinfo());
												String productInfoString = JSON.toJSONString(AirApplication.mProductInfoList);
												AirApplication.mBlSettingUnits.setProductInfo(productInfoString);
												if (!AirApplication.modelNumerList.contains(modelNumber)) {
													AirApplication.modelNumerList.add(modelNumber);
												}
											}
										}
									}
									
								} else {
									// Without a cached product, an empty server reply or a server
									// error ends the lookup with GET_PID_ERROR.
									String httpCloudResult = httpAccessor.execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(),jsonObject.toJSONString(), String.class);
									if (TextUtils.isEmpty(httpCloudResult)) {
										if (mProductInfo == null) {
											handler.sendEmptyMessage(GET_PID_ERROR);
											return;
										}
									} else {
										result = JSON.parseObject(httpCloudResult, ProductDetailResult.class);
										if (result != null && result.getError() == 0) {
											AirApplication.mProductInfoList.add(result.getProductinfo());
											String productInfoString = JSON.toJSONString(AirApplication.mProductInfoList);
											AirApplication.mBlSettingUnits.setProductInfo(productInfoString);
											if (!AirApplication.modelNumerList.contains(modelNumber)) {
												AirApplication.modelNumerList.add(modelNumber);
											}
										} else {
											if (mProductInfo == null) {
												handler.sendEmptyMessage(GET_PID_ERROR);
												return;
											}
										}
									}
								}
								if (result != null && result.getError() == 0) {
									// The selected device's share flag, status, did, device object
									// and profile are stored in AirApplication static fields
									// before DeviceControlActivity starts.
									AirApplication.shareFlag = mDeviceTempInfo.getShareFlag();
									result.getProductinfo().getPid();
									AirApplication.mDeviceStatusInfo = mDeviceTempInfo.getDeviceStatusInfo();
									AirApplication.mDid = bldnaDevice.getDid();
									AirApplication.mBldnaDevice = bldnaDevice;
									AirApplication.mBldnaDevice.setName(mDeviceTempInfo.getFamilyModuleInfo().getName());
									AirApplication.mProfile = result.getProductinfo().getProfile();
									
									AirApplication.UpdateFlag = 1;
									
									Intent intent = new Intent();
									intent.setClass(DeviceListActivity.this, DeviceControlActivity.class);
									intent.putExtra("deviceDid", bldnaDevice.getDid());
									intent.putExtra("deviceName", AirApplication.mBldnaDevice.getName());
									intent.putExtra("language", Locale.getDefault().getLanguage());
									startActivity(intent); 
									handler.sendEmptyMessage(GET_PID_SUCCESS);
								} else {
									handler.sendEmptyMessage(GET_PID_ERROR);
								}
							} else {
								handler.sendEmptyMessage(GET_PID_ERROR);
							}
						}
					});
					
				} 
			} else if (mDeviceTempInfo.getBldnaDevice().getState() == 3) {
				Intent intent = new Intent();
				intent.putExtra("INTENT_DEVICE", bldnaDevice);
				AirApplication.mBldnaDevice = bldnaDevice;
				intent.setClass(this, DeviceConnectDownActivity.class);
				startActivity(intent);
			} else {
				handler.sendEmptyMessage(GET_PID_DIALOG);
				new RefreshStatusTask(bldnaDevice, true).executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
			}
		} else if (bldnaDevice.getState() == 3) {
			Intent intent = new Intent();
			intent.putExtra("INTENT_DEVICE", bldnaDevice);
			AirApplication.mBldnaDevice = bldnaDevice;
			intent.setClass(this, DeviceConnectDownActivity.class);
			startActivity(intent);
		}
	}
    
    private void startRefreshTask() {
    	// Stopping first means a repeated onResume never leaves two timers running. A cancelled
    	// Timer cannot be reused, so a new one is created. The first run comes after 1 s and later
    	// runs every 5 s.
    	stopRefreshTask();
        if (mRefreshTimer == null) {
            mRefreshTimer = new Timer();
        }
        mRefreshTask = new RefreshTask();
        mRefreshTimer.schedule(mRefreshTask, 1000, 5000);
    }
   
    private void stopRefreshTask() {
        // The task and the timer are both cancelled and nulled, so startRefreshTask always builds
        // fresh ones.
        if (mRefreshTask != null) {
        	mRefreshTask.cancel();
        	mRefreshTask = null;
        }
        if (mRefreshTimer != null) {
        	mRefreshTimer.purge();
            mRefreshTimer.cancel();
            mRefreshTimer = null;
        }
    }
    
    /**
     * Downloads the SDK script for the same fixed product id that onCreate checks. On status 0
     * only the save path is logged.
     */
    class DownLoadScriptTask extends AsyncTask<Void, Void, BLDownloadScriptResult> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected BLDownloadScriptResult doInBackground(Void... arg0) {
			return BLLet.Controller.downloadScript("0000000000000000000000009b4f0000");
		}
		
		@Override
		protected void onPostExecute(BLDownloadScriptResult result) {
			super.onPostExecute(result);
			if (result != null && result.getStatus() == 0) {
				Log.e("DownLoad", result.getSavePath());
			}
		}
	}
    
    /**
     * Queries one device's live status with a "get" action. click is true when a user tap is
     * waiting on the GET_PID dialog, which this task then closes; initData passes false, so
     * background queries stay silent apart from list updates.
     */
    private class RefreshStatusTask extends AsyncTask<String, Void, BLStdControlResult> {

		private BLDNADevice mBldnaDevice;
		private DeviceStatusInfo mDeviceStatusInfo;
		private  boolean click = false;
		public RefreshStatusTask(BLDNADevice mBldnaDevice, boolean click) {
			this.mBldnaDevice = mBldnaDevice;
			this.click = click;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected BLStdControlResult doInBackground(String... params) {
			BLStdControlParam mBlStdControlParam = new BLStdControlParam();
			mBlStdControlParam.setAct("get");
			return BLLet.Controller.dnaControl(mBldnaDevice.getDid(), null, mBlStdControlParam);
		}

		@Override
		protected void onPostExecute(BLStdControlResult result) {
			super.onPostExecute(result);
			if (result != null && result.getStatus() == 0) {
				if (click) {
					handler.sendEmptyMessage(GET_PID_SUCCESS);
				}
				mDeviceStatusInfo = new DeviceStatusInfo(result);
				String tempString = mDeviceStatusInfo.getEnvtemp();
				// A temperature unit of "1" gives Celsius and anything else Fahrenheit. Example:
				// envtemp "24" with unit "1" becomes the envtemp label followed by " 24℃".
				if (mDeviceStatusInfo.getTempunit().equals("1")) {
					tempString = tempString + "℃";
				} else {
					tempString = tempString + "℉";
				}
				tempString = getString(R.string.str_device_envtemp) + " " + tempString;
				synchronized (AirApplication.mDevList) {
				for (int i = 0; i < AirApplication.mDevList.size(); i++) {
					if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(mBldnaDevice.getDid())) {
						AirApplication.mDevList.get(i).setDeviceStatusInfo(mDeviceStatusInfo);
						AirApplication.mDevList.get(i).setTemp(tempString);
						int state = BLLet.Controller.queryDeviceState(mBldnaDevice.getDid());
						// A local state of 0 is replaced by the remote state, and a local state of
						// 3 is shown as 2 after a successful query.
						if (state == 0) {
							state = BLLet.Controller.queryDeviceRemoteState(mBldnaDevice.getDid());
						} else if (state == 3) {
							state = 2;
						}
						AirApplication.mDevList.get(i).getBldnaDevice().setState(state);
						handler.sendEmptyMessage(UPDATE_DEVICE);
						break;
					}
				}
				}
					
			} else if (result != null && result.getStatus() == -4013 && click) {
				handler.sendEmptyMessage(GET_PID_SUCCESS);
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_network);
			} else if (result != null && result.getStatus() == -7 && click) {
				handler.sendEmptyMessage(GET_PID_SUCCESS);
				BLCommonUtils.toastShow(DeviceListActivity.this, R.string.str_err_reset);
			}
			else {
				if (click) {				
					handler.sendEmptyMessage(GET_PID_ERROR);
				}
				synchronized (AirApplication.mDevList) {
				for (int i = 0; i < AirApplication.mDevList.size(); i++) {
					if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(mBldnaDevice.getDid())) {
						// After any other failure the local state is stored as it is. State 3 also
						// drops the status info, so a later tap goes through the status refresh
						// path again.
						int state = BLLet.Controller.queryDeviceState(mBldnaDevice.getDid());
						AirApplication.mDevList.get(i).getBldnaDevice().setState(state);
						if (state == 3) {
							AirApplication.mDevList.get(i).setDeviceStatusInfo(null);
						}
						handler.sendEmptyMessage(UPDATE_DEVICE);
						break;
					}
				} 
				}
			}
		}
    }
}
