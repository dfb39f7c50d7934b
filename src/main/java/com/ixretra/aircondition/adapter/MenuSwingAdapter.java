/*
 * Builds the swing grid cells from string resource ids. Each label is shown, and for five known
 * entries the colour and icon reflect the shared AirApplication.mDeviceStatusInfo. Vertical and
 * horizontal swing each follow their own "1" flag, so both can be lit at once. The three smart
 * entries compare the single getSmarteyes() value with "1", "2" and "0". Entries are recognised by
 * comparing resolved text, not ids, and views are recycled through a ViewHolder stored in the tag.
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

public class MenuSwingAdapter extends ArrayAdapter<Integer>
{
    private class ViewHolder
    {
        LinearLayout   menuLayout;
        ImageView      menuIcon;
        TextView       menuName;
    }

    public MenuSwingAdapter(Context context, List<Integer> list)
    {
        super(context, 0, 0, list);
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        int swing = getItem(position);
        String swingText = getContext().getString(swing);
        String markname = ACCommonUtils.getAcMarkName(AirApplication.mDeviceStatusInfo,getContext());

        // Both direction flags are read once per call, before the branches. Each is true only when
        // its getter returns exactly "1".
        Boolean verticalIsOn = AirApplication.mDeviceStatusInfo.getAc_vdir().equals("1");
        Boolean horizontalIsOn = AirApplication.mDeviceStatusInfo.getAc_hdir().equals("1");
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

        // The label is set for every item. An item whose text matches none of the five strings
        // below gets no colour or icon from this call.
        holder.menuName.setText(swingText);
        // Items are identified by comparing resolved strings in this fixed order, so text equal to
        // two swing resources would take the first matching branch.
        if(swingText.equals(getContext().getString(R.string.str_swing_vertical)) ){

            if(verticalIsOn){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconLight(swingText,getContext()));
            }else{
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconDark(swingText,getContext()));
            }
        }else if(swingText.equals(getContext().getString(R.string.str_swing_horizontal)) ){
            // Horizontal is independent of vertical. With getAc_vdir() "1" and getAc_hdir() "1",
            // both cells are sky_blue.
            if(horizontalIsOn){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconLight(swingText,getContext()));
            }else{
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconDark(swingText,getContext()));
            }
        }else if(swingText.equals(getContext().getString(R.string.str_swing_smart1)) ){
            if(AirApplication.mDeviceStatusInfo.getSmarteyes().equals("1")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconLight(swingText,getContext()));
            }else{
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconDark(swingText,getContext()));
            }
        }else if(swingText.equals(getContext().getString(R.string.str_swing_smart2)) ){
            if(AirApplication.mDeviceStatusInfo.getSmarteyes().equals("2")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconLight(swingText,getContext()));
            }else{
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconDark(swingText,getContext()));
            }
        }else if(swingText.equals(getContext().getString(R.string.str_swing_smart_off)) ){
            if(AirApplication.mDeviceStatusInfo.getSmarteyes().equals("0")){
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconLight(swingText,getContext()));
            }else{
                holder.menuName.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                holder.menuIcon.setImageResource(ACCommonUtils.getAcSwingIconDark(swingText,getContext()));
            }
        }


        // The recycled or newly inflated view is returned with this item's label and, for
        // recognised entries, its state styling.
        return convertView;
    }

}
