/*
 * Shows a list of air-conditioner devices as rows that slide horizontally, and handles the
 * touches, dialogs and background requests on those rows. getView binds each DeviceTempInfo to a
 * recycled row and hangs one ViewHolder on the row and its buttons, so each shared listener can
 * find the row's current position. A left swipe reveals the edit and delete buttons, and a tap
 * opens a device screen chosen by connection state. Button clicks start AsyncTasks that call BLLet
 * on AirApplication.FULL_TASK_EXECUTOR under a progress dialog, then update the adapter or the
 * shared AirApplication.mDevList and post message 1 to the handler. The row currently swiped open
 * is kept in mScrollView, so a later touch can close it first.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.data.controller.BLDNADevice;
import cn.com.broadlink.sdk.data.controller.BLStdData;
import cn.com.broadlink.sdk.param.controller.BLStdControlParam;
import cn.com.broadlink.sdk.result.controller.BLStdControlResult;
import cn.com.broadlink.sdk.result.family.BLModuleControlResult;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.DeviceBoundActivity;
import com.ixretra.aircondition.activity.device.DeviceConnectDownActivity;
import com.ixretra.aircondition.activity.device.DeviceControlActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLSettings;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.data.DeviceTempInfo;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.BLProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 列表适配器
 */
public class HorizontalSlideAdapter extends ArrayAdapter<DeviceTempInfo> {
    /**
     * Layout for each row's device area: P_WIDTH minus 30 dp converted to pixels, by the full row
     * height; created once and shared by every inflated row.
     */
    private LinearLayout.LayoutParams mParams;

    /**
     * Set to true when a down touch only closes an open row; this class never sets it back to
     * false.
     */
    public boolean mLockOnTouch = false;

    /**
     * The row that is swiped open to show its buttons, or null when none is; only one row is
     * tracked at a time.
     */
    public HorizontalScrollView mScrollView;

    /**
     * Receives empty message 1 each time a task writes new status or temperature into
     * AirApplication.mDevList.
     */
    private Handler handler = null;

    private SwitchOnclickImpl mSwitchOnclick;

    private EditButtonOnclickImpl mEditOnclickImpl;

    private DeleteButtonOnclickImpl mDelOnclickImpl;

    private ScrollViewScrollImpl mScrollImpl;

