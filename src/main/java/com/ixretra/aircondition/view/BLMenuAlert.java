/*
 * Opens a plain Dialog with the air_menu_dialog layout and fills its grid with one of four menu
 * adapters, chosen by the type string. A tap is reported as its position plus an on flag. The flag
 * is not stored anywhere; it is read back from the tapped cell's text colour at tap time, so it
 * depends on how the adapters colour their cells.
 */
package com.ixretra.aircondition.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.adapter.MenuAdditionAdapter;
import com.ixretra.aircondition.adapter.MenuFanAdapter;
import com.ixretra.aircondition.adapter.MenuModeAdapter;
import com.ixretra.aircondition.adapter.MenuSwingAdapter;

import java.util.List;

/**
 * The control screen's menus (mode, fan, swing, extra functions) as a grid of string ids drawn by
 * the matching menu adapter. The listener gets the tapped index and whether that item was on: the
 * adapters draw the items that are on in sky blue.
 */
public final class BLMenuAlert {

    /**
     * Type keys for showMenuAlert; MENU_MODE, and any other or null type, get the mode adapter.
     */
    public static final String MENU_MODE = "MENU_MODE";
    public static final String MENU_FAN = "MENU_FAN";
    public static final String MENU_SWING = "MENU_SWING";
    public static final String MENU_ADDITION = "MENU_ADDITION";

    private BLMenuAlert() {
    }

    public interface OnItemClickLister {
        void onClick(int which, boolean isOn);
    }

    public static Dialog showMenuAlert(final Context context, List<Integer> items, String type,
                                       final OnItemClickLister listener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.air_menu_dialog);
        GridView grid = (GridView) dialog.findViewById(R.id.air_menu_grid);
        ArrayAdapter<Integer> adapter;
        if (MENU_FAN.equals(type)) {
            adapter = new MenuFanAdapter(context, items);
        } else if (MENU_SWING.equals(type)) {
            adapter = new MenuSwingAdapter(context, items);
        } else if (MENU_ADDITION.equals(type)) {
            adapter = new MenuAdditionAdapter(context, items);
        } else {
            adapter = new MenuModeAdapter(context, items);
        }
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView name = (TextView) view.findViewById(R.id.menu_tv);
                // A cell without a menu_tv view counts as off; the exact colour int is compared,
                // so a cell in any other shade also reads as off.
                boolean isOn = name != null
                        && name.getCurrentTextColor() == context.getResources().getColor(R.color.sky_blue);
                // Dismissed before the listener runs, so the menu is already closing when the
                // callback acts on the choice.
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(position, isOn);
                }
            }
        });
        dialog.show();
        return dialog;
    }
}
