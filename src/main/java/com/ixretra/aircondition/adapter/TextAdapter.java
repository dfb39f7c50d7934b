/*
 * Binds a list of integers into menu rows with an icon and a label, for a fan menu or a mode menu
 * chosen by menuType. For "MENU_FAN" each integer is a fan code that ACCommonUtils turns into a
 * name and an icon. For "MENU_MODE" each integer is a string resource id whose text picks the
 * icon. The row at checkPosition gets the light icon and sky-blue text, and every other row gets
 * the dark icon and dark-blue text.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.ACCommonUtils;

import java.util.List;

/**
 * <p>
 * 数组适配器 text array adapter
 * </p>
 *
 */
public class TextAdapter extends ArrayAdapter<Integer>{

    /**
     * Must be non-null, since switching on a null String throws. Any value other than the two
     * cases leaves the row as it was inflated or recycled.
     */
    private String menuType;
    /**
     * Index of the highlighted row, fixed when the adapter is built.
     */
    private  int checkPosition;



    public TextAdapter(Context context, List<Integer> data, String name, int checkPosition) {
        super(context, 0, data);
        this.menuType = name;
        this.checkPosition = checkPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = View.inflate(getContext(), R.layout.item_text_listview, null);
            viewHolder.menuIconView = (ImageView) view.findViewById(R.id.menu_icon_iv);
            viewHolder.textContentView = (TextView) view.findViewById(R.id.textcontent_tv);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both branches of each case set the text color and icon, so a recycled row that was
        // highlighted is reset.
        switch (menuType) {
            case "MENU_FAN":
                viewHolder.textContentView.setText(ACCommonUtils.getAcMarkName(getItem(position), getContext()));
                int acFanIcon = ACCommonUtils.getAcFanIconDark(getItem(position), getContext());
                if (position == checkPosition) {
                    acFanIcon = ACCommonUtils.getAcFanIconLight(getItem(position), getContext());
                    viewHolder.textContentView.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                } else {
                    viewHolder.textContentView.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                }
                viewHolder.menuIconView.setImageResource(acFanIcon);
                break;
            case "MENU_MODE":
                // The mode icon is looked up by the localized label text, not by the resource id.
                String acModeString = getContext().getString(getItem(position));
                viewHolder.textContentView.setText(acModeString);
                int acModeIcon = ACCommonUtils.getAcModeIconDark(acModeString, getContext());
                if (position == checkPosition) {
                    acModeIcon = ACCommonUtils.getAcModeIconLight(acModeString, getContext());
                    viewHolder.textContentView.setTextColor(getContext().getResources().getColor(R.color.sky_blue));
                } else {
                    viewHolder.textContentView.setTextColor(getContext().getResources().getColor(R.color.dark_blue));
                }
                viewHolder.menuIconView.setImageResource(acModeIcon);
                break;

        }

        return view;
    }

    private class ViewHolder {
        ImageView menuIconView;
        TextView textContentView;
    }
}
