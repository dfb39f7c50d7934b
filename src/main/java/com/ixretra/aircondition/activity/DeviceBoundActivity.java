/*
 * Shows one power switch for the BroadLink device passed in the intent, and reads and sets that
 * switch through the SDK's standard control calls. On every resume DnaControlGetTask reads the
 * device state into devInfo. A click on the switch uses devInfo to choose the opposite power value
 * and hands it to DnaControlSetTask. After a successful set, a yes/no alert either stores the
 * device and its status in AirApplication's static fields and opens the rename screen, or goes
 * back. A result code of 5 coming back from that screen is passed up, and this screen finishes.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.config.DeviceRenameActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;

public class DeviceBoundActivity extends TitleActivity {

	private static final String TAG = "DeviceBoundActivity";

	/**
	 * These are the message codes that handler turns into toasts. CONTROL_ERROR also expects
	 * RESULT_MSG and RESULT_STATUS strings in the message data.
	 */
	public static final int SUCCESS = 0;
	public static final int FAIL = SUCCESS + 1;
	public static final int NETWORK_ERROR = FAIL + 1;
	public static final int CONTROL_ERROR = NETWORK_ERROR + 1;

	private ImageView switchButton;
	/**
	 * Read from the INTENT_DEVICE extra and required: both control tasks call getDid() on it
	 * inside doInBackground.
	 */
	private BLDNADevice mBldnaDevice;
	private String deviceModelNumber;

	private int controlCount = 0;

	/**
	 * Holds the last state read by DnaControlGetTask. It stays null until a get returns status 0,
	 * and the switch click treats null the same as off.
	 */
	DeviceStatusInfo devInfo = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_bound);
		setTitle(R.string.str_air_conditioner,
				getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		mBldnaDevice = getIntent().getParcelableExtra("INTENT_DEVICE");
		deviceModelNumber = getIntent().getStringExtra("INTENT_MODELNUMBER");
		findView();
		setListener();
		initData();
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reading again on each resume keeps devInfo current after returning from another screen,
		// so the next click flips the state the device actually has.
		new DnaControlGetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, new String[] { "ac_pwr" });
	}

	/**
	 * Runs on the thread that created it, so its toasts can be shown directly. CONTROL_ERROR joins
	 * the two bundle strings as "msg: status".
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SUCCESS: {
				BLCommonUtils.toastShow(DeviceBoundActivity.this,
						R.string.str_common_success);
				
			}
				break;
			case FAIL: {
				BLCommonUtils.toastShow(DeviceBoundActivity.this,
						R.string.str_common_fail);
				
			}
				break;

			case NETWORK_ERROR:
				BLCommonUtils.toastShow(DeviceBoundActivity.this, R.string.str_err_network);
				break;
				
				case CONTROL_ERROR:
					String resultMsg = msg.getData().getString("RESULT_MSG");  
					String resultStatus = msg.getData().getString("RESULT_STATUS");  
					BLCommonUtils.toastShow(DeviceBoundActivity.this, resultMsg+": "+resultStatus);
				break;

			default:
				break;
			}
		}
	};

	private void findView() {
		
		switchButton = (ImageView) findViewById(R.id.btn_switch);
	}

	private void setListener() {
		switchButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View view) {
				int status = 1; // 1 switches the unit on, 0 switches it off
				// A null devInfo or an ac_pwr of "0" sends 1; any other value sends 0. For
				// example, ac_pwr "1" gives status 0.
				if (devInfo == null || devInfo.getAc_pwr().equals("0")) {
					status = 1;
				} else {
					status = 0;
				}
				// The value travels as a string and is parsed back to an int in doInBackground.
				new DnaControlSetTask().executeOnExecutor(
						AirApplication.FULL_TASK_EXECUTOR, new String[] { "ac_pwr", status+"" });
			}
		});
		
	}

	private void initData() {

	}

	private void initView() {
		
	}

	/**
	 * Posts a fixed JSON body to the QUERY_TIMETASK URL while showing a progress dialog. It then
	 * toasts the raw response, or "null" when nothing comes back.
	 */
	private class BoundTask extends AsyncTask<String, Void, String> {
		private BLProgressDialog mBlProgressDialog;
		private String devCtrl;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog
					.createDialog(DeviceBoundActivity.this);
			mBlProgressDialog.show();

		}

		@Override
		protected String doInBackground(String... params) {
			HttpAccessor accessor = new HttpAccessor(DeviceBoundActivity.this,
					1);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("devsn", "12345");
			jsonObject.put("devmac", "12:dd:12:23:34:34");
			jsonObject.put("modelnumber", "asasd");
			jsonObject.put("pid", "dfa");
			jsonObject.put("did", "fasdfa");
			jsonObject.put("devsn", "1234567");
			return accessor.execute(BLApiUrls.Ixretra.QUERY_TIMETASK(),
					jsonObject.toJSONString(), String.class);

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (null == mBlProgressDialog || null == DeviceBoundActivity.this) {
				return;
			}
			mBlProgressDialog.dismiss();
			if (null == result) {
				Toast.makeText(DeviceBoundActivity.this, "null",
						Toast.LENGTH_LONG).show();
			} else {
				BLCommonUtils.toastShow(DeviceBoundActivity.this, result);
			}
		}
	}
	

	/**
	 * Sends one standard "set" command for key params[0] with the integer params[1]. On success it
	 * asks whether to go on to renaming the device.
	 */
	private class DnaControlSetTask extends
			AsyncTask<String, Void, BLStdControlResult> {
		private BLProgressDialog mBlProgressDialog;
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog
					.createDialog(DeviceBoundActivity.this);
			mBlProgressDialog.show();
		}
		@Override
		protected BLStdControlResult doInBackground(String... params) {
			String paramKey = params[0];
			int paramVal = Integer.parseInt(params[1]);
			// The SDK takes parallel lists: getParams holds the keys and getVals holds one value
			// list per key. Here there is one key with one value, for example ac_pwr → [{idx 1,
			// val 0}].
			BLStdData.Value<Integer> param = new BLStdData.Value<Integer>();
			param.setVal(paramVal);
			param.setIdx(1);
			ArrayList<BLStdData.Value> valList = new ArrayList<BLStdData.Value>();
			valList.add(param);
			BLStdControlParam stdControlParam = new BLStdControlParam();
			stdControlParam.setAct("set");
			stdControlParam.getParams().add(paramKey);
			stdControlParam.getVals().add(valList);
			// dnaControl blocks until the device answers, which is why it runs in doInBackground.
			// A null result is passed on and shown as a generic failure.
			BLStdControlResult result = BLLet.Controller
					.dnaControl(mBldnaDevice.getDid(), null, stdControlParam);
			String params_str = JSON.toJSONString(stdControlParam);
			// Every set attempt is logged with its status and message, whether or not it
			// succeeded. It is logged under this device's did and pid.
			if (result != null) {
				BlAppDataUploadUtils.recordDeviceControl(mBldnaDevice.getDid(), null,
						mBldnaDevice.getPid(), params_str, result.getStatus(),
						result.getMsg());
			}
			return result;
		}
		@Override
		protected void onPostExecute(
				final BLStdControlResult result) {
			super.onPostExecute(result);
			if (null != mBlProgressDialog && null != DeviceBoundActivity.this) {
				mBlProgressDialog.dismiss();
				// Only status 0 counts as success and shows the alert.
				if (result != null && result.getStatus() == 0) {
					BLAlert.OnAlertSelectId mOnAlertSelectId = new BLAlert.OnAlertSelectId() {
						@Override
						public void onClick(int id) {
							// Choice 0 (yes) stores a DeviceStatusInfo built from the set result,
							// the did and the device in AirApplication before opening the rename
							// screen. Choice 1 (no) calls back().
							if (id == 0) {
								AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
								AirApplication.mDid = mBldnaDevice.getDid();
								AirApplication.mBldnaDevice = mBldnaDevice;
								Intent intent = new Intent();
								intent.setClass(DeviceBoundActivity.this, DeviceRenameActivity.class);
								// FLAG_ACTIVITY_NO_HISTORY keeps the rename screen off the back
								// stack once the user leaves it.
								intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
								// onActivityResult ignores this request code and checks only
								// resultCode.
								startActivityForResult(intent, 4);
							}else if(id ==1){
								back();
							}

						}
					};
					BLAlert.showCustomeAlert(DeviceBoundActivity.this,
							"",
							getString(R.string.str_switch_dialog),
							getString(R.string.str_common_yes), getString(R.string.str_common_no),
							mOnAlertSelectId);
				} else if (result == null) {
					BLCommonUtils.toastShow(DeviceBoundActivity.this, R.string.str_common_fail);
				} else {
					// session expired: add the device to the SDK again
					if (result.getStatus() == -3103) {
						BLLet.Controller.addDevice(mBldnaDevice);
					}
					// Any other nonzero status is turned into readable text by
					// BLNetworkErrorMsgUtils.codeMessage.
					BLCommonUtils.toastShow(
							DeviceBoundActivity.this,
							BLNetworkErrorMsgUtils.codeMessage(
									DeviceBoundActivity.this,
									result.getStatus()));
				}
			}
		}
	}

	/**
	 * Reads the device's current state with a "get" action. Status 0 replaces devInfo; any failure
	 * leaves devInfo as it was and shows an error toast.
	 */
	private class DnaControlGetTask extends
			AsyncTask<String, Void, BLStdControlResult> {
		private BLProgressDialog mBlProgressDialog;
		private String devCtrl;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog
					.createDialog(DeviceBoundActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLStdControlResult doInBackground(String... params) {
			String paramKey = params[0];
			BLStdControlParam stdControlParam = new BLStdControlParam();
			stdControlParam.setAct("get");
			BLStdControlResult result = BLLet.Controller
					.dnaControl(mBldnaDevice.getDid(), null, stdControlParam);
			return result;
		}

		@Override
		protected void onPostExecute(final BLStdControlResult result) {
			super.onPostExecute(result);
			if (null != mBlProgressDialog && null != DeviceBoundActivity.this) {
				mBlProgressDialog.dismiss();
				if (result != null
						&& result.getStatus() == 0) {
					devInfo = new DeviceStatusInfo(result);
				} else {
					if (result != null) {
						BLCommonUtils.toastShow(
								DeviceBoundActivity.this,
								BLNetworkErrorMsgUtils.codeMessage(
										DeviceBoundActivity.this,
										result.getStatus()));
					} else {
						BLCommonUtils.toastShow(DeviceBoundActivity.this,
								R.string.str_common_fail);
					}
				}
			}
		}
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 5 (the AC was added) goes back along the add flow to the scanner.
        if (resultCode == 5) {
            setResult(5);
            finish();
        }
    }
}
