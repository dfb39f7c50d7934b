/*
 * Shows three privacy switches and uploads the changed privacy settings to the server when one is
 * flipped. Each switch writes 1 or 0 into the shared AirApplication.mPrivacySettingInfo, attaches
 * it to the shared AirApplication.mFamilySettingInfo, and starts SetPrivacyTask with that shared
 * object. The task writes the JSON as the family description. On success, with the privacy change
 * flag at 1, it also fetches an id and posts the same settings as private data, then passes the
 * returned description to updatePrivacySetting. Afterwards initView re-reads the boxes from
 * AirApplication.mBlSettingUnits, whatever the outcome.
 */
package com.ixretra.aircondition.activity.setting;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import cn.com.broadlink.base.BLBaseResult;
import cn.com.broadlink.sdk.BLLet;
import cn.com.broadlink.sdk.result.family.BLFamilyInfoResult;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.data.FamilySettingInfo;
import com.ixretra.aircondition.data.PrivateDataInfo;
import com.ixretra.aircondition.data.PrivateDataUpdateResult;
import com.ixretra.aircondition.data.PrivateGetIDResult;
import com.ixretra.aircondition.http.data.BLApiUrls;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrivacySetActivity extends TitleActivity {

    private LinearLayout appSettingLayout;

    private LinearLayout dnaControlLayout;

    private LinearLayout histroyLayout;

    private CheckBox appsettingCheckBox;

    private CheckBox dnaControlBox;

    private CheckBox histroyCheckBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_set);
        setTitle(R.string.str_privacy_setting, Color.BLACK);
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        appSettingLayout = (LinearLayout) findViewById(R.id.appsetting_layout);
        dnaControlLayout = (LinearLayout) findViewById(R.id.dnacontrol_layout);
        histroyLayout = (LinearLayout) findViewById(R.id.history_layout);
        appsettingCheckBox = (CheckBox) findViewById(R.id.appsetting_switch);
        dnaControlBox = (CheckBox) findViewById(R.id.dnacontrol_switch);
        histroyCheckBox = (CheckBox) findViewById(R.id.history_switch);
    }

    private void setListener() {
        appsettingCheckBox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                // The click has already toggled the box, so isChecked gives the new state: checked
                // maps to 1 and unchecked to 0.
                if(appsettingCheckBox.isChecked()) {
                    AirApplication.mPrivacySettingInfo.setAppsetting(1);
                    // The same global object is changed here and passed to the task, so the task
                    // serializes the value just set along with the other two flags.
                    AirApplication.mFamilySettingInfo.setPrivacySetting(AirApplication.mPrivacySettingInfo);
                    new SetPrivacyTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, AirApplication.mFamilySettingInfo);
                } else {
                    AirApplication.mPrivacySettingInfo.setAppsetting(0);
                    AirApplication.mFamilySettingInfo.setPrivacySetting(AirApplication.mPrivacySettingInfo);
                    new SetPrivacyTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, AirApplication.mFamilySettingInfo);
                }
            }
        });

        dnaControlBox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                if(dnaControlBox.isChecked()) {
                    // Same pattern for the DNA control flag: 1 when checked, 0 otherwise, then a
                    // new upload.
                    AirApplication.mPrivacySettingInfo.setDnaControl(1);
                    AirApplication.mFamilySettingInfo.setPrivacySetting(AirApplication.mPrivacySettingInfo);
                    new SetPrivacyTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, AirApplication.mFamilySettingInfo);
                } else {
                    AirApplication.mPrivacySettingInfo.setDnaControl(0);
                    AirApplication.mFamilySettingInfo.setPrivacySetting(AirApplication.mPrivacySettingInfo);
                    new SetPrivacyTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, AirApplication.mFamilySettingInfo);
                }
            }
        });

        histroyCheckBox.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View view) {
                if(histroyCheckBox.isChecked()) {
                    // This flag is the one SetPrivacyTask checks to decide whether the
                    // private-data upload also runs.
                    AirApplication.mPrivacySettingInfo.setPrivacyChange(1);
                    AirApplication.mFamilySettingInfo.setPrivacySetting(AirApplication.mPrivacySettingInfo);
                    new SetPrivacyTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, AirApplication.mFamilySettingInfo);
                } else {
                    AirApplication.mPrivacySettingInfo.setPrivacyChange(0);
                    AirApplication.mFamilySettingInfo.setPrivacySetting(AirApplication.mPrivacySettingInfo);
                    new SetPrivacyTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, AirApplication.mFamilySettingInfo);
                }
            }
        });
    }

    private void initData() {


    }


    private void initView() {
        // Only a stored value of 1 checks a box; 0 or any other value leaves it unchecked.
        appsettingCheckBox.setChecked(AirApplication.mBlSettingUnits.getAppsetting() == 1 ? true : false);
        dnaControlBox.setChecked(AirApplication.mBlSettingUnits.getDnaControl() == 1 ? true : false);
        histroyCheckBox.setChecked(AirApplication.mBlSettingUnits.getPrivacyChange() == 1 ? true : false);
    }


    /**
     * Each click starts its own task and dialog on the shared executor. The result type is the
     * base class because either the modify result or the updatePrivacySetting result is returned.
     */
    private class SetPrivacyTask extends AsyncTask<FamilySettingInfo, Void, BLBaseResult> {

        private BLProgressDialog mBlProgressDialog;

        /**
         * The JSON text sent as the family description, kept for the whole background run.
         */
        private String descripe;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(PrivacySetActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLBaseResult doInBackground(FamilySettingInfo... params) {
            FamilySettingInfo familySettingInfo = params[0];
            descripe = JSON.toJSONString(familySettingInfo);
            // Blocking call on the background thread; status 0 means the description was written.
            BLFamilyInfoResult result = BLFamilyManager.getInstance().modifyFamilyDescription(descripe);

            if(result != null && result.getStatus() == 0) {
                // The flag in the description just sent decides whether the private data is
                // written.
                if(familySettingInfo.getPrivacySetting().getPrivacyChange() == 1) {
                    // Both private-data requests carry the same headers: the current family id and
                    // the lid value.
                    Map<String,String> headers = new HashMap<>();
                    headers.put("familyid", BLFamilyManager.getInstance().getmFamilyId());
                    headers.put("lid", "YOUR_BROADLINK_LID");
                    JSONObject getBody = new JSONObject();
                    // The same mtag value is used for this id request and for the data entry
                    // written below.
                    getBody.put("mtag","subdevinfo");
                    String getResult = BLLet.Family.familyHttpPost(BLApiUrls.Ixretra.GET_PRIVACY_ID(), headers, getBody.toJSONString());
                    // If parsing gives null or a non-zero status, the data upload is skipped, but
                    // the task still goes on to updatePrivacySetting.
                    PrivateGetIDResult idResult = JSON.parseObject(getResult,PrivateGetIDResult.class);
                    if(idResult != null && idResult.getStatus() == 0) {
                        String mkeyid = idResult.getData().getId();
                        JSONObject body = new JSONObject();
                        List<PrivateDataInfo> datalist = new ArrayList<PrivateDataInfo>();
                        PrivateDataInfo dataInfo = new PrivateDataInfo();
                        dataInfo.setMtag("subdevinfo");
                        // The key is "ixretraPrivacy/" plus the id; for example, id "42" gives
                        // "ixretraPrivacy/42".
                        dataInfo.setMkeyid("ixretraPrivacy" + "/" + mkeyid);
                        dataInfo.setContent(JSON.toJSONString(familySettingInfo));
                        datalist.add(dataInfo);
                        body.put("familyid",  BLFamilyManager.getInstance().getmFamilyId());
                        // The body carries the family id and a list holding exactly one entry.
                        body.put("datalist", datalist);
                        String resultString = BLLet.Family.familyHttpPost(BLApiUrls.Ixretra.UPDATE_PRIVACY_DATA(),headers, body.toJSONString());
                        PrivateDataUpdateResult privateDataUpdateResult = JSON.parseObject(resultString,PrivateDataUpdateResult.class);
                    }
                }
                // The description as returned in the server's result is what is passed on, and
                // updatePrivacySetting's result becomes the task's result.
                String familyInfos = result.getFamilyInfo().getFamilyDescription();
                return BLFamilyManager.getInstance().updatePrivacySetting(familyInfos);
            } else {
                // When the modify call failed or returned null, that result is returned unchanged
                // so onPostExecute can report its status.
                return result;
            }
        }

        @Override
        protected void onPostExecute(BLBaseResult result) {
            super.onPostExecute(result);
            if(mBlProgressDialog != null && PrivacySetActivity.this != null) {
                mBlProgressDialog.dismiss();
                // Both branches call initView so the switches are redrawn from stored settings;
                // only a non-zero status adds a toast, and a null result shows nothing.
                if(result != null && result.getStatus() == 0) {
                    initView();
                } else {
                    initView();
                    if (result != null) {
                        BLCommonUtils.toastShow(PrivacySetActivity.this, BLNetworkErrorMsgUtils.codeMessage(PrivacySetActivity.this, result.getStatus()));
                    }
                }
            }
        }
    }

}
