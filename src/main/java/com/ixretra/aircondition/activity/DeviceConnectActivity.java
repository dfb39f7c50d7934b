/*
 * Sends the home Wi-Fi SSID and password to an air conditioner over the device's own access point,
 * then hands off to ConfigureDeviceActivity. Tapping Next reads the stored credentials from
 * AirApplication.mBlwifiUnits, checks the phone's current SSID and runs APConfigTask on
 * AirApplication.FULL_TASK_EXECUTOR, or shows a check-connection alert instead. On success the
 * task clears the controller's devices, raises BLConstants.DEVICE_CONFIG and offers to open the
 * system Wi-Fi picker after setting AirApplication.sysSetting. That static flag links the two
 * halves: when the user returns and onResume sees it, the screen starts ConfigureDeviceActivity
 * with the model number and closes itself.
 */
package com.ixretra.aircondition.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLAPInfo;
import cn.com.broadlink.sdk.data.controller.BLGetAPListResult;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.result.controller.BLAPConfigResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.config.ConfigureDeviceActivity;
import com.ixretra.aircondition.adapter.APInfoAdapter;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLConstants;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLAlert.OnAlertSelectId;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceConnectActivity extends TitleActivity{
	private TextView connectTextView;
	private ListView apInfoListView;
	private Button watchVideoButton;
	private Button nextButton;
	
	/**
	 * Passed to deviceAPList as the timeout when listing nearby access points.
	 */
	private final int AP_TIMEOUT_TIME = 60;
	private APInfoAdapter mApInfoAdapter;
	/**
	 * Backing list shared with mApInfoAdapter; it is refilled in place so the adapter built in
	 * initView sees new rows after notifyDataSetChanged.
	 */
	private List<BLAPInfo> apInfoList = new ArrayList<BLAPInfo>();
	
	/**
	 * Re-read from the phone's current Wi-Fi connection on each Next tap.
	 */
	private String curSSID = "";
	/**
	 * Read from the launching intent and forwarded unchanged to ConfigureDeviceActivity.
	 */
	private String deviceModelNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_connect);
		setTitle(R.string.str_add_aircondition,getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		deviceModelNumber = getIntent().getStringExtra("INTENT_MODELNUMBER");
		// findView must run first because setListener and initView dereference the views it looks
		// up.
		findView();
		setListener();
		initData();
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The success alert sets sysSetting just before opening the Wi-Fi picker, so this branch
		// runs when the user comes back from it; clearing the flag first stops a later resume from
		// launching configuration a second time.
		if (AirApplication.sysSetting) {
			AirApplication.sysSetting = false;
			Intent intent = new Intent();
			intent.setClass(DeviceConnectActivity.this, ConfigureDeviceActivity.class);	
			intent.putExtra("INTENT_MODELNUMBER", deviceModelNumber);			
			// This screen closes, so the add result goes straight to the one that opened it.
			intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
			startActivity(intent);
			back();
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void findView() {
		connectTextView = (TextView)findViewById(R.id.connect_tv);
		watchVideoButton = (Button)findViewById(R.id.btn_watch_video);
		apInfoListView = (ListView)findViewById(R.id.apInfo_listView);
		nextButton = (Button)findViewById(R.id.btn_next);

	}
	
	private void setListener() {
		watchVideoButton.setOnClickListener(new OnSingleClickListener(){

			@Override
			public void doOnClick(View arg0) {
				OnAlertSelectId mAlertSelectId = new OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
					}
				};
				// The alert's single try-again button has an empty handler, so the alert only
				// informs the user and then goes away.
				BLAlert.showCustomeAlert(DeviceConnectActivity.this, getString(R.string.str_check_connection),getString(R.string.str_check_connection_msg), getString(R.string.str_try_again),
						"", mAlertSelectId);
			}
		});
		
		nextButton.setOnClickListener(new OnSingleClickListener(){

			@Override
			public void doOnClick(View arg0) {
	        	String ssid = AirApplication.mBlwifiUnits.getSsid();
	        	String pwd = AirApplication.mBlwifiUnits.getPassword();
	        	curSSID = BLCommonUtils.getWIFISSID(DeviceConnectActivity.this);
	        	// The phone must already be joined to the air conditioner's hotspot, recognised by
	        	// this substring in its SSID; any other network gets the check-connection alert
	        	// and no configuration is attempted.
	        	if (curSSID.contains("Air_Conditioner")) {
	        		// Arguments are positional strings: SSID, password and a type of 3 that
	        		// doInBackground parses back into an int, so their order must match params[0]
	        		// to params[2].
	        		new APConfigTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, ssid, pwd,3+"");
				}else{
					OnAlertSelectId mAlertSelectId = new OnAlertSelectId() {
						@Override
						public void onClick(int whichButton) {
							 
						}
					};
					BLAlert.showCustomeAlert(DeviceConnectActivity.this, getString(R.string.str_check_connection),getString(R.string.str_check_connection_msg), getString(R.string.str_try_again),
							"", mAlertSelectId);
				}
			}
		});

	}

	private void initView() {
		mApInfoAdapter = new APInfoAdapter(DeviceConnectActivity.this,apInfoList);
		apInfoListView.setAdapter(mApInfoAdapter);
	}

	private void initData() {
	}

	//当网络可用时，跳转到设备配置页面
    class NetworkChangeReceiver extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();  
            if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {  
				Intent goConfigIntent = new Intent();
				goConfigIntent.setClass(DeviceConnectActivity.this, ConfigureDeviceActivity.class);
				startActivity(goConfigIntent);
            }  
        }  
    }  

	/**
	 * Shows a progress dialog, asks the controller for nearby access points off the UI thread,
	 * then, on the UI thread, replaces apInfoList with the result or shows a generic error toast
	 * when the result is null.
	 */
	private class RefreshtTask extends AsyncTask<String, Void, BLGetAPListResult> {
		private BLProgressDialog mBlProgressDialog ;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceConnectActivity.this);
    		mBlProgressDialog.show();
		}

		@Override
		protected BLGetAPListResult doInBackground(String... params) {
			return BLLet.Controller.deviceAPList( AP_TIMEOUT_TIME);
		}

		@Override
		protected void onPostExecute(BLGetAPListResult result) {
			super.onPostExecute(result);
			if(mBlProgressDialog == null || DeviceConnectActivity.this == null){
				return ;
			}
			mBlProgressDialog.dismiss();
			if (result!=null) {
				// Clearing before addAll replaces the rows rather than appending, so repeated
				// refreshes do not duplicate entries.
				apInfoList.clear();
				apInfoList.addAll(result.getList());
				mApInfoAdapter.notifyDataSetChanged();
			}else{
				BLCommonUtils.toastShow(DeviceConnectActivity.this, R.string.str_common_error);
			}
		}

	}

    /**
     * Shows a progress dialog, sends the credentials to the device through deviceAPConfig off the
     * UI thread, then shows a success or check-connection alert depending on the returned status.
     */
    private class APConfigTask extends AsyncTask<String, Void, BLAPConfigResult> {
		private BLProgressDialog mBlProgressDialog ;
		/**
		 * Kept as a field because doInBackground sets it and onPostExecute reads it for the
		 * success message; AsyncTask runs onPostExecute after doInBackground, so the value is
		 * already set when it is read.
		 */
		private String ssid = "";
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceConnectActivity.this);
    		mBlProgressDialog.show();
		}

		@Override
		protected BLAPConfigResult doInBackground(String... params) {
			ssid = params[0];
			String pwd = params[1];
			int type = Integer.parseInt(params[2]);
			BLConfigParam config = new BLConfigParam(); 
			// Extra controller option sent with the request, with its value given as the string
			// "4000".
			config.put("CONTROLLER_LOCAL_TIMEOUT", "4000");
			return BLLet.Controller.deviceAPConfig(ssid, pwd, type, config);
		}

		@Override
		protected void onPostExecute(BLAPConfigResult result) {
			super.onPostExecute(result);
			if(mBlProgressDialog == null || DeviceConnectActivity.this == null){
				return ;
			}
			// Status 0 counts as success; a null result and any nonzero status both lead to the
			// check-connection alert.
			if ((result!=null)&&result.getStatus() == 0){
				mBlProgressDialog.dismiss();
				// Clears the controller's device list and raises the global DEVICE_CONFIG flag
				// before the user is sent off to switch networks.
				BLLet.Controller.removeAllDevice();
				BLConstants.DEVICE_CONFIG = true;
				OnAlertSelectId mAlertSelectId = new OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						
						// Only button index 0 continues; setting sysSetting before startActivity
						// is what lets onResume pick the flow back up when the user returns.
						if (whichButton==0) {
							AirApplication.sysSetting = true;
							Intent intent = new Intent();
							intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");//直接跳到WiFi列表  
							startActivity(intent);
						} 
					}
				};
				BLAlert.showCustomeAlert(DeviceConnectActivity.this, getString(R.string.str_ap_success),getString(R.string.str_ap_success_msg)+ssid, getString(R.string.str_common_yes),
						"", mAlertSelectId);
			}else{
				mBlProgressDialog.dismiss();
				OnAlertSelectId mAlertSelectId = new OnAlertSelectId() {
					@Override
					public void onClick(int whichButton) {
						 
					}
				};
				BLAlert.showCustomeAlert(DeviceConnectActivity.this, getString(R.string.str_check_connection),getString(R.string.str_check_connection_msg), getString(R.string.str_try_again),
						"", mAlertSelectId);
			}
		}

	}

}
