/*
 * Shows the members of a BLFamilyMemberInfo list, one text line each, in the platform's
 * simple_list_item_1 row.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import cn.com.broadlink.sdk.param.family.BLFamilyMemberInfo;
import java.util.List;

/** The members a family is shared with (nickname, else user id). */
public class FamilyMemberAdapter extends ArrayAdapter<BLFamilyMemberInfo> {

    public FamilyMemberAdapter(Context context, List<BLFamilyMemberInfo> list) {
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a missing row is inflated; a recycled one keeps its layout and gets new text.
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        BLFamilyMemberInfo item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getNickName() != null ? item.getNickName() : item.getUserId());
        return convertView;
    }
}
