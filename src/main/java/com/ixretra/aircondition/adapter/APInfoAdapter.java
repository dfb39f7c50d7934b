/*
 * Renders a list of access-point records as rows showing each one's SSID, signal strength and
 * type. The row layout is inflated only for new views, and its three text views are cached in a
 * holder stored as the view's tag.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.com.broadlink.sdk.data.controller.BLAPInfo;

import com.ixretra.aircondition.R;

import java.util.List;

public class APInfoAdapter extends ArrayAdapter<BLAPInfo>{
    public APInfoAdapter(Context context, List<BLAPInfo> infos) {
        // Resource id 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default single-text-view binding.
        super(context, 0, infos);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_apinfo_listview, null);
            mViewHolder.ssidTextView = (TextView) convertView.findViewById(R.id.ssid_tv);
            mViewHolder.rssiTextView = (TextView) convertView.findViewById(R.id.rssi_tv);
            mViewHolder.typeTextView = (TextView) convertView.findViewById(R.id.type_tv);
            convertView.setTag(mViewHolder);
        } else {
            // Recycled rows reuse the holder attached when they were first inflated, so no view
            // lookups are repeated.
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        mViewHolder.ssidTextView.setText(getItem(position).getSsid());
        mViewHolder.rssiTextView.setText(getItem(position).getRssi());
        mViewHolder.typeTextView.setText(getItem(position).getType());

        return convertView;
    }
    private class ViewHolder {
        TextView   ssidTextView;
        TextView   rssiTextView;
        TextView   typeTextView;
    }
}
