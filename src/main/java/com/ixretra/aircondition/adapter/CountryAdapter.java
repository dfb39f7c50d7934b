/*
 * Shows each string of the list as the text of a platform single-choice row; which row is checked
 * is left to the list's choice mode.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** The regions a new account can be made in, one checkable row each. */
public class CountryAdapter extends ArrayAdapter<String> {

    public CountryAdapter(Context context, List<String> list) {
        // Layout id 0 is never used, because getView inflates its own row.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only a missing one is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        String item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item);
        return convertView;
    }
}
