/*
 * Lists the operating modes that the first device profile supports, then either sends the chosen
 * mode to the device or returns it to the caller. onCreate runs findView, setListener, initData
 * and initView in that order, so modeList and setMode exist before the first tap. With no schedule
 * tag, a tap is checked against the current mode and sent as an "ac_mode" set command by
 * DnaControlSetTask, which refreshes AirApplication.mDeviceStatusInfo on success and closes. With
 * a tag, the chosen mode name is returned in INTENT_MODE without any checks.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.adapter.TextAdapter;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.data.BLDevProfileInftsValueInfo;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.view.BLProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceModeActivity extends TitleActivity {

	private ListView modeListView;
	private Button configureButton;
	private TextAdapter mTextAdapter;

	/**
	 * Holds string resource ids in display order, unlike the fan screen, which holds raw profile
	 * values.
	 */
	private List<Integer> modeList;

	private String did;
	/**
	 * Empty or null selects live control; any other value selects schedule editing.
	 */
	private String tag;

	private String setMode;
	private String setFan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_mode);
		setTitle(R.string.str_device_mode, Color.BLACK);
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);

		did = AirApplication.mDid;
		tag = getIntent().getStringExtra("INTENT_SCHEDULE_TAG");

		findView();
		setListener();
		initData();
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}


	private void findView() {
		modeListView = (ListView) findViewById(R.id.mode_list);

		configureButton = (Button) findViewById(R.id.btn_configure);

	}

	private void setListener() {

		modeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				TextView textView = (TextView) view.findViewById(R.id.textcontent_tv);

				// In live mode setMode has already been replaced by initView with the device's
				// current mode, so these checks use the device's real state.
				if (TextUtils.isEmpty(tag)) {
					String mode = textView.getText().toString();

					// The heating entry is accepted only while the device is in heat mode, and
					// economy only in cool or heat; a refusal rebuilds the list from the unchanged
					// status so the checked row resets.
					if (mode.equals(getString(R.string.str_mode_heating))) {
						if (!setMode.equals(getString(R.string.str_mode_heat))) {
							BLCommonUtils.toastShow(DeviceModeActivity.this, R.string.str_mutex_heating_eight);
							initView();
							return;
						}

					} else if (mode.equals(getString(R.string.str_mode_economy))) {
						if (!setMode.equals(getString(R.string.str_mode_cool)) && !setMode.equals(getString(R.string.str_mode_heat))) {
							BLCommonUtils.toastShow(DeviceModeActivity.this, R.string.str_mutex_eco);
							initView();
							return;
						}
					}

					// The label is mapped back to its ac_mode value and sent as a string for
					// doInBackground to parse.
					new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
							"ac_mode", ACCommonUtils.getAcMode(textView.getText().toString(), DeviceModeActivity.this) + "");

				} else {
					String mode = textView.getText().toString();
					Intent intent = new Intent();
					intent.putExtra("INTENT_MODE", mode);
					setResult(RESULT_OK, intent);
					back();
				}
			}
		});
	}

	private void initData() {
		modeList = new ArrayList<Integer>();
		// Only the first entry of mDevSuidInfos is read.
		BLDevProfileInftsValueInfo ac_mode = AirApplication.mDevSuidInfos.get(0).getIntfValue("ac_mode").get(0);
		List<Integer> intList=new ArrayList<Integer>(ac_mode.getIn());
		// remove(0) removes by index here, dropping the first element of the "in" list, not the
		// value 0.
		intList.remove(0);

		// The checks fix the order as 4, 0, 1, 2, 3, 6, 7, and the label for 6 depends on
		// BLSettings.displayHeat; e.g. intList [3, 0, 6] with displayHeat "1" gives cool, fan,
		// ten_heat.
		if (intList.contains(4)) {
			modeList.add(R.string.str_mode_auto);
		}
		if (intList.contains(0)) {
			modeList.add(R.string.str_mode_cool);
		}
		if (intList.contains(1)) {
			modeList.add(R.string.str_mode_heat);
		}
		if (intList.contains(2)) {
			modeList.add(R.string.str_mode_dry);
		}
		if (intList.contains(3)) {
			modeList.add(R.string.str_mode_fan);
		}
		if (intList.contains(6)) {
			if (BLSettings.displayHeat.equals("1")) {
				modeList.add(R.string.str_mode_ten_heat);
			} else {
				modeList.add(R.string.str_mode_eight_heat);
			}
		}
		if (intList.contains(7)) {
			modeList.add(R.string.str_mode_twelve_heat);
		}
		setMode = getIntent().getStringExtra("INTENT_MODE");
		setFan = getIntent().getStringExtra("INTENT_FAN");
	}

	/**
	 * Marks the row whose label equals setMode; with no match selectPosition stays 0 and nothing
	 * is checked.
	 */
	private void initView() {

		int selectPosition = 0;

		if (TextUtils.isEmpty(tag)) {
			setMode = ACCommonUtils.getAcModeName(AirApplication.mDeviceStatusInfo, this);
			for (int i = 0; i < modeList.size(); i++) {
				if (getString(modeList.get(i)).equals(setMode)) {
					selectPosition = i;
					modeListView.setItemChecked(selectPosition, true);
					break;
				}
			}
		} else {

			for (int i = 0; i < modeList.size(); i++) {
				if (getString(modeList.get(i)).equals(setMode)) {
					selectPosition = i;
					modeListView.setItemChecked(selectPosition, true);
					break;
				}
			}

		}

		modeListView.addFooterView(new View(this));
		mTextAdapter = new TextAdapter(this, modeList, "MENU_MODE", selectPosition);
		modeListView.setAdapter(mTextAdapter);
	}

	/**
	 * Sends one "set" command for the given field with the value at index 1, with a progress
	 * dialog shown for its duration.
	 */
	private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {

		private BLProgressDialog mBlProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(DeviceModeActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLStdControlResult doInBackground(String... args) {
			String field = args[0];
			int value = Integer.parseInt(args[1]);

			BLStdData.Value<Integer> val =  new BLStdData.Value<Integer>();
			val.setVal(value);
			val.setIdx(1);

			ArrayList<BLStdData.Value> vals = new ArrayList<BLStdData.Value>();
			vals.add(val);

			BLStdControlParam param = new BLStdControlParam();
			param.setAct("set");
			param.getParams().add(field);
			param.getVals().add(vals);

			// Runs off the UI thread and uses the device id captured in onCreate.
			return BLLet.Controller.dnaControl(did,null,param);
		}

		@Override
		protected void onPostExecute(BLStdControlResult result) {
			super.onPostExecute(result);
			if(null == mBlProgressDialog || DeviceModeActivity.this ==null){
				return;
			}
			mBlProgressDialog.dismiss();
			if (result!=null &&
					result.getStatus() == 0) {
				//Odświeżenie danych stanu w pamięci
				AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
				// The list is reselected from the new status before the empty OK result closes the
				// screen.
				initView();

				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				back();
			} else {
				// On failure the old status is shown again, with an error message from the status
				// code, or a generic one when there is no result.
				initView();
				if (result != null) {
					BLCommonUtils.toastShow(DeviceModeActivity.this, BLNetworkErrorMsgUtils.codeMessage(DeviceModeActivity.this, result.getStatus()));
				} else {
					BLCommonUtils.toastShow(DeviceModeActivity.this, R.string.str_common_fail);
				}
			}
		}
	}

}
