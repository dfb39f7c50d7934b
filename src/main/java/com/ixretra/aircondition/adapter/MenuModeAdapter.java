/*
 * Builds the mode grid cells from a list of string resource ids. The entry whose resolved label
 * equals the device's current mode name, as given by ACCommonUtils.getAcModeName for the shared
 * status, is highlighted, and the others are drawn dark. Views are recycled through a ViewHolder
 * kept in the view's tag.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.aircondition.AirApplication;
import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.ACCommonUtils;

import java.util.List;

public class MenuModeAdapter extends ArrayAdapter<Integer>
{
    private class ViewHolder
    {
        LinearLayout   menuLayout;
        ImageView      menuIcon;
        TextView       menuName;
    }

    public MenuModeAdapter(Context context, List<Integer> list)
    {
        super(context, 0, 0, list);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        int mode = getItem(position);
        // The id is resolved to text here because both the match and the icon lookup below work on
        // the label, not on the resource id.
        String modeText = getContext().getString(mode);
        String acModeName = ACCommonUtils.getAcModeName(AirApplication.mDeviceStatusInfo,getContext());
        ViewHolder holder = null;

        if (convertView == null)
        {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_menu_gridview, null);
            holder = new ViewHolder();
            holder.menuLayout = (LinearLayout)convertView.findViewById(R.id.menu_layout);
            holder.menuIcon = (ImageView)convertView.findViewById(R.id.menu_iv);
            holder.menuName = (TextView)convertView.findViewById(R.id.menu_tv);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }

        // Both sides are resolved strings, so a cell is highlighted only when its resource text
        // equals exactly what getAcModeName returns. If no item's label equals that name, every
        // cell is drawn dark.
        if(modeText.equals(acModeName)  ) {
            holder.menuName.setText(modeText);
            holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
            // The icon helpers receive only the label text and context, so the text alone picks
            // the light or dark icon.
            holder.menuIcon.setImageResource(ACCommonUtils.getAcModeIconLight(modeText, getContext()));
        }else {
            holder.menuName.setText(modeText);
            holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
            holder.menuIcon.setImageResource(ACCommonUtils.getAcModeIconDark(modeText,getContext()));
        }
        return convertView;
    }

}
