/*
 * Compares the device's firmware version with the newest one a server offers, lets the user start
 * an over-the-air update, and then polls the device until the new version shows. Versions come
 * first from intent extras, and onResume fetches them through getFirmwareTask while the server
 * version is unknown. The update button runs updateFirmwareTask; if the device accepts,
 * startQueryTask runs QueryFwTask on a Timer. The tasks and the timer thread write the shared
 * version strings and report through handler messages, so dialogs, toasts and initView run on the
 * UI thread.
 */
package com.ixretra.aircondition.activity.device;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.result.controller.BLFirmwareVersionResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.data.FirmwareTypeInfo;
import com.ixretra.aircondition.data.FirmwareUserResult;
import com.ixretra.aircondition.http.HttpAccessor;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.Timer;
import java.util.TimerTask;

public class DeviceFirmwareActivity extends TitleActivity {

	/**
	 * Versions are decimal integer strings: every comparison runs them through Integer.parseInt,
	 * so a non-numeric value throws.
	 */
	private String currentVersion = "";
	private String serverVersion = "";
	private String updateContent = "";
	private String updateUrl = "";
	private String intentName;

	/**
	 * Polling budget in milliseconds after an update starts. Each poll takes 3000 off the 120000,
	 * giving about 40 polls after the first 10 s delay. Each start of polling resets it to the
	 * full budget.
	 */
	private int queryTime = 120 * 1000;

	private Button updateButton;
	private TextView currentVersionView, serverVersionView, updateContentTextView;
	private BLProgressDialog refreshDialog;
	public static final int SHOW_DIALOG = 0;
	public static final int DISMISS_DIALOG = 1;
    public static final int SUCCESS = 2;
    public static final int FAIL = 3;

