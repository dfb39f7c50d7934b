/*
 * Flattens a list of titled groups into one ListView. setGroups copies the titles and rows and
 * builds the positions table. Both the inner adapter and the tap listener use that table to turn a
 * flat list position back into a group and child. Titles are drawn bold and rows in the default
 * face, both as plain TextViews.
 */
package com.ixretra.aircondition.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of groups: each group's title row, then its rows. Taps report the group and the row
 * within it (-1 for a title row).
 */
public class GroupListView extends ListView {

    public interface OnItemClickListener {
        void onItemClick(GroupListView parent, View view, int groupPosition, int childPosition);
    }

    private final List<String> titles = new ArrayList<String>();
    private final List<List<String>> rows = new ArrayList<List<String>>();
    /** Flattened positions: {group, child}. */
    private final List<int[]> positions = new ArrayList<int[]>();
    private final GroupAdapter adapter = new GroupAdapter();

    public GroupListView(Context context) {
        this(context, null);
    }

    public GroupListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    /** Shows the given groups (titles and row texts). */
    public void setGroups(List<String> groupTitles, List<List<String>> groupRows) {
        // The lists are copied, so later changes to the caller's lists do not show until setGroups
        // runs again.
        titles.clear();
        titles.addAll(groupTitles);
        rows.clear();
        rows.addAll(groupRows);
        positions.clear();
        // Adds one title entry, then one entry per row: group 0 with two rows and group 1 with one
        // give {0,-1},{0,0},{0,1},{1,-1},{1,0}, so a tap at position 3 reports group 1, child -1.
        // groupRows needs an entry for every title index.
        for (int g = 0; g < titles.size(); g++) {
            positions.add(new int[]{g, -1});
            for (int c = 0; c < rows.get(g).size(); c++) {
                positions.add(new int[]{g, c});
            }
        }
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Expects a non-null listener; a title tap passes -1 as the child.
                int[] p = positions.get(position);
                listener.onItemClick(GroupListView.this, view, p[0], p[1]);
            }
        });
    }

    private class GroupAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return positions.size();
        }

        @Override
        public Object getItem(int position) {
            return positions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled view when it is a TextView, so typeface and padding are set
            // again on every call.
            TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int[] p = positions.get(position);
            // 12 dp in pixels: at density 2 that is 24 px at the sides and 12 px above and below.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            if (p[1] < 0) {
                tv.setText(titles.get(p[0]));
                tv.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                tv.setText(rows.get(p[0]).get(p[1]));
                tv.setTypeface(Typeface.DEFAULT);
            }
            return tv;
        }
    }
}
