/*
 * Lets the user pick a service region, "Europe" or "Southeast Asia", from a single-choice list and
 * then opens the next account screen for that region. onCreate must run initData before initView,
 * because initView needs the filled countryList and curCountry to preselect a row. The preselected
 * row comes from BLCommonUtils.getCountry(): a value containing "CN" or "TH" selects "Southeast
 * Asia", and anything else selects "Europe". Picking the other row only shows a confirmation
 * alert. The confirm button opens PrivacyActivity for Europe or RegisterActivity for Southeast
 * Asia, with the region name in the "INTENT_COUNTRY" extra.
 */
package com.ixretra.aircondition.activity.account;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.CountryAdapter;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.view.BLAlert;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AreaSelectActivity extends TitleActivity {

    private Button confirmButton;
    private ListView areaListView;
    /**
     * Row order matters: list positions index straight into this list, and initView preselects by
     * position (0 = "Europe", 1 = "Southeast Asia").
     */
    private List<String> countryList = new ArrayList<>();

    private CountryAdapter mCountryAdapter;
    /**
     * Stays "" until initData runs, so any contains("CN") or contains("TH") test before then is
     * false.
     */
    private String curCountry = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_select);
        setTitle(R.string.str_area_choose, getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        findView();
        setListener();
        // initData has to come before initView, which reads countryList and curCountry; the
        // listeners only read them later, when tapped.
        initData();
        initView();
    }

    private void findView() {
        confirmButton = (Button) findViewById(R.id.btn_confirm);
        areaListView = (ListView) findViewById(R.id.area_listView);
    }

    private void setListener() {
        confirmButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {

                List<String> checkedList = new ArrayList<>();
                // The array can hold positions mapped to false, so each entry's value is checked
                // and its key is used as the index into countryList.
                SparseBooleanArray checkedArray = areaListView.getCheckedItemPositions();
                for (int i = 0; i < checkedArray.size(); i++) {
                    boolean checked = checkedArray.valueAt(i);
                    if (checked) {
                        checkedList.add(countryList.get(checkedArray.keyAt(i)));
                    }
                }
                // In CHOICE_MODE_SINGLE at most one position is true, so only checkedList.get(0)
                // is used; with nothing checked the tap does nothing.
                if (checkedList.size() > 0) {
                    Intent intent = new Intent();

                    switch (checkedList.get(0)) {
                        case "Europe":
                            intent.setClass(AreaSelectActivity.this, PrivacyActivity.class);
                            intent.putExtra("INTENT_COUNTRY", "Europe");
                            break;
                        case "Southeast Asia":
                            intent.setClass(AreaSelectActivity.this, RegisterActivity.class);
                            intent.putExtra("INTENT_COUNTRY", "Southeast Asia");
                            break;
                    }
                    AreaSelectActivity.this.startActivity(intent);
                }
            }
        });
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the confirm-message alert only when the tapped region differs from the
                // preselected one; the alert callback is empty, so the new selection stands either
                // way.
                switch (countryList.get(position)) {
                    case "Europe":
                        if ((curCountry.contains("CN") || (curCountry.contains("TH")))) {
                            BLAlert.OnAlertSelectId selectId = new BLAlert.OnAlertSelectId() {
                                @Override
                                public void onClick(int which) {

                                }
                            };
                            BLAlert.showCustomeAlert(AreaSelectActivity.this, "", AreaSelectActivity.this.getString(R.string.str_area_confirm_msg), AreaSelectActivity.this.getString(R.string.str_common_ok), "", selectId);
                        }
                        break;
                    case "Southeast Asia":
                        if (!(curCountry.contains("CN") || (curCountry.contains("TH")))) {
                            BLAlert.OnAlertSelectId selectId = new BLAlert.OnAlertSelectId() {
                                @Override
                                public void onClick(int which) {

                                }
                            };
                            BLAlert.showCustomeAlert(AreaSelectActivity.this, "", AreaSelectActivity.this.getString(R.string.str_area_confirm_msg), AreaSelectActivity.this.getString(R.string.str_common_ok), "", selectId);
                        }
                        break;
                }
            }
        });
    }

    private void initView() {
        areaListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mCountryAdapter = new CountryAdapter(this, countryList);
        areaListView.setAdapter(mCountryAdapter);
        // For example, a country value containing "TH" checks row 1 ("Southeast Asia"); an empty
        // or other value checks row 0 ("Europe").
        if (curCountry.contains("CN") || (curCountry.contains("TH"))) {
            areaListView.setItemChecked(1, true);
        } else {
            areaListView.setItemChecked(0, true);
        }

    }

    private void initData() {
        countryList.add("Europe");
        countryList.add("Southeast Asia");
        // Logs the default Locale country, but the value kept in curCountry comes from
        // BLCommonUtils.getCountry().
        Log.i("Country", "country:" + Locale.getDefault().getCountry());
        curCountry = BLCommonUtils.getCountry();

    }

}
