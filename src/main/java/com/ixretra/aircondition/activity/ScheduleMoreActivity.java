/*
 * Shows the device's schedule switch and a delete button, and sends each change to the air
 * conditioner through the BroadLink SDK. Each control starts a DnaControlSetTask with a parameter
 * name and a value. The task writes that one value to the device and records the control for
 * upload. It then keeps the server's time task in step by querying it and updating, deleting or
 * adding it. The shared AirApplication.mDeviceStatusInfo is read to build values and to set the
 * switch, and it is replaced with the device's reply after a successful write.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.device.DeviceControlActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.BaseResult;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.GetSchduleInfoResult;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ScheduleMoreActivity
 * @Description: 更多定时设置
 */
public class ScheduleMoreActivity extends TitleActivity {

	private Button deleteButton = null;
	private CheckBox schSwitchCheckBox = null;
	private TextView newScheduleTextView = null;
	private TextView switchTextView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_schedule_more);
		setTitle(R.string.str_device_schedule, Color.BLACK);
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);

		// findView must run first because setListener and initView use the views it looks up;
		// initView runs last so the switch shows the stored status.
		findView();
		setListener();
		initData();
		initView();
	}

	private void findView() {
		deleteButton = (Button) findViewById(R.id.btn_next);
		schSwitchCheckBox = (CheckBox) findViewById(R.id.sch_switch);
	}

	private void setListener() {
		deleteButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// Only choice 0, the confirm button, sends anything; any other choice closes the
				// dialog with no change.
				BLAlert.OnAlertSelectId callback = new BLAlert.OnAlertSelectId() {

					@Override
					public void onClick(int whichId) {
						switch (whichId) {
						case 0: {
							// 清空
							new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
									new String[] { "ac_timingenable", "0" });
							break;
						}
						default:
							break;
						}
					}
				};
				BLAlert.showCustomeAlert(ScheduleMoreActivity.this, getString(R.string.str_common_delete), getString(R.string.str_schedule_dialog),
						getString(R.string.str_common_confirm), getString(R.string.str_common_cancel), callback);
			}
		});
		schSwitchCheckBox.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// isChecked already holds the new state when the click arrives, so it decides
				// between enabling and disabling.
				if (schSwitchCheckBox.isChecked()) {
					// 开启定时
					String timingValue = "01|"+AirApplication.mDeviceStatusInfo.getAc_timingtime().substring(3);
					new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
							new String[] { "ac_timingtime", timingValue });
				} else {
					String timingValue = "00|"+AirApplication.mDeviceStatusInfo.getAc_timingtime().substring(3);
					// 关闭定时
					new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
							new String[] { "ac_timingtime", timingValue });
				}
			}
		});
	}

	private void initView() {
		// The switch is checked only when the enable field is exactly "01"; any other value leaves
		// it unchecked. The task calls this again after every write, so a failed write puts the
		// switch back to the stored state.
		if (ACCommonUtils.getAcScheduleEnable(AirApplication.mDeviceStatusInfo).equals("01")) {
			schSwitchCheckBox.setChecked(true);
		}else {
			schSwitchCheckBox.setChecked(false);
		}
	}
		
	private void initData() {
	}

	/**
	 * Runs one device write off the UI thread and shows a progress dialog until it ends; params
	 * are the parameter name, then its value.
	 */
	private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {

		private BLProgressDialog mBlProgressDialog = null;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog.createDialog(ScheduleMoreActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLStdControlResult doInBackground(String... params) {
			String paramsName = params[0];
			String value = params[1];
			BLStdData.Value val = new BLStdData.Value();
			// The literal "0" is sent as an integer and every other value as a string, so
			// "ac_timingenable" gets 0 while a timing string such as "01|..." goes as text.
			if (value.equals("0")) {
				int a = Integer.parseInt(value);
				val.setVal(a);
			} else {
				val.setVal(value);
			}
			val.setIdx(1);
			List<BLStdData.Value> values = new ArrayList<BLStdData.Value>();
			values.add(val);
			BLStdControlParam std = new BLStdControlParam();
			std.setAct("set");
			std.getParams().add(paramsName);
			std.getVals().add(values);

			BLStdControlResult result = BLLet.Controller.dnaControl(AirApplication.mDid, null, std);
			// 上传日志
			String content = JSON.toJSONString(std);
			if (result != null) {
				BlAppDataUploadUtils.recordDeviceControl(AirApplication.mDid, null, AirApplication.mPid, content,
						result.getStatus(), result.getMsg());
			}
			// Server sync happens only when the device accepted the write and the stored status
			// has a serial number; scheduleNum is counted from the device's reply, not from the
			// old status.
			if (result != null && result.getStatus() == 0 && !TextUtils.isEmpty(AirApplication.mDeviceStatusInfo.getSn())) {
				DeviceStatusInfo dnaInfo = new DeviceStatusInfo(result);
				int scheduleNum = ACCommonUtils.getAcScheduleNumber(dnaInfo);
				HttpAccessor httpAccessor = new HttpAccessor(ScheduleMoreActivity.this, 1);
				JSONObject jsonObject = new JSONObject();
				jsonObject.put("devsn", AirApplication.mDeviceStatusInfo.getSn());
				String schResult = httpAccessor.execute(BLApiUrls.Ixretra.QUERY_TIMETASK(), jsonObject.toJSONString(), String.class);
				GetSchduleInfoResult schInfoResult = JSON.parseObject(schResult, GetSchduleInfoResult.class);
				if (schInfoResult != null && schInfoResult.getStatus() == 0) {

					if (!TextUtils.isEmpty(schInfoResult.getTaskinfo())) {// 预约不为空
						// When the server already has a task, more than one schedule on the device
						// means the task is rewritten with the new value; one or none means it is
						// deleted.
						if (scheduleNum > 1) {// 多个预约,修改预约
							HttpAccessor httpAccessor2 = new HttpAccessor(ScheduleMoreActivity.this, 1);
							JSONObject jsonObject2 = new JSONObject();
							jsonObject2.put("devsn", AirApplication.mDeviceStatusInfo.getSn());
							jsonObject2.put("taskinfo", value);
							String result2 = httpAccessor2.execute(BLApiUrls.Ixretra.UPDATE_TIMETASK(), jsonObject2.toJSONString(),
									String.class);
							BaseResult updateResult = JSON.parseObject(result2, BaseResult.class);
						} else {// 一个预约，删除预约
							HttpAccessor httpAccessor2 = new HttpAccessor(ScheduleMoreActivity.this, 1);
							JSONObject jsonObject2 = new JSONObject();
							jsonObject2.put("devsn", AirApplication.mDeviceStatusInfo.getSn());
							String result2 = httpAccessor2.execute(BLApiUrls.Ixretra.DELETE_TIMETASK(), jsonObject2.toJSONString(),
									String.class);
							BaseResult udeleteResult = JSON.parseObject(result2, BaseResult.class);
						}
					} else {// 预约为空
						// When the server has no task, one is added only if the device reports
						// more than one schedule; otherwise nothing is sent.
						if (scheduleNum > 1) {// 新增预约
							HttpAccessor httpAccessor2 = new HttpAccessor(ScheduleMoreActivity.this, 1);
							JSONObject jsonObject2 = new JSONObject();
							jsonObject2.put("devsn", AirApplication.mDeviceStatusInfo.getSn());
							jsonObject2.put("taskinfo", value);
							String result2 = httpAccessor2.execute(BLApiUrls.Ixretra.ADD_TIMETASK(), jsonObject2.toJSONString(),
									String.class);
							BaseResult addResult = JSON.parseObject(result2, BaseResult.class);
						}
					}
				}
			}
			// The server calls do not change the return value; onPostExecute sees only the
			// device's reply.
			return result;
		}

		@Override
		protected void onPostExecute(BLStdControlResult result) {
			super.onPostExecute(result);
			if (mBlProgressDialog == null || ScheduleMoreActivity.this == null) {
				return;
			}
			mBlProgressDialog.dismiss();
			// On success the reply becomes the shared status; if it then counts no schedules, the
			// control screen is brought to the front with CLEAR_TOP and this screen closes.
			if (result != null && result.getStatus() == 0) {
				AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
				initView();
				int num = ACCommonUtils.getAcScheduleNumber(AirApplication.mDeviceStatusInfo);
				if (num <= 0) {
					Intent intent = new Intent();
					intent.setClass(ScheduleMoreActivity.this, DeviceControlActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					back();
				}
			} else {
				// On failure the shared status is kept, and the toast shows the message for the
				// SDK status code, or a generic failure when there was no reply.
				if (result != null) {
					initView();
					BLCommonUtils.toastShow(ScheduleMoreActivity.this, BLNetworkErrorMsgUtils.codeMessage(ScheduleMoreActivity.this, result.getStatus()));
				} else {
					initView();
					BLCommonUtils.toastShow(ScheduleMoreActivity.this, R.string.str_common_fail);
				}
			}
		}
	}
}
