/*
 * Lists nine on/off extra functions of the current device and sends a device command each time a
 * row is tapped. initData fixes the rows as string resource ids in display order. initView binds
 * them to a TextAdapter and checks each row whose field in the cached
 * AirApplication.mDeviceStatusInfo is "1". A tap sends a "set" command through the BroadLink SDK
 * for the parameter named by getFunctionParams, with the row's checked state as "1" or "0". On
 * success the cache is rebuilt from the reply, the rows are set again and the screen closes. On
 * failure the rows are set again from the unchanged cache and the error is shown.
 */
package com.ixretra.aircondition.activity;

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

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.adapter.TextAdapter;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.data.DeviceStatusInfo;
import com.ixretra.aircondition.view.BLProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdditionActivity extends TitleActivity {
    private ListView functionListView;//全部
    private Button configureButton;
    private TextAdapter mTextAdapter;

    private List<Integer> functionList;//加号全部数据

    private String did;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_addition);
        setTitle(R.string.str_addition_function, this.getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(0xFFFFFFFF);
        setBackIVisible(R.drawable.arrow_left);
        // Copied once at creation, so every command from this screen goes to the device selected
        // when it opened.
        did = AirApplication.mDid;

        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        functionListView = (ListView) findViewById(R.id.addition_function_list);
        configureButton = (Button) findViewById(R.id.btn_configure);
    }

    private void setListener() {
        functionListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row view is cast to CheckedTextView, and its checked state at the time of
                // the tap is sent as the new value.
                CheckedTextView checkedTextView = (CheckedTextView) view;
                if (checkedTextView.isChecked()) {
                    // The row's resource id is turned into its displayed text, then mapped to a
                    // parameter name; e.g. row 0 gives the sleep text, then "ac_slp".
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
                            getFunctionParams(getString(functionList.get(position))), "1");
                } else {
                    new DnaControlSetTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR,
                            getFunctionParams(getString(functionList.get(position))), "0");
                }
            }
        });
    }

    private void initData() {
        // List positions are the ListView positions, so this order sets both the display order and
        // which index each row is checked at in initView.
        functionList = new ArrayList<Integer>();
        functionList.add(R.string.str_addition_sleep);
        functionList.add(R.string.str_addition_mosquito_kill);
        functionList.add(R.string.str_addition_light);
        functionList.add(R.string.str_addition_mute);
        functionList.add(R.string.str_addition_uv);
        functionList.add(R.string.str_addition_dry);
        functionList.add(R.string.str_addition_cold);
        functionList.add(R.string.str_addition_dust);
        functionList.add(R.string.str_addition_clean);
    }


    private void initView() {
        // The adapter is rebuilt on every call, including after each command's reply.
        mTextAdapter = new TextAdapter(this, functionList, "MENU_ADDITION", 0);
        functionListView.setAdapter(mTextAdapter);
        // Each block below looks up the position of one function's resource id and checks that row
        // when the cached field is exactly "1"; a field with any other value leaves its row as it
        // is.
        if (AirApplication.mDeviceStatusInfo.getAc_slp().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                // The Integer in the list is unboxed for the comparison with the int resource id.
                if (functionList.get(i) == R.string.str_addition_sleep) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
        if (AirApplication.mDeviceStatusInfo.getInsectrepellent().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionList.get(i) == R.string.str_addition_mosquito_kill) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
        if (AirApplication.mDeviceStatusInfo.getScrdisp().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionList.get(i) == R.string.str_addition_light) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
        if (AirApplication.mDeviceStatusInfo.getQtmode().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionList.get(i) == R.string.str_addition_mute) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
        if (AirApplication.mDeviceStatusInfo.getDisimode().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionList.get(i) == R.string.str_addition_uv) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
        if (AirApplication.mDeviceStatusInfo.getMldprf().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionList.get(i) == R.string.str_addition_dry) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
        if (AirApplication.mDeviceStatusInfo.getAnionmode().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionList.get(i) == R.string.str_addition_cold) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
        if (AirApplication.mDeviceStatusInfo.getEspmode().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionList.get(i) == R.string.str_addition_dust) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
        if (AirApplication.mDeviceStatusInfo.getAc_clean().equals("1")) {
            for (int i = 0; i < functionList.size(); i++) {
                if (functionList.get(i) == R.string.str_addition_clean) {
                    functionListView.setItemChecked(i, true);
                    break;
                }
            }
        }
    }


    /**
     * Works like the data-report task, except that the target is the did captured at creation and
     * the parameter name comes from the tapped row.
     */
    private class DnaControlSetTask extends AsyncTask<String, Void, BLStdControlResult> {
        private BLProgressDialog mBlProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(DeviceAdditionActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLStdControlResult doInBackground(String... params) {
            String name = params[0];
            // params[1] is always "0" or "1" from the item click handler.
            int upload_enable = Integer.parseInt(params[1]);
            BLStdData.Value value = new BLStdData.Value();
            value.setVal(upload_enable);
            // The value index is fixed at 1 for every function.
            value.setIdx(1);

            List<BLStdData.Value> valueList = new ArrayList<BLStdData.Value>();
            valueList.add(value);

            BLStdControlParam param = new BLStdControlParam();
            param.setAct("set");
            param.getParams().add(name);
            // The name and the value list share index 0, pairing the parameter with its value.
            param.getVals().add(valueList);
            return BLLet.Controller.dnaControl(did, null, param);
        }

        @Override
        protected void onPostExecute(BLStdControlResult result) {
            super.onPostExecute(result);
            if (mBlProgressDialog != null && DeviceAdditionActivity.this != null) {
                mBlProgressDialog.dismiss();
                // Status 0 means the device accepted the change.
                if (result != null && result.getStatus() == 0) {
                    // The cache is replaced before initView so the rows reflect the device's
                    // reply.
                    AirApplication.mDeviceStatusInfo = new DeviceStatusInfo(result);
                    initView();
                    DeviceAdditionActivity.this.back();
                } else {
                    // Rerunning initView with the unchanged cache sets the rows again from the
                    // last known status.
                    initView();
                    // A reply with an error shows its message and status code, e.g. "msg:-1"; a
                    // null reply shows the generic failure text.
                    BLCommonUtils.toastShow(DeviceAdditionActivity.this, result != null
                            ? result.getMsg() + ":" + result.getStatus() : getString(R.string.str_common_fail));
                }
            }
        }
    }

    /**
     * Matches the displayed text against each function's string in turn; if two of these strings
     * had the same text, the earlier branch would win, and text matching none of them returns "".
     */
    private String getFunctionParams(String param) {
        if (param.equals(getString(R.string.str_addition_sleep))) {
            return "ac_slp";
        } else if (param.equals(getString(R.string.str_addition_mosquito_kill))) {
            return "insectrepellent";
        } else if (param.equals(getString(R.string.str_addition_light))) {
            return "scrdisp";
        } else if (param.equals(getString(R.string.str_addition_mute))) {
            return "qtmode";
        } else if (param.equals(getString(R.string.str_addition_uv))) {
            return "disimode";
        } else if (param.equals(getString(R.string.str_addition_dry))) {
            return "mldprf";
        } else if (param.equals(getString(R.string.str_addition_cold))) {
            return "anionmode";
        } else if (param.equals(getString(R.string.str_addition_dust))) {
            return "espmode";
        } else if (param.equals(getString(R.string.str_addition_clean))) {
            return "ac_clean";
        } else {
            return "";
        }
    }
}
