/*
 * Lets the user pick Celsius or Fahrenheit for the air conditioner. The list is built from two
 * string ids and checked from the shared device status. Tapping a row sends a standard "set
 * tempunit" control through DnaControlSetTask off the UI thread and records it for upload. On
 * success the returned status replaces AirApplication.mDeviceStatusInfo and the screen closes;
 * otherwise a toast shows the message for the status code.
 */
package com.ixretra.aircondition.activity.device;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ListView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.DaySelectAdapter;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.view.BLProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceTempUnitActivity extends TitleActivity {
	
	private ListView tempUnitListView;
	private Button confirmButton;
	/**
	 * Row order matters: index 0 is centigrade, index 1 fahrenheit, and initView checks rows by
	 * that order.
	 */
	private List<Integer> tempUnitList;

	private String Did;

	private DaySelectAdapter mTextAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_temp_unit);
		setTitle(R.string.str_device_temp_unit,
				getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);

		// The device id is copied once here; sends use this copy, while the upload record reads
		// AirApplication.mDid.
		Did = AirApplication.mDid;

		findView();
		setListener();
		// initData must come before initView, which builds the adapter from tempUnitList.
		initData();
		initView();
	}

	private void findView() {
		confirmButton = (Button) findViewById(R.id.btn_next);
		tempUnitListView = (ListView) findViewById(R.id.tempunit_list);
	}

	private void setListener() {
		tempUnitListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row view is cast to CheckedTextView, and its shown text is turned into the
				// device's unit value by ACCommonUtils.getAcTempUnit; doInBackground parses that
				// value as an integer.
				CheckedTextView checkedTextView = (CheckedTextView) view;
				String value = checkedTextView.getText().toString();
				new DnaControlSetTask()
						.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "tempunit", ACCommonUtils.getAcTempUnit(value, DeviceTempUnitActivity.this));
			}
		});
	}

	private void initView() {
		mTextAdapter = new DaySelectAdapter(this, tempUnitList);
		tempUnitListView.setAdapter(mTextAdapter);
		// Status "1" checks the centigrade row; any other value checks fahrenheit.
		if (AirApplication.mDeviceStatusInfo.getTempunit().equals("1")) {
			tempUnitListView.setItemChecked(0, true);
		} else {
			tempUnitListView.setItemChecked(1, true);
		}
	}

	private void initData() {
		tempUnitList = new ArrayList<>();
		tempUnitList.add(R.string.str_device_centigrade);
		tempUnitList.add(R.string.str_device_fahrenheit);
	}

	private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {

		private BLProgressDialog mBlProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceTempUnitActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLStdControlResult doInBackground(String... params) {
			// params[0] is the property name and params[1] its value as a decimal string; a
			// non-numeric value throws NumberFormatException.
			String key = params[0];
			int value =Integer.parseInt(params[1]);

			// params and vals are parallel lists: the key at position i takes the value list at
			// position i, here one value with index 1.
			BLStdData.Value setParam1 = new BLStdData.Value();
			setParam1.setVal(value);
			setParam1.setIdx(1);
			List<BLStdData.Value> valList = new ArrayList<>();
			valList.add(setParam1);

			BLStdControlParam blStdControlParam = new BLStdControlParam();
			blStdControlParam.setAct("set");
			blStdControlParam.getParams().add(key);
			blStdControlParam.getVals().add(valList);

			BLStdControlResult blStdControlResult = BLLet.Controller.dnaControl(Did,
                    null, blStdControlParam);

			//数据统计
            String reqJson = JSON.toJSONString(blStdControlParam);
            // Every send is recorded, success or not, with the request JSON and the result's
            // status and message.
            BlAppDataUploadUtils.recordDeviceControl(AirApplication.mDid, null, AirApplication.mPid, reqJson,
                    blStdControlResult.getStatus(), blStdControlResult.getMsg());
			return blStdControlResult;
		}

		@Override
		protected void onPostExecute(BLStdControlResult blStdControlResult) {
			super.onPostExecute(blStdControlResult);
			// The dialog is dismissed only while the activity isn't finishing.
			if (mBlProgressDialog != null) {
				if (!DeviceTempUnitActivity.this.isFinishing()) {
					mBlProgressDialog.dismiss();
				}
				// On status 0 the result becomes the shared status, the list is re-checked from
				// it, and back() closes the screen.
				if (blStdControlResult != null && blStdControlResult.getStatus() == 0) {
					AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(blStdControlResult);
					initView();
					back();
				} else {
					BLCommonUtils.toastShow(DeviceTempUnitActivity.this, BLNetworkErrorMsgUtils
							.codeMessage(DeviceTempUnitActivity.this, blStdControlResult.getStatus()));
				}
			}
		}

	}
}
