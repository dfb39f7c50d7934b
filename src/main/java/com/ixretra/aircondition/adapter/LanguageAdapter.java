/*
 * Shows the name of each LanguageInfo in a platform single-choice row; the check mark comes from
 * the list's choice mode, not from this adapter.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import com.ixretra.aircondition.data.LanguageInfo;
import java.util.List;

/** The languages the app can be shown in, one checkable row each. */
public class LanguageAdapter extends ArrayAdapter<LanguageInfo> {

    public LanguageAdapter(Context context, List<LanguageInfo> list) {
        // Layout id 0 is never used, because rows are inflated in getView.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so only the text changes per item.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        LanguageInfo item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getLangName());
        return convertView;
    }
}
