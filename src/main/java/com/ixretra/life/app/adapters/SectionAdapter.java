/*
 * Each bound row sets its section's title and gives its nested RecyclerView a fresh
 * LinearLayoutManager and ItemAdapter over that section's items, with the BlenderActivity passed
 * in both as the Context and as the listener.
 */
package com.ixretra.life.app.adapters;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretra.life.app.blender.BlenderActivity;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Section;

import java.util.List;

/**
 * One row per blender preset category: the category title above a nested list of its presets,
 * each shown by ItemAdapter with the activity as the ExpandableListener.
 */
public class SectionAdapter extends RecyclerView.Adapter<SectionAdapter.ViewHolder> {

    /**
     * Serves both as the Context for the nested layout managers and as the listener handed to
     * every ItemAdapter, which ties this adapter to BlenderActivity.
     */
    private BlenderActivity mContext;
    private List<Section> sectionList;

    public SectionAdapter(BlenderActivity mContext, List<Section> sectionList) {
        this.mContext = mContext;
        this.sectionList = sectionList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.control_item_blender_section, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Section section = sectionList.get(position);
        holder.title.setText(section.getSectionTitle());
        // Both the layout manager and the adapter are replaced on every bind, so a recycled row
        // never keeps another section's items; the price is new objects each time a row is bound.
        holder.items.setLayoutManager(new LinearLayoutManager(mContext));
        holder.items.setAdapter(new ItemAdapter(section.getAllItemsInSection(), mContext, mContext));
    }

    @Override
    public int getItemCount() {
        return sectionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private RecyclerView items;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.control_section_title);
            items = itemView.findViewById(R.id.control_section_items);
        }
    }
}
