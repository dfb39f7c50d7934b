/*
 * Builds the fan-speed grid cells. Each item is an integer fan level, labelled through
 * ACCommonUtils.getAcFanText. The cell whose level equals the current level in
 * AirApplication.mDeviceStatusInfo is drawn sky_blue with the light icon, and the others dark_blue
 * with the dark icon. Views are recycled through a ViewHolder held in the view's tag.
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

public class MenuFanAdapter extends ArrayAdapter<Integer>
{
    private class ViewHolder
    {
        LinearLayout   menuLayout;
        ImageView      menuIcon;
        TextView       menuName;
    }

    public MenuFanAdapter(Context context, List<Integer> list)
    {
        super(context, 0, 0, list);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        int fanLevel = getItem(position);
        // getAc_mark() must hold a decimal integer string, or Integer.parseInt throws
        // NumberFormatException. It is parsed on each call, so every cell sees the latest status.
        int fanLevelPos = Integer.parseInt(AirApplication.mDeviceStatusInfo.getAc_mark());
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

        // Selection is plain int equality. With getAc_mark() "2", only the cell whose item is 2 is
        // highlighted; if no item equals the parsed level, no cell is.
        if(fanLevel == fanLevelPos ) {
            holder.menuName.setText(ACCommonUtils.getAcFanText(fanLevel));
            holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
            holder.menuIcon.setImageResource(ACCommonUtils.getAcFanIconLight(fanLevel,getContext()));
        }else {
            holder.menuName.setText(ACCommonUtils.getAcFanText(fanLevel));
            holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
            holder.menuIcon.setImageResource(ACCommonUtils.getAcFanIconDark(fanLevel,getContext()));
        }

        return convertView;
    }

}