    /**
     * Passes resource 0 to ArrayAdapter because getView inflates its own layout. One instance of
     * each listener is created here and shared by all rows.
     */
    public HorizontalSlideAdapter(Context context, List<DeviceTempInfo> objects, Handler handler) {
        super(context, 0, objects);
        this.handler = handler;

        mParams = new LinearLayout.LayoutParams(BLSettings.P_WIDTH - BLCommonUtils.dip2px(context, 30.0F), LinearLayout.LayoutParams.MATCH_PARENT);

        mSwitchOnclick = new SwitchOnclickImpl();
        mEditOnclickImpl = new EditButtonOnclickImpl();
        mDelOnclickImpl = new DeleteButtonOnclickImpl();
        mScrollImpl = new ScrollViewScrollImpl();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        // A new row is inflated and wired only when no recycled view is offered; recycled rows
        // reuse their holder and listeners and are only rebound below.
        if (convertView == null) {
            holder = new ViewHolder();
            view = View.inflate(getContext(), R.layout.item_horizontal_slide_listview, null);
            holder.scrollView = (HorizontalScrollView) view;

            // The root of the row layout is the HorizontalScrollView, so swipe and tap detection
            // is attached to the whole row.
            holder.scrollView.setOnTouchListener(mScrollImpl);

            holder.devLayout = (LinearLayout) view.findViewById(R.id.dev_layout);
            holder.devLayout.setLayoutParams(mParams);

            holder.editButton = (Button) view.findViewById(R.id.btn_edit);
            holder.deleteButton = (Button) view.findViewById(R.id.btn_delete);

            holder.onlineStatusImageView = (ImageView) view.findViewById(R.id.online_status_iv);
            holder.devNameTextView = (TextView) view.findViewById(R.id.devName_tv);
            holder.onlineStatusTextView = (TextView) view.findViewById(R.id.online_status_tv);
            holder.devMacTextView = (TextView) view.findViewById(R.id.devMac_tv);
            holder.warningTextView = (TextView) view.findViewById(R.id.warning_tv);

            holder.switchImageView = (ImageView) view.findViewById(R.id.switch_iv);
            // These listeners are shared by all rows; each finds its row through the ViewHolder
            // set as the clicked view's tag.
            holder.switchImageView.setOnClickListener(mSwitchOnclick);
            holder.editButton.setOnClickListener(mEditOnclickImpl);
            holder.deleteButton.setOnClickListener(mDelOnclickImpl);

            // The touch listener reads this tag on ACTION_UP to get the row's position.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Every getItem(position) here must hold a non-null device, or getState below throws.
        BLDNADevice dnaDevice = getItem(position).getBldnaDevice();
        String temp = getItem(position).getTemp();
        DeviceStatusInfo mDeviceStatusInfo = getItem(position).getDeviceStatusInfo();

        // States 0 and 3 both show the offline icon, 1 shows online and 2 shows remote.
        switch (dnaDevice.getState()) {
            case 0:
                holder.onlineStatusImageView.setImageResource(R.drawable.offline);
                break;
            case 1:
                holder.onlineStatusImageView.setImageResource(R.drawable.online);
                break;
            case 2:// 远程连接
                holder.onlineStatusImageView.setImageResource(R.drawable.remote);
                break;
            case 3:// 离线
                holder.onlineStatusImageView.setImageResource(R.drawable.offline);
                break;
            // Unknown states leave whatever icon a recycled row already showed.
            default:
                break;
        }
        holder.devNameTextView.setText(dnaDevice.getName());
        holder.onlineStatusTextView.setText(temp);
        // The warning appears only for the same two states that use the offline icon, 0 and 3.
        holder.warningTextView.setVisibility(dnaDevice.getState() == 3 || dnaDevice.getState() == 0 ? View.VISIBLE : View.GONE);

        if (mDeviceStatusInfo != null) {
        	// An ac_pwr of "0" shows the off icon and any other value shows on; with no status the
        	// icon is left as is.
        	holder.switchImageView.setImageResource(mDeviceStatusInfo.getAc_pwr().equals("0") ? R.drawable.power_off_small : R.drawable.power_on_small);
        }
        // Updated on every bind, because a recycled row may now show a different item than when
        // its listeners were attached.
        holder.position = position;

        // The same holder is set as the tag on both buttons and on the switch, so each click
        // handler reads the current position from it.
        holder.deleteButton.setTag(holder);
        holder.editButton.setTag(holder);

        holder.switchImageView.setTag(holder);
        // Resets a recycled row to the closed position so buttons revealed on another item do not
        // carry over.
        holder.scrollView.scrollTo(0, 0);
        return view;
    }

    // RefreshStatusTask
    private class RefreshStatusTask extends AsyncTask<String, Void, BLStdControlResult> {
        /**
         * Created in onPreExecute; onPostExecute returns early if it is still null.
         */
        private BLProgressDialog mBlProgressDialog;
        private BLDNADevice mBldnaDevice;
        private DeviceStatusInfo mDeviceStatusInfo;

        /**
         * Reads the full status of one device. On success it stores the status and opens
         * DeviceControlActivity for that device.
         */
        public RefreshStatusTask(BLDNADevice mBldnaDevice) {
            super();
            this.mBldnaDevice = mBldnaDevice;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(getContext());
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            // The act "get" with no params or vals asks the device for its current state.
            BLStdControlParam mStdControlParam = new BLStdControlParam();
            mStdControlParam.setAct("get");
            return BLLet.Controller.dnaControl(mBldnaDevice.getDid(), null, mStdControlParam);
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            // Skips all UI work when there is no dialog or no context to show results in.
            if (mBlProgressDialog == null || getContext() == null) {
                return;
            }

            // Status 0 is success; a null result or any other status falls through to the
            // network-error toast.
            if (result != null && result.getStatus() == 0) {
                mDeviceStatusInfo = new DeviceStatusInfo(result);
                String envtemp = mDeviceStatusInfo.getEnvtemp();
                // Tempunit "1" gives ℃ and any other value ℉; for example envtemp "26" with unit
                // "1" shows the envtemp label, a space and "26℃".
                String tempunit = mDeviceStatusInfo.getTempunit().equals("1") ? "℃" : "℉";
                String envtempStr = getContext().getString(R.string.str_device_envtemp) + " " + envtemp + tempunit;

                // Matches by BLDNADevice.equals, so only the first matching entry in the shared
                // list is updated before the return.
                for (int i = 0; i < AirApplication.mDevList.size(); i++) {
                    if (AirApplication.mDevList.get(i).getBldnaDevice().equals(mBldnaDevice)) {
                        AirApplication.mDevList.get(i).setTemp(envtempStr);
                        AirApplication.mDevList.get(i).setDeviceStatusInfo(mDeviceStatusInfo);

                        // Sent before the new screen opens, so the list owner can refresh its rows
                        // from mDevList.
                        handler.sendEmptyMessage(1);

                        mBlProgressDialog.dismiss();

                        // DeviceControlActivity is started with no extras; the device, its did and
                        // its status are handed over through these static AirApplication fields.
                        AirApplication.mDeviceStatusInfo = mDeviceStatusInfo;
                        AirApplication.mDid = mBldnaDevice.getDid();
                        AirApplication.mBldnaDevice = mBldnaDevice;
                        Intent mIntent = new Intent();
                        mIntent.setClass(HorizontalSlideAdapter.this.getContext(), DeviceControlActivity.class);
                        HorizontalSlideAdapter.this.getContext().startActivity(mIntent);
                        return;
                    }
                }
            } else {
                // On failure only the dialog is dismissed and a toast is shown; no screen is
                // opened.
                mBlProgressDialog.dismiss();
                BLCommonUtils.toastShow(HorizontalSlideAdapter.this.getContext(), R.string.str_err_network);
            }

        }
    }

    /**
     * Removes the clicked row's device from its family on the server, and removes the row once
     * that succeeds.
     */
    private class DeleteButtonOnclickImpl implements
            android.view.View.OnClickListener {
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            // The position comes from the tag, so it is the item the row showed at its last bind.
            DeviceTempInfo obj = getItem(holder.position);
            if (v.getId() == R.id.btn_delete) {
                String did = obj.getBldnaDevice().getDid();
                String familyid = obj.getFamilyId();
                // The family version is read from BLFamilyManager's cached family info, not from
                // the row's item, and all three values are passed to the task in this order.
                String familyversion = BLFamilyManager.getInstance().getmFamilyAllInfo().getFamilyInfo().getFamilyVersion();
                DeviceRemoveTask task = new DeviceRemoveTask(holder.position);
                // The position is passed too, so the matching item can be removed from the adapter
                // when the call returns.
                task.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, did, familyid, familyversion);
            }
        }
    }

    /**
     * Opens a text dialog for a new device name and starts a rename task with the entered text.
     */
    private class EditButtonOnclickImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            final ViewHolder holder = (ViewHolder) v.getTag();
            DeviceTempInfo obj = getItem(holder.position);
            final BLDNADevice dBldnaDevice = obj.getBldnaDevice();
            if (v.getId() == R.id.btn_edit) {
                // holder and dBldnaDevice are final so this callback, which runs later, can use
                // them; it reads holder.position only when confirmed.
                BLAlert.BLEditDialogOnClickListener listener = new BLAlert.BLEditDialogOnClickListener() {
                    @Override
                    public void onClick(String inputText) {
                        // An empty name only shows a toast and no request is sent; the dialog's
                        // later behaviour is up to BLAlert.
                        if (TextUtils.isEmpty(inputText)) {
                            BLCommonUtils.toastShow(getContext(), R.string.str_err_empty_device_name);
                        } else {
                            DeviceEditTask task = new DeviceEditTask(holder.position);
                            task.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, dBldnaDevice.getDid(), inputText);
                        }
                    }

                    @Override
                    public void onClickCancel(String editText) {
                    }
                };

                // The prompt text "Change the name to" is fixed in English while the buttons use
                // string resources.
                BLAlert.showEditAlert(getContext(), "", 49,
                        "Change the name to", getContext().getString(R.string.str_common_confirm), getContext()
                                .getString(R.string.str_common_cancel), listener);
            }
        }
    }

    // 设备电源开关点击
    private class SwitchOnclickImpl implements android.view.View.OnClickListener {
        /**
         * Toggles the device's power. With no known status the request is power on ("1");
         * otherwise it sends the opposite of the current ac_pwr.
         */
        @Override
        public void onClick(View v) {
            ViewHolder holder = (ViewHolder) v.getTag();
            BLDNADevice dBldnaDevice = getItem(holder.position).getBldnaDevice();
            DeviceStatusInfo mDeviceStatusInfo = getItem(holder.position).getDeviceStatusInfo();
            if (v.getId() == R.id.switch_iv) {
                // Default when status is missing; for example a known ac_pwr of "0" becomes "1"
                // and a known "1" becomes "0".
                String val = "1";
                if (mDeviceStatusInfo != null) {
                    val = mDeviceStatusInfo.getAc_pwr().equals("0") ? "1" : "0";
                }
                // Replaces BLLet's whole controller device list with this single device before the
                // control request is sent.
                BLLet.Controller.removeAllDevice();
                BLLet.Controller.addDevice(dBldnaDevice);
                DnaControlSetTask task = new DnaControlSetTask(dBldnaDevice);
                // The first argument is the property name and the second its new value as a
                // string; the task parses the value as an integer.
                task.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, "ac_pwr", val);
            }
        }
    }

    /**
     * 设备删除
     */
    private class DeviceRemoveTask extends AsyncTask<String, Void, BLBaseResult> {
        /**
         * Created in onPreExecute on the UI thread and dismissed in each branch of onPostExecute.
         */
        private BLProgressDialog mBlProgressDialog;
        private int position;

        public DeviceRemoveTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(getContext());
            mBlProgressDialog.show();
        }

        @Override
        protected BLBaseResult doInBackground(String... params) {
            String did = params[0];
            String familyid = params[1];
            String familyversion = params[2];

            // Runs on the executor thread; on success the family data is reloaded there as well,
            // before the result reaches the UI thread.
            BLBaseResult result = BLLet.Family.removeDeviceFromFamily(did, familyid, familyversion);

            // A failed removal skips the reload, and the result decides which message
            // onPostExecute shows.
            if (result != null && result.getStatus() == 0) {   //删除成功  重新获取所有信息
                BLFamilyManager.getInstance().refreshFamilyAllInfo();

            }
            return result;
        }

        @Override
        protected void onPostExecute(BLBaseResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog == null || getContext() == null) {
                return;
            }
            if (result != null && result.getStatus() == 0) {
                mBlProgressDialog.dismiss();
                // ArrayAdapter.remove drops the item and, with default settings, notifies the
                // list, so the row disappears without a separate refresh.
                HorizontalSlideAdapter.this.remove(HorizontalSlideAdapter.this.getItem(position));
            } else if (result == null || result.getStatus() == -4013) {
                mBlProgressDialog.dismiss();
                BLCommonUtils.toastShow(getContext(), R.string.str_err_network);
            } else {
                mBlProgressDialog.dismiss();
                // For example status 5 with message "x" shows the toast "5: x".
                Toast.makeText(getContext(), result.getStatus() + ": " + result.getMsg(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Sends one "set" command for a single property of one device and, on success, writes the
     * returned status into the matching AirApplication.mDevList entry.
     */
    private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {
        private BLProgressDialog mBlProgressDialog;
        private BLDNADevice mBldnaDevice;

        public DnaControlSetTask(BLDNADevice mBldnaDevice) {
            this.mBldnaDevice = mBldnaDevice;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(getContext());
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            String did = params[0];
            // The value must be an integer string such as "0" or "1"; anything else throws
            // NumberFormatException on the executor thread.
            int val = Integer.parseInt(params[1]);
            BLStdData.Value mParamsVal = new BLStdData.Value();
            mParamsVal.setVal(val);
            // The value is sent with index 1.
            mParamsVal.setIdx(1);
            ArrayList<BLStdData.Value> mParamsList = new ArrayList<BLStdData.Value>();
            mParamsList.add(mParamsVal);
            BLStdControlParam controlParam = new BLStdControlParam();
            controlParam.setAct("set");
            // params[0] is the property name such as "ac_pwr", despite the local name; it pairs
            // with the one value list added on the next line.
            controlParam.getParams().add(did);
            controlParam.getVals().add(mParamsList);
            return BLLet.Controller.dnaControl(mBldnaDevice.getDid(), null,
                    controlParam);
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog == null || getContext() == null) {
                return;
            }

            if (result != null && result.getStatus() == 0) {
                String did = mBldnaDevice.getDid();
                DeviceStatusInfo mDeviceStatusInfo;
                String envtemp;
                // The entry is matched by did string rather than object equality, and only the
                // first match is updated before the return.
                for (int i = 0; i < AirApplication.mDevList.size(); i++) {
                    BLDNADevice dBldnaDevice = AirApplication.mDevList.get(i).getBldnaDevice();
                    if (dBldnaDevice.getDid().equals(did)) {
                        mDeviceStatusInfo = new DeviceStatusInfo(result);
                        envtemp = mDeviceStatusInfo.getEnvtemp();
                        String ac_tempunit = mDeviceStatusInfo.getTempunit().equals("1") ? "℃" : "℉";
                        String envtempStr = getContext().getString(R.string.str_device_envtemp) + " " + envtemp + ac_tempunit;
                        AirApplication.mDevList.get(i).setTemp(envtempStr);
                        // Besides the status, the list entry's connection state is refreshed from
                        // BLLet's local query for this did.
                        AirApplication.mDevList.get(i).getBldnaDevice()
                                .setState(BLLet.Controller.queryDeviceState(did));
                        AirApplication.mDevList.get(i).setDeviceStatusInfo(mDeviceStatusInfo);
                        // Tells the list owner that mDevList changed; the row redraws from that
                        // data, not from this adapter's own items.
                        handler.sendEmptyMessage(1);
                        mBlProgressDialog.dismiss();
                        return;
                    }
                }

            } else if (result == null || result.getStatus() == -4013) {
                // Same error handling as the remove task: null or -4013 gives the network toast,
                // other statuses show code and message.
                mBlProgressDialog.dismiss();
                BLCommonUtils.toastShow(getContext(), R.string.str_err_network);
            } else {
                mBlProgressDialog.dismiss();
                Toast.makeText(getContext(), result.getStatus() + ": " + result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Renames a device in its family on the server, then updates the adapter item and redraws the
     * list.
     */
    private class DeviceEditTask extends AsyncTask<String, Void, BLModuleControlResult> {
        private int position;
        private BLProgressDialog mBlProgressDialog;
        private String did;
        private String deviceName;

        public DeviceEditTask(int position) {
            this.position = position;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(getContext());
            mBlProgressDialog.show();
        }

        @Override
        protected BLModuleControlResult doInBackground(String... params) {
            did = params[0];
            deviceName = params[1];
            // The item is taken by the position captured at click time, so it is only right while
            // the list has not shifted since.
            DeviceTempInfo tempInfo = HorizontalSlideAdapter.this.getItem(position);
            // The new name is written into the item's module info before the call, and stays there
            // even if the call fails.
            tempInfo.getFamilyModuleInfo().setName(deviceName);
            BLModuleControlResult result = BLLet.Family.modifyModuleFromFamily(tempInfo.getFamilyModuleInfo(), tempInfo.getFamilyId(), tempInfo.getFamilyVersion());

            if (result != null && result.getStatus() == 0) {   //设置成功  重新获取所有信息
                // Keeps the version returned by the server on the item, so the next rename is sent
                // with the current family version.
                tempInfo.setFamilyVersion(result.getVersion());
                BLFamilyManager.getInstance().refreshFamilyAllInfo();

            }
            return result;
        }

        @Override
        protected void onPostExecute(BLModuleControlResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog == null || getContext() == null) {
                return;
            }
            if (result != null && result.getStatus() == 0) {
                mBlProgressDialog.dismiss();
                // The local device name is changed only after success, so the row shows the new
                // name after notifyDataSetChanged.
                HorizontalSlideAdapter.this.getItem(position).getBldnaDevice().setName(deviceName);
                HorizontalSlideAdapter.this.notifyDataSetChanged();
            } else if (result == null || result.getStatus() == -4013) {
                mBlProgressDialog.dismiss();
                BLCommonUtils.toastShow(getContext(), R.string.str_err_network);
            } else {
                mBlProgressDialog.dismiss();
                Toast.makeText(getContext(), result.getStatus() + ": " + result.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holds one row's views plus the item position it was last bound to; it is set as the tag on
     * the row and on its clickable children.
     */
    static class ViewHolder {
        HorizontalScrollView scrollView;

        LinearLayout devLayout;

        Button editButton;

        Button deleteButton;

        TextView devNameTextView;

        TextView onlineStatusTextView;

        TextView devMacTextView;

        TextView warningTextView;

        ImageView onlineStatusImageView;

        ImageView switchImageView;

        /**
         * Rewritten on each getView, so listeners always read the position of the item the row now
         * shows.
         */
        int position;

    }

    /**
     * Tells a swipe from a tap on a row. It reveals or hides buttons on a swipe and opens a device
     * screen on a tap, with taps limited to one per 800 ms.
     */
    private class ScrollViewScrollImpl implements View.OnTouchListener {
        private LinearLayout lastView;
        /**
         * X of the last down touch that did not close an open row; a swipe resets it to 0.
         */
        private float startX = 0;
        /**
         * Debounce flag shared by all rows: a tap clears it and a Timer sets it back after mDelay
         * ms, so repeated taps in that window do nothing.
         */
        boolean mEnable = true;
        /**
         * Debounce delay in milliseconds.
         */
        static final int mDelay = 800;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // When a row is open, this down touch only closes it and is consumed, so the
                    // row does not also handle the gesture as a swipe or tap.
                    if (mScrollView != null) {
                        scrollView(mScrollView, View.FOCUS_LEFT);
                        mScrollView = null;
                        mLockOnTouch = true;

                        return true;
                    } else {
                        // Returns false so the HorizontalScrollView still handles the down touch
                        // itself.
                        startX = event.getX();
                        return false;
                    }
                case MotionEvent.ACTION_UP:
                    final HorizontalScrollView currentView = (HorizontalScrollView) v;
                    // The row root carries the ViewHolder set in getView, which gives the item
                    // position.
                    ViewHolder holder = (ViewHolder) currentView.getTag();
                    final BLDNADevice dBldnaDevice = getItem(holder.position).getBldnaDevice();
                    // A left move of more than 4 px is a swipe: for example down at 200 and up at
                    // 150 gives 200 > 154, so the row pages right to reveal its buttons and is
                    // remembered as open.
                    if (startX > event.getX() + 4) {
                        startX = 0;
                        scrollView(currentView, View.FOCUS_RIGHT);
                        mScrollView = currentView;
                    } else if (mScrollView != null) {
                        scrollView(currentView, View.FOCUS_LEFT);
                    } else if (event.getX() - 4 < startX && startX < event.getX() + 4) {
                        // Only states 1 and 2, online and remote, open a device screen; any other
                        // state opens DeviceConnectDownActivity.
                        if (dBldnaDevice.getState() == 1 || dBldnaDevice.getState() == 2) {
                            if (mEnable) {
                                mEnable = false;
                                BLLet.Controller.removeAllDevice();
                                BLLet.Controller.addDevice(dBldnaDevice);

                                // A device with no family id is sent to DeviceBoundActivity with
                                // the device as the "INTENT_DEVICE" extra.
                                if (TextUtils.isEmpty(getItem(holder.position).getFamilyId())) {
                                    //设备尚未添加到家庭中
                                    Intent intent = new Intent();
                                    intent.putExtra("INTENT_DEVICE", dBldnaDevice);
                                    intent.setClass(getContext(), DeviceBoundActivity.class);
                                    getContext().startActivity(intent);

                                } else {
                                    //设备已添加至服务器家庭中
                                    if (getItem(holder.position).getDeviceStatusInfo() != null) {   //设备状态信息存在
                                        // Known status is handed to DeviceControlActivity through
                                        // the static AirApplication fields, as RefreshStatusTask
                                        // does.
                                        AirApplication.mDeviceStatusInfo = getItem(holder.position).getDeviceStatusInfo();
                                        AirApplication.mDid = dBldnaDevice.getDid();
                                        AirApplication.mBldnaDevice = dBldnaDevice;
                                        Intent mIntent = new Intent();
                                        mIntent.setClass(getContext(), DeviceControlActivity.class);
                                        getContext().startActivity(mIntent);
                                    } else {   //设备状态信息尚未获取，需要获取设备状态
                                        // With no status yet, RefreshStatusTask fetches it first
                                        // and then opens the control screen itself.
                                        RefreshStatusTask task = new RefreshStatusTask(dBldnaDevice);
                                        task.executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR);
                                    }
                                }

                                // A one-shot Timer re-enables taps after mDelay ms and then
                                // cancels itself, ending its thread.
                                final Timer t = new Timer();
                                final TimerTask tt = new TimerTask() {
                                    @Override
                                    public void run() {
                                        mEnable = true;
                                        t.cancel();
                                    }
                                };

                                t.schedule(tt, mDelay);
                            }

                        } else {
                            // Offline taps use the same debounce as online ones.
                            if (mEnable) {
                                mEnable = false;

                                // The device is passed as the "INTENT_DEVICE" extra.
                                Intent intent = new Intent();
                                intent.putExtra("INTENT_DEVICE", dBldnaDevice);
                                intent.setClass(getContext(), DeviceConnectDownActivity.class);
                                getContext().startActivity(intent);

                                final Timer t = new Timer();
                                final TimerTask tt = new TimerTask() {
                                    @Override
                                    public void run() {
                                        mEnable = true;
                                        t.cancel();
                                    }
                                };

                                t.schedule(tt, mDelay);
                            }

                        }
                    }

                    break;
            }
            return false;
        }
    }

    /**
     * Pages the row one view width in the given direction: FOCUS_RIGHT reveals the buttons and
     * FOCUS_LEFT returns to the start.
     */
    public void scrollView(final HorizontalScrollView sv, final int direct) {
        // Posted to the view's queue so the scroll runs after the current touch event has been
        // handled.
        sv.post(new Runnable() {
            @Override
            public void run() {
                sv.pageScroll(direct);
            }
        });
    }

}
