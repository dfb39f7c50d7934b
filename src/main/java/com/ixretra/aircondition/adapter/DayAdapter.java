/*
 * Shows a row of checkable day cells, one per list entry. Each entry is a string resource id that
 * is turned into its label when the cell is bound. The first and last cells get separate end
 * backgrounds so the row reads as one segmented control.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;

import com.ixretra.aircondition.R;

import java.util.List;

public class DayAdapter extends ArrayAdapter<Integer> {

    private GridView gv;

    public DayAdapter(Context context, List<Integer> days, GridView gv) {
        super(context, 0, days);
        this.gv = gv;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder = null;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_button_listview, null);
            mViewHolder.dayTextView = (CheckedTextView) convertView.findViewById(R.id.day_checktv);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }

        // getItem returns a string resource id, so getString turns it into the localized day
        // label.
        mViewHolder.dayTextView.setText(getContext().getString(getItem(position)));
        // Position 0 gets the left-end background, position 6 the right-end one, and every other
        // position the middle one. The background is set on every bind because a recycled view may
        // still carry the background of another position.
        if (position == 0) {
            mViewHolder.dayTextView.setBackgroundResource(R.drawable.checkbox_day_left_bg);
        } else if (position == 6) {
            mViewHolder.dayTextView.setBackgroundResource(R.drawable.checkbox_day_right_bg);
        } else {
            mViewHolder.dayTextView.setBackgroundResource(R.drawable.checkbox_day_bg);
        }
        return convertView;
    }

    private class ViewHolder {
        CheckedTextView dayTextView;
        View            convertView;
    }
}
