/*
 * Lists devices, each row showing one fixed product title and the device's MAC address. The
 * adapter keeps its own reference to the supplied list and reads items straight from it. That is
 * the same list handed to ArrayAdapter, and rows are recycled through a view holder stored as the
 * view's tag.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.broadlink.sdk.data.controller.BLDNADevice;

import com.ixretra.aircondition.R;

import java.util.List;

public class DeviceAdapter extends ArrayAdapter<BLDNADevice> {
    private Context         context;
    private List<BLDNADevice> deviceList;

    public DeviceAdapter(Context context, List<BLDNADevice> list) {
        super(context, 0, list);
        this.context = context;
        deviceList = list;
    }

    @Override
    public BLDNADevice getItem(int index) {
        // Indexes the constructor's list directly, so an index outside it throws
        // IndexOutOfBoundsException.
        return deviceList.get(index);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_list, null);
            mViewHolder.onlineStatusImageView = (ImageView) convertView.findViewById(R.id.online_status_iv);
            mViewHolder.devNameTextView = (TextView) convertView.findViewById(R.id.devName_tv);
            mViewHolder.onlineStatusTextView = (TextView) convertView.findViewById(R.id.online_status_tv);
            mViewHolder.warningTextView = (TextView) convertView.findViewById(R.id.warning_tv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        BLDNADevice device = getItem(position);
        // Every row shows the same title, the prefix plus the localized air-conditioner string,
        // whatever the device is. Only the MAC line below it tells devices apart.
        mViewHolder.devNameTextView.setText("Ixretra_" + getContext().getString(R.string.str_air_conditioner));
        // The MAC address is written into the text view named for online status.
        mViewHolder.onlineStatusTextView.setText(device.getMac());

        return convertView;
    }

    private class ViewHolder {
        TextView  devNameTextView;
        ImageView onlineStatusImageView;
        TextView  onlineStatusTextView;
        TextView  warningTextView;
    }

}
