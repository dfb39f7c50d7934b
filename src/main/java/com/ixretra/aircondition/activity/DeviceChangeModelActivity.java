/*
 * Lists the QR-code model numbers of all products in one cloud category and lets the user write
 * one of them to the device held in AirApplication.mBldnaDevice. On resume and on pull-to-refresh,
 * GetModelNumber fetches the product list and flattens each product's QR codes into
 * deviceModelInfos, the list the adapter shows, while modelHandler drives the refresh spinner.
 * Tapping a row asks for confirmation. SetModelNumberTask then looks the code up on the server,
 * sends it to the device as the modelnumber attribute, and on success returns to
 * DeviceListActivity.
 */
package com.ixretra.aircondition.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.adapter.DeviceChangeModelAdapter;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BlAppDataUploadUtils;
import com.ixretra.aircondition.data.DeviceModelInfo;
import com.ixretra.aircondition.data.ProducetListResult;
import com.ixretra.aircondition.data.ProductDetailResult;
import com.ixretra.aircondition.data.ProductListInfo;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnItemSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceChangeModelActivity extends TitleActivity {

	private static final String TAG = "DeviceChangeModelActivi";

	private ListView deviceModelListView;
	private String modelNumber;
	/**
	 * Shared with mModelAdapter. It is cleared and refilled in place so the adapter keeps the same
	 * reference, and the adapter is then notified.
	 */
	private List<DeviceModelInfo> deviceModelInfos = new ArrayList<DeviceModelInfo>();

	private DeviceChangeModelAdapter mModelAdapter;
	
	private SwipeRefreshLayout refreshLayout;
	/**
	 * what codes for modelHandler: UPDATE refreshes the adapter, REFRESH_COMPLETE stops the
	 * spinner and START_REFRESH starts it.
	 */
	public static final int UPDATE = 1;
	public static final int REFRESH_COMPLETE = 2;
	public static final int START_REFRESH = 3;
	
	private static final int REFRESH_TIME = 4000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_change_model);
		setTitle(R.string.str_change_model,
				getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
		modelNumber = getIntent().getStringExtra("INTENT_MODELNUMBER");
		findView();
		setListener();
		// mModelAdapter must exist before any fetch result arrives, because onPostExecute notifies
		// it. onCreate builds it before onResume starts the first fetch.
		initView();
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The spinner is switched on by hand because a fetch started from code does not go through
		// the pull gesture that shows it.
		modelHandler.sendEmptyMessage(START_REFRESH);
		new GetModelNumber().executeOnExecutor(
				AirApplication.FULL_TASK_EXECUTOR);
	}

	private Handler modelHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case UPDATE:
				mModelAdapter.notifyDataSetChanged();
				break;
				
			case REFRESH_COMPLETE:
				refreshLayout.setRefreshing(false);
				break;
				
			case START_REFRESH:
				refreshLayout.setRefreshing(true);
				break;
			}
		}
	};

	private void findView() {
		deviceModelListView = (ListView) findViewById(R.id.device_model_listView);
		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshLayout);
	}

	private void setListener() {
		deviceModelListView.setOnItemClickListener(new OnItemSingleClickListener() {
			@Override
			public void doOnClick(AdapterView<?> adapterView, View view, final int position, long id) {
				BLAlert.OnAlertSelectId mOnAlertSelectId = new BLAlert.OnAlertSelectId() {
					@Override
					public void onClick(int id) {
						// Choice 0 (confirm) looks up the model number of the tapped row by its
						// position; choice 1 (cancel) does nothing.
						if (id == 1) {
						} else if(id ==0){
							String modelNumber = deviceModelInfos.get(position)
									.getModelNumber();
							new SetModelNumberTask().executeOnExecutor(
									AirApplication.FULL_TASK_EXECUTOR,
									new String[] { modelNumber });
						}

					}
				};
				BLAlert.showCustomeAlert(DeviceChangeModelActivity.this, "",
						getString(R.string.str_change_model_msg), getString(R.string.str_common_confirm),
						getString(R.string.str_common_cancel),
						mOnAlertSelectId);
			}
		});
		
		refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				new GetModelNumber().executeOnExecutor(
						AirApplication.FULL_TASK_EXECUTOR);
			}
		});
		
	}

	private void initView() {
		mModelAdapter = new DeviceChangeModelAdapter(this, deviceModelInfos);
		deviceModelListView.setAdapter(mModelAdapter);
	}

	private void initData() {

	}

	private class SetModelNumberTask extends
			AsyncTask<String, Void, BLBaseResult> {
		private BLProgressDialog mBlProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog
					.createDialog(DeviceChangeModelActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLBaseResult doInBackground(String... params) {

			String modelNumber = params[0];
			HttpAccessor accessor = new HttpAccessor(
					DeviceChangeModelActivity.this, 1);
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("qrcode", modelNumber);
			// The server's answer to the qrcode lookup is parsed into ProductDetailResult. A null
			// parse, a nonzero error or an empty pid returns null without touching the device, and
			// onPostExecute shows that as a failure.
			ProductDetailResult productDetailResult = JSON.parseObject(
					accessor.execute(BLApiUrls.Ixretra.GET_DEV_PID_QRCODE(),
							jsonObject.toJSONString(), String.class),
					ProductDetailResult.class);

			if (productDetailResult != null
					&& productDetailResult.getError() == 0) {

				if (TextUtils.isEmpty(productDetailResult.getProductinfo()
						.getPid())) {
					return null;
				} else {
					// The target device comes from the shared AirApplication.mBldnaDevice field
					// rather than from an intent extra. The model number is sent as a string value
					// at index 1 under the modelnumber key.
					BLDNADevice mBldnaDevice = AirApplication.mBldnaDevice;
					BLStdData.Value<String> param = new BLStdData.Value<String>();
					param.setVal(modelNumber);
					param.setIdx(1);
					ArrayList<BLStdData.Value> valList = new ArrayList<BLStdData.Value>();
					valList.add(param);
					BLStdControlParam stdControlParam = new BLStdControlParam();
					stdControlParam.setAct("set");
					stdControlParam.getParams().add("modelnumber");
					stdControlParam.getVals().add(valList);
					BLStdControlResult result = BLLet.Controller.dnaControl(
							mBldnaDevice.getDid(), null,
							stdControlParam);
					String params_str = JSON.toJSONString(stdControlParam);
					// Only non-null results are recorded, with their status and message under the
					// device's did and pid.
					if (result != null) {
						BlAppDataUploadUtils.recordDeviceControl(
								mBldnaDevice.getDid(), null, mBldnaDevice.getPid(),
								params_str, result.getStatus(), result.getMsg());
					}
					return result;
				}
			} else {
				return null;
			}
		}

		@Override
		protected void onPostExecute(BLBaseResult result) {
			super.onPostExecute(result);
			if (null != mBlProgressDialog
					&& null != DeviceChangeModelActivity.this) {
				mBlProgressDialog.dismiss();
				if (result != null && result.getStatus() == 0) {
					Intent intent = new Intent();
					intent.setClass(DeviceChangeModelActivity.this,
							DeviceListActivity.class);
					// FLAG_ACTIVITY_CLEAR_TOP returns to a DeviceListActivity already in the stack
					// and finishes the screens above it, this one included.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				} else {
					BLCommonUtils.toastShow(DeviceChangeModelActivity.this,
							R.string.str_common_fail);
				}
			}
		}
	}

	private class GetModelNumber extends
			AsyncTask<String, Void, ProducetListResult> {
		private String devCtrl;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ProducetListResult doInBackground(String... params) {
			// The query parameters carry the logged-in user's id and session from
			// AirApplication.mBlUserInfoUnits. The JSON body picks one category by its id.
			Map<String, String> parameter = new HashMap<String, String>();
			parameter.put("userid", AirApplication.mBlUserInfoUnits.getUserid());
			parameter.put("loginsession", AirApplication.mBlUserInfoUnits.getLoginsession());
			parameter.put("system", "android");
			parameter.put("licenseid", "YOUR_LICENSE_ID");
			parameter.put("language", "zh-cn");

			HttpAccessor accessor = new HttpAccessor(DeviceChangeModelActivity.this,
					1);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("categoryid", "d7c8e29fea35ee8e6997ae4db77ac22e");

			return JSON.parseObject(accessor.execute(
					BLApiUrls.Ixretra.GET_CATEGORY_LIST(), parameter,
					jsonObject.toJSONString(), String.class),
					ProducetListResult.class);
		}

		@Override
		protected void onPostExecute(ProducetListResult result) {
			super.onPostExecute(result);
			// Status 0 with a product list rebuilds the rows. A missing list shows a general
			// failure, and a nonzero status or an unparsable reply shows a network error. Each
			// branch sends REFRESH_COMPLETE so the spinner stops.
			if (result != null && result.getStatus() == 0) {
				if (result.getProductlist() != null) {
					deviceModelInfos.clear();
					List<ProductListInfo> productInfos = new ArrayList<ProductListInfo>();
					productInfos.addAll(result.getProductlist());
					// Each QR code becomes its own row, built from the code twice and the
					// product's shortcut icon. For example, a product with codes A and B gives two
					// rows that share one icon.
					for (int i = 0; i < productInfos.size(); i++) {
						List<String> qRCodes = new ArrayList<String>();
						qRCodes.clear();
						qRCodes.addAll(productInfos.get(i).getQrcodes());
						for (int j = 0; j < qRCodes.size(); j++) {
							DeviceModelInfo deviceModelInfo = new DeviceModelInfo(
									qRCodes.get(j), qRCodes.get(j),
									productInfos.get(i).getShortcuticon());
							deviceModelInfos.add(deviceModelInfo);
						}

					}
					// onPostExecute already runs on the UI thread, so the adapter is notified
					// directly rather than through UPDATE.
					mModelAdapter.notifyDataSetChanged();
					modelHandler.sendEmptyMessage(REFRESH_COMPLETE);
				} else {
					modelHandler.sendEmptyMessage(REFRESH_COMPLETE);
					BLCommonUtils.toastShow(DeviceChangeModelActivity.this,
							R.string.str_common_fail);
				}
			} else {
				modelHandler.sendEmptyMessage(REFRESH_COMPLETE);
					BLCommonUtils.toastShow(DeviceChangeModelActivity.this,
							R.string.str_err_network);
			}
		}
	}

}
