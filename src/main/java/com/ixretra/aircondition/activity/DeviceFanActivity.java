/*
 * Shows the fan speeds that the first device profile supports, then either applies the one the
 * user picks to the device or returns it to the caller. onCreate reads the shared device id and
 * the optional schedule tag, then runs findView, setListener, initData and initView in that order;
 * initData must run before initView because initView walks fanList. With no tag, a tap is checked
 * against the device's current mode in AirApplication.mDeviceStatusInfo and an "ac_mark" set
 * command is sent through DnaControlSetTask, which replaces the shared status on success and
 * finishes. With a tag, the tap is checked against the mode passed in INTENT_MODE, and the fan
 * name is returned without contacting the device.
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

public class DeviceFanActivity extends TitleActivity {

    private ListView fanListView;
    private Button configureButton;
    private TextAdapter mTextAdapter;

    /**
     * Holds raw ac_mark values from the profile in display order, not string resources;
     * TextAdapter turns them into labels under "MENU_FAN".
     */
    private List<Integer> fanList;

    private String did;
    /**
     * An empty or null tag means live control of the device; any other value means a schedule is
     * being edited and nothing is sent.
     */
    private String tag;

    /**
     * Both come from the launching intent; in live mode initView overwrites setFan with the
     * device's current fan name.
     */
    private String setMode;
    private String setFan;
    /**
     * Interface names from the first profile, used to decide whether optional mode and fan
     * pairings are allowed.
     */
    private List<String> intfsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_fan);
        setTitle(R.string.str_device_fan, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);

        did = AirApplication.mDid;
        tag = getIntent().getStringExtra("INTENT_SCHEDULE_TAG");

        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        fanListView = (ListView) findViewById(R.id.fan_list);

        configureButton = (Button) findViewById(R.id.btn_configure);

    }

    private void setListener() {

        fanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                TextView textView = (TextView) view.findViewById(R.id.textcontent_tv);

                if (TextUtils.isEmpty(tag)) {
                    String smarter_mode = textView.getText().toString();
                    // The current mode is read from the shared status, not from the intent, so
                    // live checks follow the device's real state.
                    String modeStr = ACCommonUtils.getAcModeName(AirApplication.mDeviceStatusInfo, DeviceFanActivity.this);
                    // Dry mode accepts only low fan, auto mode only auto fan, and fan mode refuses
                    // turbo; on refusal initView rebuilds the list from the unchanged status so
                    // the checked row goes back to the device's current fan.
                    if(modeStr.equals(getString(R.string.str_mode_dry))){
                        if(!smarter_mode.equals(getString(R.string.str_fan_low))){
                            BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_dry_fan);
                            initView();
                            return;
                        }
                    }else if(modeStr.equals(getString(R.string.str_mode_auto))){
                        if(!smarter_mode.equals(getString(R.string.str_fan_auto))){
                            BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_auto_fan);
                            initView();
                            return;
                        }
                    }else if(modeStr.equals(getString(R.string.str_mode_fan))){
                        if(smarter_mode.equals(getString(R.string.str_fan_turbo))){
                            BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_turbo);
                            initView();
                            return;
                        }
                    }

                    // The row label is mapped back to its ac_mark value and passed as a string,
                    // which doInBackground parses back into an int.
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
                            "ac_mark", ACCommonUtils.getAcMark(textView.getText().toString(), DeviceFanActivity.this) + "");
                } else {
                    String smarter_mode = textView.getText().toString();

                    // setMode comes from INTENT_MODE, so a schedule caller must pass that extra;
                    // otherwise the equals calls here would throw.
                    if(setMode.equals(getString(R.string.str_mode_auto))){
                        // Auto fan is allowed in auto or fan mode only when the profile lists the
                        // matching ac_setautomarkin… interface.
                        if((smarter_mode.equals(getString(R.string.str_fan_auto))) && !intfsList.contains("ac_setautomarkinauto"))
                        {
                            BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_auto_fan);
                            return;
                        }
                    }else if(setMode.equals(getString(R.string.str_mode_fan))){
                        if((smarter_mode.equals(getString(R.string.str_fan_auto))) && !intfsList.contains("ac_setautomarkinfan"))
                        {
                            BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_auto_fan_new);
                            return;
                        }
                    }

                    // The three quiet-style speeds are refused outside cool and heat unless the
                    // profile has ac_setquietinallmode; BLSettings.displaySilence picks which
                    // toast to show, and for any other value no toast appears but the tap is still
                    // refused.
                    if ((smarter_mode.equals(getString(R.string.str_fan_lownoise)) || smarter_mode.equals(getString(R.string.str_fan_quiet)) || smarter_mode.equals(getString(R.string.str_fan_silence))) && !intfsList.contains("ac_setquietinallmode") && !setMode.equals(getString(R.string.str_mode_cool)) && !setMode.equals(getString(R.string.str_mode_heat))) {
                        switch (BLSettings.displaySilence) {
                            case "0":
                                BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_fan_low_noise);
                                break;
                            case "1":
                                BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_fan_quiet);
                                break;
                            case "2":
                                BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_fan_silence);
                                break;
                        }
                        return;
                    } else if (smarter_mode.equals(getString(R.string.str_fan_turbo)) && (setMode.equals(getString(R.string.str_mode_cool))||setMode.equals(getString(R.string.str_mode_heat)))) {
                    } else if (smarter_mode.equals(getString(R.string.str_fan_turbo))) {
                        BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_mutex_turbo);
                        return;
                    }

                    Intent intent = new Intent();
                    // The result holds the display name, not the numeric value.
                    intent.putExtra("INTENT_FAN", smarter_mode);
                    setResult(RESULT_OK, intent);
                    back();
                }

            }
        });
    }

    /**
     * Rebuilds intfsList and fanList from the first entry of mDevSuidInfos only, then reads the
     * schedule extras.
     */
    private void initData() {
        intfsList.clear();
        intfsList.addAll(AirApplication.mDevSuidInfos.get(0).getIntfsList());

        fanList = new ArrayList<Integer>();
        BLDevProfileInftsValueInfo ac_mark = AirApplication.mDevSuidInfos.get(0).getIntfValue("ac_mark").get(0);
        List<Integer> intList=new ArrayList<Integer>(ac_mark.getIn());
        // remove(0) on a List<Integer> removes by index, so the first entry of the profile's "in"
        // list is dropped, not the value 0.
        intList.remove(0);

        // The checks fix the display order as 0, 1, 6, 2, 7, 3, 4, 5 whatever the profile's order,
        // and values outside that set are left out; e.g. "in" [x, 5, 1, 7] gives intList [5, 1, 7]
        // and fanList [1, 7, 5].
        if (intList.contains(0)) {
            fanList.add(0);
        }
        if (intList.contains(1)) {
            fanList.add(1);
        }
        if (intList.contains(6)) {
            fanList.add(6);
        }
        if (intList.contains(2)) {
            fanList.add(2);
        }
        if (intList.contains(7)) {
            fanList.add(7);
        }
        if (intList.contains(3)) {
            fanList.add(3);
        }
        if (intList.contains(4)) {
            fanList.add(4);
        }
        if (intList.contains(5)) {
            fanList.add(5);
        }

        setMode = getIntent().getStringExtra("INTENT_MODE");
        setFan = getIntent().getStringExtra("INTENT_FAN");

    }

    /**
     * Finds the row whose label matches setFan and marks it checked; if none matches,
     * selectPosition stays 0 and no row is checked.
     */
    private void initView() {

        int selectPosition = 0;

        if (TextUtils.isEmpty(tag)) {
            // In live mode the selection always follows the shared device status, so rerunning
            // this after a refused tap or a failed command restores the real value.
            setFan = ACCommonUtils.getAcMarkName(AirApplication.mDeviceStatusInfo, this);
            for (int i = 0; i < fanList.size(); i++) {
                if (ACCommonUtils.getAcMarkName(fanList.get(i), this).equals(setFan)) {
                    selectPosition = i;
                    fanListView.setItemChecked(selectPosition, true);
                    break;
                }
            }
        } else {
            for (int i = 0; i < fanList.size(); i++) {
                if (ACCommonUtils.getAcMarkName(fanList.get(i), this).equals(setFan)) {
                    selectPosition = i;
                    fanListView.setItemChecked(selectPosition, true);
                    break;
                }
            }
        }

        // mTextAdapter is null only on the first call, so the empty footer is added once while the
        // adapter is replaced on every call.
        if (mTextAdapter == null) fanListView.addFooterView(new View(this));
        mTextAdapter = new TextAdapter(this, fanList, "MENU_FAN", selectPosition);
        fanListView.setAdapter(mTextAdapter);
    }

    /**
     * Sends a single-field "set" command; the progress dialog is shown before the background call
     * and dismissed when the result arrives.
     */
    private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {

        private BLProgressDialog mBlProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(DeviceFanActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... args) {
            String field = args[0];
            int value = Integer.parseInt(args[1]);

            BLStdData.Value<Integer> val =  new BLStdData.Value<Integer>();
            val.setVal(value);
            // The value and index go into a one-element value list; params and vals are added as a
            // pair, so the field name and its values share the same position.
            val.setIdx(1);

            ArrayList<BLStdData.Value> vals = new ArrayList<BLStdData.Value>();
            vals.add(val);

            BLStdControlParam param = new BLStdControlParam();
            param.setAct("set");
            param.getParams().add(field);
            param.getVals().add(vals);

            // Runs on FULL_TASK_EXECUTOR off the UI thread, using the device id captured in
            // onCreate.
            return BLLet.Controller.dnaControl(did,null,param);
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            if(null == mBlProgressDialog || DeviceFanActivity.this==null){
                return;
            }
            mBlProgressDialog.dismiss();
            if (result!=null &&	result.getStatus() == 0) {
                //Odświeżenie danych stanu w pamięci
                AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
                // Reselects the row from the new status before the activity closes.
                initView();

                Intent intent = new Intent();
                // An empty OK result tells the caller that the device accepted the change.
                setResult(RESULT_OK, intent);
                back();
            } else {
                // On failure the list is rebuilt from the old status; a non-null result's status
                // code becomes a network error message, while a null result shows a generic
                // failure.
                initView();
                if (result != null) BLCommonUtils.toastShow(DeviceFanActivity.this, BLNetworkErrorMsgUtils.codeMessage(DeviceFanActivity.this, result.getStatus()));
                else BLCommonUtils.toastShow(DeviceFanActivity.this, R.string.str_common_fail);
            }
        }
    }

}
