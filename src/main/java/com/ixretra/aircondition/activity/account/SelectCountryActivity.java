/*
 * Lets the user pick a country from a grouped, searchable list. onCreate only shows a progress
 * dialog and calls SearchEngine.prepare. The layout, the view fields and the listeners are set up
 * inside that call's callback, on the UI thread, so every view field stays null until it fires. A
 * tapped country either opens PrivacyActivity, when the screen was started with INTENT_NAME
 * "INTENT_APPSETTING", or is returned to the caller as the activity result. Typing in the search
 * box filters the list and shows or hides a clear button.
 */
package com.ixretra.aircondition.activity.account;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.view.BLProgressDialog;
import com.ixretra.aircondition.view.CountryListView;
import com.ixretra.aircondition.view.CountryUtils;
import com.ixretra.aircondition.view.GroupListView;
import com.ixretra.aircondition.view.OnSingleClickListener;
import com.ixretra.aircondition.view.SearchEngine;

// 选择国家/地区界面
public class SelectCountryActivity extends TitleActivity {

    private String intentName;
    private CountryListView countryListView;
    private BLProgressDialog mBlProgressDialog;
    private EditText editText;
    private ImageView mClearButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Decides what a tap on a country does. A null value, or any value other than
        // "INTENT_APPSETTING", means the pick is returned to the caller.
        intentName = getIntent().getStringExtra("INTENT_NAME");
        setTitle(R.string.str_country_choose, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        this.mBlProgressDialog = BLProgressDialog.createDialog(this);
        this.mBlProgressDialog.show();
        // The callback is wrapped in runOnUiThread because views may only be created and touched
        // on the main thread.
        SearchEngine.prepare(SelectCountryActivity.this, new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBlProgressDialog.dismiss();
                        // The content layout is set only here, so setListener and any other code
                        // that uses countryListView, editText or mClearButton must run after this
                        // point.
                        setContentView(R.layout.activity_select_country);
                        countryListView = (CountryListView) findViewById(R.id.clCountry);
                        editText = (EditText) findViewById(R.id.et_put_identify);
                        mClearButton = (ImageView) findViewById(R.id.iv_clear);
                        countryListView.init(SelectCountryActivity.this, CountryUtils.getGroupedCountryList(SelectCountryActivity.this));
                        setListener();
                    }
                });
            }
        });

    }

    private void initView() {
    }

    private void findView() {
    }

    private void setListener() {
        countryListView.setOnItemClickListener(new GroupListView.OnItemClickListener() {
            @Override
            public void onItemClick(GroupListView parent, View view, int groupPosition, int childPosition) {
                // Only a non-negative child position selects a country; a negative one does
                // nothing.
                if (childPosition >= 0) {
                    // The array is read by index: element 0 goes out as INTENT_NAME, 1 as
                    // INTENT_ID and 4 as INTENT_COUNTRY_ABBR, so it must hold at least five
                    // entries.
                    String[] country = countryListView.getCountry(groupPosition, childPosition);
                    // TextUtils.isEmpty checks for null first, so equals is never called on a null
                    // intentName.
                    if (!TextUtils.isEmpty(intentName) && intentName.equals("INTENT_APPSETTING")) {
                        Intent intent = new Intent();
                        intent.setClass(SelectCountryActivity.this, PrivacyActivity.class);
                        intent.putExtra("INTENT_NAME", "INTENT_APPSETTING");
                        intent.putExtra("INTENT_COUNTRY_ABBR", country[4]);
                        // This activity is not finished on this path, so it stays on the back
                        // stack under PrivacyActivity.
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("INTENT_NAME", country[0]);
                        intent.putExtra("INTENT_ID", country[1]);
                        intent.putExtra("INTENT_COUNTRY_ABBR", country[4]);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit re-runs the search with the whole lowercased text. An empty box
                // passes an empty string.
                countryListView.onSearch(s.toString().toLowerCase());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is shown only while the box holds at least one character.
                if (s.length() != 0) {
                    mClearButton.setVisibility(View.VISIBLE);

                } else {
                    mClearButton.setVisibility(View.GONE);

                }
            }
        });
        mClearButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                // Clearing the text fires the watcher again. onSearch receives an empty string,
                // and afterTextChanged hides the button.
                editText.setText(null);

            }
        });
    }

}
