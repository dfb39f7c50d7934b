/*
 * Lists devices for sharing, showing the name of each entry's wrapped SDK device. It uses one text
 * view per row and the usual tag-held view holder, so recycled rows skip the lookup.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.data.DeviceTempInfo;

import java.util.List;

public class DeviceShareAdapter extends ArrayAdapter<DeviceTempInfo> {
    public DeviceShareAdapter(Context context, List<DeviceTempInfo> infos) {
        super(context, 0, infos);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DeviceTempInfo info = getItem(position);
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_device_share_listview, null);
            mViewHolder.deviceNameTextView = (TextView) convertView.findViewById(R.id.device_name_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // Takes the SDK device's own name, not the family-module name that the status list shows.
        // A null wrapped device would throw here.
        mViewHolder.deviceNameTextView.setText(info.getBldnaDevice().getName());

        return convertView;
    }
    private class ViewHolder {
        TextView   deviceNameTextView;
    }
}
