/*
 * Shows a fixed list of country names with service phone numbers and opens the dialer with the
 * tapped row's number filled in. onCreate binds the list view, attaches the tap handler, gives the
 * adapter the teleInfos list and then fills that list. The tap handler reads teleInfos by the
 * tapped position, so list order is row order.
 */
package com.ixretra.aircondition.activity.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.activity.TitleActivity;
import com.ixretra.aircondition.adapter.TelephoneAdapter;
import com.ixretra.aircondition.data.TelephoneInfo;
import com.ixretra.aircondition.view.OnItemSingleClickListener;

import java.util.ArrayList;
import java.util.List;

public class ServiceTelephoneActivity extends TitleActivity {

    private ListView teleListView;
    /**
     * Backing rows for the list. It is created empty at construction so the adapter and the tap
     * handler get a non-null list, and initData fills it once, in insertion order.
     */
    private List<TelephoneInfo> teleInfos = new ArrayList<TelephoneInfo>();
    private TelephoneAdapter mTelephoneAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_telephone);
        setTitle(R.string.str_service_phone,getResources().getColor(R.color.ixretra_blue));
        setTitleBackgroundColor(Color.WHITE);
        setBackIVisible(R.drawable.arrow_left);
        // findView must run first because setListener and initView both dereference teleListView.
        // initData runs last, after the adapter already holds teleInfos.
        findView();
        setListener();
        initView();
        initData();
    }

    private void findView() {
        teleListView = (ListView) findViewById(R.id.phone_number_listView);

    }

    private void setListener() {
        teleListView.setOnItemClickListener(new OnItemSingleClickListener() {
            @Override
            public void doOnClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes teleInfos directly. For example, a tap on the third row dials
                // the third entry added in initData.
                String tel = teleInfos.get(i).getPhoneNumber();
                // ACTION_DIAL only opens the dialer with the number prefilled and places no call,
                // so no call permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + tel));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // startActivity throws when no app handles ACTION_DIAL. The catch turns the tap
                // into a no-op instead of a crash.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No dialer installed; nothing to open.
                }
            }
        });
    }

    /**
     * Adds 32 entries, one per add call. The blank lines only group them in fours and have no
     * effect on the list.
     */
    private void initData() {
        teleInfos.add(new TelephoneInfo("ALBANIA", "+00 555 0101"));
        teleInfos.add(new TelephoneInfo("BELGIQUE/BELGIË/BELGIEN", "+00 555 0102"));
        teleInfos.add(new TelephoneInfo("ČESKÁ REPUBLIKA", "+00 555 0103"));
        teleInfos.add(new TelephoneInfo("DANMARK", "+00 555 0104"));

        teleInfos.add(new TelephoneInfo("DEUTSCHLAND", "+00 555 0105"));
        teleInfos.add(new TelephoneInfo("EESTI", "+00 555 0106"));
        teleInfos.add(new TelephoneInfo("ESPAÑA", "+00 555 0107"));
        teleInfos.add(new TelephoneInfo("FRANCE", "+00 555 0108"));

        teleInfos.add(new TelephoneInfo("GREAT BRITAIN", "+00 555 0109"));
        teleInfos.add(new TelephoneInfo("HELLAS", "+00 555 0110"));
        teleInfos.add(new TelephoneInfo("HRVATSKA", "+00 555 0111"));
        teleInfos.add(new TelephoneInfo("IRELAND", "+00 555 0112"));

        teleInfos.add(new TelephoneInfo("ITALIA", "+00 555 0113"));
        teleInfos.add(new TelephoneInfo("LATVIJA", "+00 555 0114"));
        teleInfos.add(new TelephoneInfo("LIETUVA", "+00 555 0115"));
        teleInfos.add(new TelephoneInfo("LUXEMBOURG", "+00 555 0116"));

        teleInfos.add(new TelephoneInfo("MAGYARORSZÁG", "+00 555 0117"));
        // The same country name appears on two consecutive entries. Each becomes its own row and
        // dials its own number.
        teleInfos.add(new TelephoneInfo("MAGYARORSZÁG", "+00 555 0118"));
        teleInfos.add(new TelephoneInfo("NEDERLAND", "+00 555 0119"));
        teleInfos.add(new TelephoneInfo("NORGE", "+00 555 0120"));

        teleInfos.add(new TelephoneInfo("ÖSTERREICH", "+00 555 0121"));
        teleInfos.add(new TelephoneInfo("POLSKA", "+00 555 0122"));
        teleInfos.add(new TelephoneInfo("PORTUGAL", "+00 555 0123"));
        teleInfos.add(new TelephoneInfo("ROMANIA", "+00 555 0124"));

        teleInfos.add(new TelephoneInfo("SCHWEIZ/SUISSE/SVIZZERA", "+00 555 0125"));
        teleInfos.add(new TelephoneInfo("SLOVENIJA", "+00 555 0126"));
        teleInfos.add(new TelephoneInfo("SLOVENSKO", "+00 555 0127"));
        teleInfos.add(new TelephoneInfo("SUOMI", "+00 555 0128"));

        teleInfos.add(new TelephoneInfo("SVERIGE", "+00 555 0129"));
        teleInfos.add(new TelephoneInfo("TÜRKIYE", "+00 555 0130"));
        teleInfos.add(new TelephoneInfo("РОССИЯ", "+00 555 0131"));
        teleInfos.add(new TelephoneInfo("УКРАЇНА", "+00 555 0132"));
    }

    private void initView() {
        // The adapter is handed the same teleInfos reference that the tap handler reads.
        mTelephoneAdapter = new TelephoneAdapter(ServiceTelephoneActivity.this, teleInfos);
        // On older platform levels a footer must be added before setAdapter, which is why this
        // call comes first.
        teleListView.addFooterView(new View(this));
        teleListView.setAdapter(mTelephoneAdapter);
    }


}
