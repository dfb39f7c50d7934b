/*
 * Shows each integer of the list as the text of the string resource it names, one platform
 * multiple-choice row per item.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Checkable rows of string ids (days, temperature units); the list's choice mode keeps the checks. */
public class DaySelectAdapter extends ArrayAdapter<Integer> {

    public DaySelectAdapter(Context context, List<Integer> list) {
        // Layout id 0 is never used, because getView inflates its own row.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        }
        Integer item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(getContext().getString(item));
        return convertView;
    }
}
