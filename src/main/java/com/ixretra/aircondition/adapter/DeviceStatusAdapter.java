/*
 * Binds each device's connection state, temperature label and air-conditioner status (power, mode,
 * fan, swing) into a list row, and lets the power icon switch the unit on or off. A tap starts a
 * DnaControlSetTask on the application's shared executor, which sends one "set" command through
 * the SDK while a progress dialog is shown. On success it writes the returned status, a rebuilt
 * temperature label and the re-queried state into the matching entry of AirApplication.mDevList,
 * then posts UPDATE_DEVICE to the handler supplied by the host so it can redraw. On failure it
 * dismisses the dialog and shows a toast.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLConfigParam;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.DeviceListActivity;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class DeviceStatusAdapter extends ArrayAdapter<DeviceTempInfo> {

    /**
     * Handler owned by the hosting screen; the adapter only posts DeviceListActivity.UPDATE_DEVICE
     * to it, after a successful command.
     */
    private Handler            handler;

    public DeviceStatusAdapter(Context context, List<DeviceTempInfo> infos, Handler handler) {
        super(context, 0, infos);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DeviceTempInfo devInfo = getItem(position);
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_devicestatus_list, null);
            mViewHolder.devItemLayout = (LinearLayout) convertView.findViewById(R.id.device_list_item_layout);
            mViewHolder.onlineStatusImageView = (ImageView) convertView.findViewById(R.id.online_status_iv);
            mViewHolder.devNameTextView = (TextView) convertView.findViewById(R.id.devName_tv);
            mViewHolder.onlineStatusTextView = (TextView) convertView.findViewById(R.id.online_status_tv);
            mViewHolder.devMacTextView = (TextView) convertView.findViewById(R.id.devMac_tv);
            mViewHolder.switchImageView = (ImageView) convertView.findViewById(R.id.switch_iv);
            mViewHolder.warningTextView = (TextView) convertView.findViewById(R.id.warning_tv);
            mViewHolder.devStatusLayout = (LinearLayout) convertView.findViewById(R.id.devStatus_layout);
            mViewHolder.devModeView = (ImageView) convertView.findViewById(R.id.devMode_iv);
            mViewHolder.devFanView = (ImageView) convertView.findViewById(R.id.devFan_iv);
            mViewHolder.devSwingHorView = (ImageView) convertView.findViewById(R.id.devSwing_hor_iv);
            mViewHolder.devSwingVerView = (ImageView) convertView.findViewById(R.id.devSwing_ver_iv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        final BLDNADevice device = devInfo.getBldnaDevice();
        final String temp = devInfo.getTemp();
        final DeviceStatusInfo deviceStatusInfo = devInfo.getDeviceStatusInfo();
        // The row title comes from the family module name, not the SDK device name. The
        // temperature label fills the status text and may be replaced further down.
        mViewHolder.devNameTextView.setText(devInfo.getFamilyModuleInfo().getName());
        mViewHolder.onlineStatusTextView.setText(temp);
        // State 3 draws the offline icon on a grey background, state 1 the online icon on white,
        // and state 2 the remote icon on white.
        switch (device.getState()) {
            case 3:
                mViewHolder.onlineStatusImageView.setImageResource(R.drawable.offline);
                mViewHolder.devItemLayout.setBackgroundResource(R.color.wild_sand);
                mViewHolder.warningTextView.setVisibility(View.GONE);
                break;
            case 1:
                mViewHolder.onlineStatusImageView.setImageResource(R.drawable.online);
                mViewHolder.devItemLayout.setBackgroundResource(R.color.white);
                mViewHolder.warningTextView.setVisibility(View.GONE);
                break;
            case 2:
                mViewHolder.onlineStatusImageView.setImageResource(R.drawable.remote);
                mViewHolder.devItemLayout.setBackgroundResource(R.color.white);
                mViewHolder.warningTextView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        // Detailed status is shown only when a status snapshot exists and the device is not in
        // state 3. Otherwise one of the two branches below hides the status strip and shows the
        // offline switch icon.
        if (deviceStatusInfo != null && device.getState() != 3) {
            // A power value of "1" means on; any other string, such as "0", shows the off icon.
            mViewHolder.switchImageView.setImageResource(deviceStatusInfo.getAc_pwr().equals("1")? R.drawable.devlist_power_on : R.drawable.devlist_power_off);

            if (deviceStatusInfo.getAc_pwr().equals("1")) {
                mViewHolder.devStatusLayout.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.devStatusLayout.setVisibility(View.INVISIBLE);
                // When the unit is off, the temperature text set above is replaced with the
                // device-off message. The strip is made INVISIBLE rather than GONE, so it keeps
                // its space in the layout.
                mViewHolder.onlineStatusTextView.setText(R.string.str_device_off);
            }
            // Mode and fan icons are set even while powered off, so they are already correct if
            // the strip becomes visible on a later bind.
            mViewHolder.devModeView.setImageResource(ACCommonUtils.getAcModeIcon(deviceStatusInfo.getAc_mode()));
            mViewHolder.devFanView.setImageResource(ACCommonUtils.getAcFanIcon(deviceStatusInfo.getAc_mark()));

            String ver = deviceStatusInfo.getAc_vdir();
            String hor = deviceStatusInfo.getAc_hdir();
            // Each swing icon appears only for the value "1" and is otherwise GONE, so the strip
            // closes up around the icons that remain.
            if (ver.equals("1")) {
                mViewHolder.devSwingVerView.setVisibility(View.VISIBLE);
                mViewHolder.devSwingVerView.setImageResource(R.drawable.swing_up_down_dark);
            } else {
                mViewHolder.devSwingVerView.setVisibility(View.GONE);
            }
            if (hor.equals("1")) {
                mViewHolder.devSwingHorView.setVisibility(View.VISIBLE);
                mViewHolder.devSwingHorView.setImageResource(R.drawable.swing_left_right_dark);
            } else {
                mViewHolder.devSwingHorView.setVisibility(View.GONE);
            }
        } else if(device.getState() != 3){
            mViewHolder.devStatusLayout.setVisibility(View.INVISIBLE);
            mViewHolder.switchImageView.setImageResource(R.drawable.devlist_offline);
            mViewHolder.onlineStatusTextView.setText("―――");
        } else {
            mViewHolder.devStatusLayout.setVisibility(View.INVISIBLE);
            mViewHolder.switchImageView.setImageResource(R.drawable.devlist_offline);
            mViewHolder.onlineStatusTextView.setText(R.string.str_common_noconnect);
        }

        // A new listener is set on every bind because it captures this position's device and
        // status. Keeping a recycled view's old listener would control the device that row showed
        // before.
        mViewHolder.switchImageView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                if (view.getId() == R.id.switch_iv) {
                    if (deviceStatusInfo != null) {
                        // Inverts the power value shown: "0" sends 1 and anything else sends 0, so
                        // a unit showing "1" is switched off. Without a snapshot the tap does
                        // nothing.
                        String   dnaJson = deviceStatusInfo.getAc_pwr().equals("0") ? "1" : "0";
                        DnaControlSetTask task = new DnaControlSetTask(device);
                        // The two string params are the control path and the new value, in the
                        // order doInBackground reads them.
                        task.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "ac_pwr", dnaJson);
                    }
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        LinearLayout devStatusLayout;
        LinearLayout devItemLayout;
        ImageView    onlineStatusImageView;
        TextView     devNameTextView;
        TextView     onlineStatusTextView;
        TextView     devMacTextView;
        ImageView    switchImageView;
        TextView     warningTextView;
        ImageView    devModeView;
        ImageView    devFanView;
        ImageView    devSwingHorView;
        ImageView    devSwingVerView;
    }

    /**
     * One task per tap. It holds the target device and the dialog it opens in onPreExecute and
     * closes in onPostExecute.
     */
    private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {
       private BLProgressDialog mBlProgressDialog;
        private BLDNADevice mBldnaDevice;
        public DnaControlSetTask(BLDNADevice device) {
            this.mBldnaDevice = device;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created on the UI thread before the blocking call, so progress shows
            // while doInBackground waits for the device.
            mBlProgressDialog = BLProgressDialog.createDialog(DeviceStatusAdapter.this.getContext());
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            String path = params[0];
            // params[1] must be a decimal integer string; anything else throws
            // NumberFormatException on the worker thread.
            int value = Integer.parseInt(params[1]);
            BLStdData.Value<Integer> value_int = new BLStdData.Value<>();
            value_int.setVal(value);
            // The value is wrapped as a one-element list with index 1, pairing it by position with
            // the single path added to the control params.
            value_int.setIdx(1);
            ArrayList<BLStdData.Value> value_int_array = new ArrayList<>();
            value_int_array.add(value_int);

            BLStdControlParam controlParam = new BLStdControlParam();
            controlParam.setAct("set");
            controlParam.getParams().add(path);
            controlParam.getVals().add(value_int_array);

            BLConfigParam mConfigParam = new BLConfigParam();
            // Local and remote controller timeouts of 4000 and 5000, passed as strings in the
            // config map.
            mConfigParam.put("CONTROLLER_LOCAL_TIMEOUT", "4000");
            mConfigParam.put("CONTROLLER_REMOTE_TIMEOUT", "5000");
            // Blocking SDK call that runs off the UI thread; the result carries the status the
            // device reports after the set.
            return BLLet.Controller.dnaControl(mBldnaDevice.getDid(), null, controlParam, mConfigParam);
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            // If the dialog was never created or the adapter has no context, nothing is done at
            // all, not even a dismiss.
            if (mBlProgressDialog != null && getContext() != null) {
                // Status 0 is success. The loop finds the shared entry with the same did, replaces
                // its status with one parsed from the result and rebuilds its label. For example,
                // envtemp "26" with tempunit "1" gives the envtemp label plus " 26℃", while any
                // other unit gives ℉.
                if (result != null && result.getStatus() == 0) {
                    for (int i = 0; i < AirApplication.mDevList.size(); i++) {
                        if (AirApplication.mDevList.get(i).getBldnaDevice().getDid().equals(mBldnaDevice.getDid())) {
                            DeviceStatusInfo devInfo = new DeviceStatusInfo(result);
                            String temp = devInfo.getEnvtemp();
                            String unit = devInfo.getTempunit().equals("1") ? "℃" : "℉";
                            String tempT = DeviceStatusAdapter.this.getContext().getString(R.string.str_device_envtemp) + " " + temp
                                    + unit;
                            AirApplication.mDevList.get(i).setTemp(tempT);
                            // The state is queried again from the SDK so the row's connection icon
                            // matches the device after the command.
                            AirApplication.mDevList.get(i).getBldnaDevice().setState(BLLet.Controller.queryDeviceState(mBldnaDevice.getDid()));
                            AirApplication.mDevList.get(i).setDeviceStatusInfo(devInfo);
                            // Posted only when a matching entry is found; if none matches, the
                            // dialog closes without a redraw.
                            handler.sendEmptyMessage(DeviceListActivity.UPDATE_DEVICE);
                            break;
                        }
                    }
                    mBlProgressDialog.dismiss();
                } else if (result == null || result.getStatus() == -4013) {
                    mBlProgressDialog.dismiss();
                    BLCommonUtils.toastShow(DeviceStatusAdapter.this.getContext(),R.string.str_err_network);
                } else if (result != null && result.getStatus() == -7) {
                    mBlProgressDialog.dismiss();
                    BLCommonUtils.toastShow(DeviceStatusAdapter.this.getContext(),R.string.str_err_reset);
                } else {
                    mBlProgressDialog.dismiss();
                    BLCommonUtils.toastShow(DeviceStatusAdapter.this.getContext(), BLNetworkErrorMsgUtils.codeMessage(DeviceStatusAdapter.this.getContext(), result.getStatus()));
                }
            }
        }
    }
}
