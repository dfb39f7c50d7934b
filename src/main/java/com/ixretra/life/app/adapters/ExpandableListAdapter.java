/*
 * Serves a list of Section objects to an expandable list: group positions index the list, child
 * positions index each section's item list, and every row is a single TextView, reused when the
 * recycled view allows.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixretra.life.domain.model.BlenderRC;
import com.ixretra.life.domain.model.Section;

import java.util.List;

/**
 * Blender presets for an ExpandableListView: one group per Section (its title), one child per
 * preset (its title).
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<Section> sectionList;

    public ExpandableListAdapter(Context context, List<Section> sectionList) {
        this.context = context;
        this.sectionList = sectionList;
    }

    @Override
    public int getGroupCount() {
        // Each Section's item list must be non-null, since child counts and children are read from
        // it directly.
        return sectionList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return sectionList.get(groupPosition).getAllItemsInSection().size();
    }

    @Override
    public Section getGroup(int groupPosition) {
        return sectionList.get(groupPosition);
    }

    @Override
    public BlenderRC getChild(int groupPosition, int childPosition) {
        return sectionList.get(groupPosition).getAllItemsInSection().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so the same child id repeats across groups; hasStableIds
        // returns false so the view does not rely on ids staying with items when the data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, parent, android.R.layout.simple_expandable_list_item_1);
        view.setText(getGroup(groupPosition).getSectionTitle());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView view = textView(convertView, parent, android.R.layout.simple_list_item_1);
        view.setText(getChild(groupPosition, childPosition).getTitle());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the list's child click listener fire for every preset row.
        return true;
    }

    /**
     * Reuses convertView only when it is already a TextView; otherwise inflates the given platform
     * layout, whose root is a TextView, so the cast holds for simple_expandable_list_item_1 and
     * simple_list_item_1.
     */
    private TextView textView(View convertView, ViewGroup parent, int layout) {
        if (convertView instanceof TextView) {
            return (TextView) convertView;
        }
        return (TextView) LayoutInflater.from(context).inflate(layout, parent, false);
    }
}
