/*
 * Lists the app's selectable languages, marks the one currently stored, and on a tap saves the new
 * choice to the family description on the server before applying it locally. initData fills
 * langList in display order. initView binds the list and checks the row whose name equals the
 * stored language. A tap passes that row's name to SetAppSettingTask, which builds a settings
 * object from the global setting units with only the language replaced and uploads it as JSON.
 * Only on status 0 does it update the globals, switch the locale and restart this screen.
 */
package com.ixretra.aircondition.activity.setting;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.com.broadlink.sdk.result.family.BLFamilyInfoResult;

import com.alibaba.fastjson.JSON;
import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.LanguageAdapter;
import com.ixretra.aircondition.common.ACCommonUtils;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.common.app.BLFamilyManager;
import com.ixretra.aircondition.common.app.BLNetworkErrorMsgUtils;
import com.ixretra.aircondition.data.AppsettingInfo;
import com.ixretra.aircondition.data.FamilySettingInfo;
import com.ixretra.aircondition.data.LanguageInfo;
import com.ixretra.aircondition.data.PrivacySettingInfo;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.OnItemSingleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageActivity extends TitleActivity {

    private ListView langListView;

    private LanguageAdapter mLanguageAdapter;

    /**
     * Order here is display order; a tapped row's position is used directly as an index into this
     * list.
     */
    private List<LanguageInfo> langList = new ArrayList<LanguageInfo>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        setTitle(R.string.str_language_change, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        findView();
        setListener();
        initData();
        initView();
    }

    private void findView() {
        langListView = (ListView) findViewById(R.id.language_listView);
    }

    private void setListener() {
        langListView.setOnItemClickListener(new OnItemSingleClickListener() {
            @Override
            public void doOnClick(AdapterView<?> parent, View view, int position, long id) {
                // Raised as soon as a row is tapped, ahead of the server's answer.
                AirApplication.changeLocale = true;
                LanguageInfo languageInfo = langList.get(position);
                // The display name, not the Locale, is what gets sent and later stored; tapping
                // the fourth row, for example, passes "Danish".
                new SetAppSettingTask().executeOnExecutor(AirApplication.FULL_TASK_EXECUTOR, languageInfo.getLangName());
            }
        });
    }

    private void initData() {
        // Each name must equal the string the stored language holds for initView to check its row,
        // since matching is by name alone.
        langList.add(new LanguageInfo("English", Locale.ENGLISH));
        langList.add(new LanguageInfo("Arabic", new Locale("ar","")));
        langList.add(new LanguageInfo("Czech", new Locale("cs", "")));
        langList.add(new LanguageInfo("Danish", new Locale("da", "")));
        langList.add(new LanguageInfo("German", Locale.GERMAN));
        langList.add(new LanguageInfo("Spanish", new Locale("es")));
        langList.add(new LanguageInfo("Finnish", new Locale("fi")));
        langList.add(new LanguageInfo("French", Locale.FRANCE));
        langList.add(new LanguageInfo("Hungarian", new Locale("hu")));
        langList.add(new LanguageInfo("Italian", Locale.ITALIAN));
        langList.add(new LanguageInfo("Dutch", new Locale("nl")));
        langList.add(new LanguageInfo("Norwegian", new Locale("no")));
        langList.add(new LanguageInfo("Poliosh", new Locale("pl")));
        langList.add(new LanguageInfo("Portuguese", new Locale("pt")));
        langList.add(new LanguageInfo("Romanian", new Locale("ro")));
        langList.add(new LanguageInfo("Slovak", new Locale("sk")));
        langList.add(new LanguageInfo("Swedish", new Locale("sv")));
        langList.add(new LanguageInfo("Turkish", new Locale("tr")));
    }


    private void initView() {
        View footerView = new View(LanguageActivity.this);
        // The empty footer adds a blank trailing row and is added before setAdapter, which older
        // Android versions require for footer views.
        langListView.addFooterView(footerView);
        mLanguageAdapter = new LanguageAdapter(this,langList);
        langListView.setAdapter(mLanguageAdapter);
        // Linear search by name that stops at the first match; if the stored language matches no
        // entry, no row is checked.
        for(int i = 0; i < langList.size(); i++) {
            if(langList.get(i).getLangName().equals(AirApplication.mBlSettingUnits.getLanguage())) {
                langListView.setItemChecked(i, true);
                break;
            }
        }
    }


    /**
     * Runs the server update on the shared executor, with a progress dialog held from onPreExecute
     * until onPostExecute.
     */
    private class SetAppSettingTask extends AsyncTask<String, Void, BLFamilyInfoResult> {

        private BLProgressDialog mBlProgressDialog;

        /**
         * Kept from doInBackground so onPostExecute can publish this same object to
         * AirApplication, but only after the server accepts it.
         */
        private AppsettingInfo appsettingInfo;

        private String languageSet;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mBlProgressDialog = BLProgressDialog.createDialog(LanguageActivity.this);
            mBlProgressDialog.show();
        }

        @Override
        protected BLFamilyInfoResult doInBackground(String... params) {
            // Only the first argument is read; the click handler passes exactly one language name.
            languageSet = params[0];
            // The three privacy flags are copied from the current settings so the uploaded
            // description keeps them while only the language changes.
            PrivacySettingInfo privacySettingInfo = new PrivacySettingInfo();
            privacySettingInfo.setDnaControl(AirApplication.mBlSettingUnits.getDnaControl());
            privacySettingInfo.setAppsetting(AirApplication.mBlSettingUnits.getAppsetting());
            privacySettingInfo.setPrivacyChange(AirApplication.mBlSettingUnits.getPrivacyChange());
            appsettingInfo = new AppsettingInfo();
            appsettingInfo.setLanguageSet(languageSet);
            // The time format is carried over unchanged as well.
            appsettingInfo.setTimeSet(AirApplication.mBlSettingUnits.getTimeSystem());
            FamilySettingInfo familySettingInfo = new FamilySettingInfo();
            familySettingInfo.setAppSetting(appsettingInfo);
            familySettingInfo.setPrivacySetting(privacySettingInfo);
            // The whole settings tree is serialized to JSON and written as the family description;
            // the call blocks, which is why it runs in the background.
            return BLFamilyManager.getInstance().modifyFamilyDescription(JSON.toJSONString(familySettingInfo));
        }

        @Override
        protected void onPostExecute(BLFamilyInfoResult result) {
            super.onPostExecute(result);
            if(mBlProgressDialog != null && LanguageActivity.this != null) {
                mBlProgressDialog.dismiss();
                // Status 0 counts as success: the global settings object, the stored language and
                // the Locale are updated in that order before restartActivity is called with this
                // class, so its strings can reload in the new language.
                if(result != null && result.getStatus() == 0) {
                    AirApplication.mAppsettingInfo = appsettingInfo;
                    AirApplication.mBlSettingUnits.setLanguage(languageSet);
                    ACCommonUtils.setLocale(LanguageActivity.this,languageSet);
                    restartActivity(LanguageActivity.class);
                } else if (result != null) {
                    BLCommonUtils.toastShow(LanguageActivity.this, BLNetworkErrorMsgUtils.codeMessage(LanguageActivity.this, result.getStatus()));
                }
            }
        }
    }


}