    /**
     * Both exist only while polling; stopQueryTask cancels and clears them together.
     */
    private Timer queryTimer;
    private QueryFwTask mQueryFwTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_firmware);
		setTitle(R.string.str_firmware_update,
				getResources().getColor(R.color.ixretra_blue));
		setTitleBackgroundColor(Color.WHITE);
		setBackIVisible(R.drawable.arrow_left);
        intentName = getIntent().getStringExtra("INTENT_NAME");

		findView();
		setListener();
		initData();
		initView();
	}

    @Override
    protected void onResume() {
        super.onResume();
        // Device probing runs every 3000 ms only while the screen is visible; onPause stops it.
        BLLet.Controller.startProbe(3000);
        // Fetches only while the server version is unknown, so returning to the screen after a
        // successful fetch doesn't query again.
        if(TextUtils.isEmpty(serverVersion)) {
            new getFirmwareTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        BLLet.Controller.stopProbe();
    }

    @Override
    protected void onDestroy() {
        // Stops the timer before clearing the handler, so no poll can post a message after the
        // queue is emptied.
        stopQueryTask();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void findView() {
		currentVersionView = (TextView) findViewById(R.id.current_version_tv);
		serverVersionView = (TextView) findViewById(R.id.server_version_tv);
		updateContentTextView = (TextView) findViewById(R.id.updateContent_tv);
		updateButton = (Button) findViewById(R.id.btn_update);
	}

	private void setListener() {
		updateButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void doOnClick(View v) {
				// With any of the three values missing, a press fetches them again instead of
				// updating.
				if (TextUtils.isEmpty(currentVersion)
						|| TextUtils.isEmpty(serverVersion)
						|| TextUtils.isEmpty(updateUrl)) {
					new getFirmwareTask()
							.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
				} else {
					// An update starts only when the device is strictly behind; an equal or newer
					// version makes the press do nothing.
					if (Integer.parseInt(currentVersion) < Integer
							.parseInt(serverVersion)) {
						new updateFirmwareTask()
								.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
					}
				}
			}
		});
	}

	/**
	 * Called at start, after each fetch and after a successful update; with either version empty,
	 * only the version texts change and the button keeps its look.
	 */
	private void initView() {
		currentVersionView.setText(TextUtils.isEmpty(currentVersion) ? ""
				: currentVersion);
		serverVersionView.setText(TextUtils.isEmpty(serverVersion) ? ""
				: serverVersion);
		if (!TextUtils.isEmpty(currentVersion)
				&& !TextUtils.isEmpty(serverVersion)) {
			if (Integer.parseInt(currentVersion) < Integer
					.parseInt(serverVersion)) {
				updateButton.setBackgroundResource(R.drawable.shape_rectangle_skyblue);
				updateContentTextView.setText(updateContent);
			}else {
                updateButton.setBackgroundResource(R.drawable.shape_rectangle_gray);
                updateContentTextView.setText(R.string.str_update_firmware_latest);
            }
		}
	}

	private void initData() {
		// Missing extras leave null, which TextUtils.isEmpty treats as empty, so later checks fall
		// through to a fetch.
		currentVersion = getIntent().getStringExtra(
				"INTENT_FIRMWARE_VERSION");
		serverVersion = getIntent().getStringExtra(
				"INTENT_FIRMWARE_SERVERVERSION");
		updateUrl = getIntent().getStringExtra(
				"INTENT_FIRMWARE_URL");
	}

	private class getFirmwareTask extends AsyncTask<String, Void, BLBaseResult> {

		private BLProgressDialog mBlProgressDialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			mBlProgressDialog = BLProgressDialog
					.createDialog(DeviceFirmwareActivity.this);
			mBlProgressDialog.show();
		}

		@Override
		protected BLBaseResult doInBackground(String... params) {
			BLFirmwareVersionResult queryFwVesion = BLLet.Controller
					.queryFirmwareVersion(AirApplication.mDid);
			// Status 0 means success; on any other result currentVersion is cleared, the server
			// lookup is skipped and onPostExecute shows the device-version failure.
			if (queryFwVesion != null && queryFwVesion.getStatus() == 0) {
				currentVersion = queryFwVesion.getVersion();
			} else {
				currentVersion = "";
			}

			if (!TextUtils.isEmpty(currentVersion)) {
				int devicetype = 20379;
				// m is the version's thousands part: a device version of "10025" gives m = 10,
				// which picks the "10" entry of the server's JSON.
				int m = Integer.parseInt(currentVersion) / 1000;
				String firmwareUrl = "ota.example";
				HttpAccessor httpAccessor = new HttpAccessor(
						DeviceFirmwareActivity.this, 1);

				JSONObject paramsJO = new JSONObject();
				paramsJO.put("account", AirApplication.mBlUserInfoUnits.getAccount());
				FirmwareUserResult result = httpAccessor.execute(
						"https://" + firmwareUrl + "/v1/account/istester", paramsJO.toJSONString(),
						FirmwareUserResult.class);
				if (result != null) {
					String userType = result.getResult();
					String resultStr;
					// testers get firmware from the test server, everyone else from the release server
					if(!TextUtils.isEmpty(userType) && userType.equals("true")) {
						resultStr = httpAccessor.execute("https://" + firmwareUrl
										+ "/getfwversion?devicetype=" + devicetype,
								null, String.class);
					}else {
						firmwareUrl = "fwversions.example";
						resultStr = new HttpAccessor(
								DeviceFirmwareActivity.this, 2).execute("https://" + firmwareUrl
										+ "/getfwversion?devicetype=" + devicetype,
								null, String.class);
					}
					JSONObject resultJo = JSONObject.parseObject(resultStr);
					if (resultJo != null) {
						FirmwareTypeInfo firmwareTypeInfo = JSON.parseObject(resultJo.getString(m + ""), FirmwareTypeInfo.class);
						if (firmwareTypeInfo != null && firmwareTypeInfo.getVersions() != null
								&& !firmwareTypeInfo.getVersions().isEmpty()) {
							try {
								// The server entry holds only the low part, so it is rebuilt on
								// top of m: m = 10 with a first entry of "27" gives "10027", which
								// compares directly with the device version. Only the first entry
								// is used.
								serverVersion = m * 1000 + Integer.parseInt(firmwareTypeInfo.getVersions().get(0).getVersion()) + "";
								updateUrl = firmwareTypeInfo.getVersions().get(0).getUrl();
								updateContent = firmwareTypeInfo.getVersions().get(0).getChangelog().getEn();
							} catch (RuntimeException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			return null;
		}

		protected void onPostExecute(BLBaseResult result) {
			super.onPostExecute(result);
			if (mBlProgressDialog != null && DeviceFirmwareActivity.this != null) {
				mBlProgressDialog.dismiss();

				initView();
				// The device version is checked first, so at most one failure toast shows, naming
				// the earlier stage that failed.
				if (TextUtils.isEmpty(currentVersion)) {
					BLCommonUtils.toastShow(
							DeviceFirmwareActivity.this,
							R.string.str_firmware_device_version_fail);
				} else if (TextUtils.isEmpty(serverVersion)) {
					BLCommonUtils.toastShow(
							DeviceFirmwareActivity.this,
							R.string.str_firmware_server_version_fail);
				}
			}
		}

	}

    private class updateFirmwareTask extends AsyncTask<String, Void, BLBaseResult> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            handler.sendEmptyMessage(SHOW_DIALOG);
        }

        @Override
        protected BLBaseResult doInBackground(String... params) {
            BLBaseResult result = null;
            // Without a URL the SDK isn't called, and the null result ends in a FAIL message.
            if (!TextUtils.isEmpty(updateUrl)) {
                result = BLLet.Controller.updateFirmware(AirApplication.mDid, updateUrl);
            }
            return result;
        }

        protected void onPostExecute(BLBaseResult result) {
            super.onPostExecute(result);
            // Status 0 means the device took the request; the dialog stays up while startQueryTask
            // polls for the new version.
            if (result != null && result.getStatus() == 0) {
                startQueryTask();
            } else if(result != null) {
                handler.sendEmptyMessage(DISMISS_DIALOG);
                // -4001 gets its own message string; any other status is shown together with the
                // SDK's text.
                if(result.getStatus() == -4001) {
                    BLCommonUtils.toastShow(DeviceFirmwareActivity.this, R.string.str_frimware_lan_msg);
                }else {
                    BLCommonUtils.toastShow(DeviceFirmwareActivity.this, result.getStatus() + ": " + result.getMsg());
                }
            }else {
                handler.sendEmptyMessage(FAIL);
            }
        }

    }

    private void startQueryTask() {
        // Stopping first keeps a single poll running; because stopQueryTask always nulls the
        // timer, a fresh Timer is made here, as a cancelled Timer cannot schedule again.
        stopQueryTask();
        handler.sendEmptyMessage(SHOW_DIALOG);
        if (queryTimer == null) {
            queryTimer = new Timer();
        }
        mQueryFwTask = new QueryFwTask();
        queryTime = 120 * 1000;
        // First poll after 10 s, then every 3 s, on the timer's own thread rather than the UI
        // thread.
        queryTimer.schedule(mQueryFwTask, 1000*10, 3 * 1000);
    }

    private void stopQueryTask() {
        // Cancels the task, then the timer; when nothing is running it does nothing, and it can be
        // called from inside QueryFwTask because Timer allows cancel from its own task.
        if (mQueryFwTask != null) {
            mQueryFwTask.cancel();
            mQueryFwTask = null;
        }
        if (queryTimer != null) {
            queryTimer.purge();
            queryTimer.cancel();
            queryTimer = null;
        }
    }

    private class QueryFwTask extends TimerTask {
        @Override
        public void run() {
            // Budget worked through: run 40 brings it to exactly 0, which keeps polling; run 41,
            // at about 130 s, takes it to -3000 and fails unless the device has caught up by then.
            queryTime = queryTime - 3 * 1000;
            BLFirmwareVersionResult queryFirmwareVersion = BLLet.Controller.queryFirmwareVersion(AirApplication.mDid);
            if(queryFirmwareVersion != null && queryFirmwareVersion.getStatus() == 0) {
                currentVersion = queryFirmwareVersion.getVersion();
                // Reaching or passing the server version ends with SUCCESS; the handler, not this
                // thread, stops the timer.
                if(Integer.parseInt(currentVersion) >= Integer.parseInt(serverVersion)) {
                    handler.sendEmptyMessage(SUCCESS);
                }else if(queryTime < 0) {
                    stopQueryTask();
                    handler.sendEmptyMessage(FAIL);
                }
            }else if(queryTime < 0){
                stopQueryTask();
                handler.sendEmptyMessage(FAIL);
            }
        }
    }

	/**
	 * Created on the UI thread along with the activity, so messages posted from the timer thread
	 * do their view work there.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case SHOW_DIALOG:
				// Reuses a dialog that is already showing, so the SHOW_DIALOG sent by both
				// updateFirmwareTask and startQueryTask produces one dialog.
				if (refreshDialog == null || !refreshDialog.isShowing()) {
					refreshDialog = BLProgressDialog
							.createDialog(DeviceFirmwareActivity.this);
					refreshDialog.show();
				}
				break;
			case DISMISS_DIALOG:
				if (refreshDialog != null && DeviceFirmwareActivity.this != null)
					refreshDialog.dismiss();
				break;
            case SUCCESS:
                if (refreshDialog != null && DeviceFirmwareActivity.this != null)
                    refreshDialog.dismiss();
                stopQueryTask();
                // Re-renders with the currentVersion the poll stored, which is now at least
                // serverVersion, so the button turns gray and shows the latest-version text.
                initView();
                BLCommonUtils.toastShow(DeviceFirmwareActivity.this, R.string.str_common_success);
                break;
            case FAIL:
                if (refreshDialog != null && DeviceFirmwareActivity.this != null)
                    refreshDialog.dismiss();
                BLCommonUtils.toastShow(DeviceFirmwareActivity.this, R.string.str_common_fail);
                break;
			default:
				break;
			}
		}
	};

}
