/*
 * Binds each TelephoneInfo to the two text views, text1 and text2, of the platform
 * simple_list_item_2 row, reusing recycled rows.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixretra.aircondition.data.TelephoneInfo;

import java.util.List;

/** The support phone numbers: country above, number below. */
public class TelephoneAdapter extends ArrayAdapter<TelephoneInfo> {

    public TelephoneAdapter(Context context, List<TelephoneInfo> list) {
        // Layout id 0 is never used, because getView inflates the two-line row itself.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // Both text views are set on every bind, so a recycled row never keeps the previous item's
        // country or number.
        TelephoneInfo info = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(info.getCountry());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(info.getPhoneNumber());
        return convertView;
    }
}
