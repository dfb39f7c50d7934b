/*
 * Gives each DeviceModelInfo one air_item_model row. The row holds its model number as text and
 * its product picture, which Glide fetches in the background from the address dnaKitIconUrl
 * returns for the item's icon path.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.data.DeviceModelInfo;

import java.util.List;

/** The models a user can pick: the product picture and the model number. */
public class DeviceModelAdapter extends ArrayAdapter<DeviceModelInfo> {

    public DeviceModelAdapter(Context context, List<DeviceModelInfo> list) {
        // Layout id 0 is fine, because rows come from getView's own inflation.
        super(context, 0, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.air_item_model, parent, false);
        }
        // The item is read straight away, so the list must hold no null entries.
        DeviceModelInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.air_model_name)).setText(info.getModelNumber());
        ImageView icon = (ImageView) convertView.findViewById(R.id.air_model_icon);
        // Rows are recycled, so this row's ImageView may still have a request from an earlier
        // item. Loading into it again lets Glide drop that request, and a late picture never shows
        // beside the wrong model.
        Glide.with(getContext()).load(BLCommonUtils.dnaKitIconUrl(info.getIcon())).into(icon);
        return convertView;
    }
}
