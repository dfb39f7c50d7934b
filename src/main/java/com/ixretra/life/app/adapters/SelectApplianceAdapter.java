/*
 * Shows appliance rows whose label and image come from applianceSelections, and lets the user pick
 * several of them. Picks are tracked as AllTypeAppliances taken from onboardedAppliances at the
 * same position, so the two lists are matched by index. Each tap flips the row's selected flag and
 * tint, updates the shared set, and hands the whole set to the ItemListener. The set is created
 * lazily on the first tap, and binding reads it to restore the state of recycled rows.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ApplianceSelection;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class SelectApplianceAdapter extends RecyclerView.Adapter<SelectApplianceAdapter.ViewHolder> {
    private ArrayList<ApplianceSelection> applianceSelections;
    private LayoutInflater inflater;
    private Context context;
    protected ItemListener mListener;
    /**
     * Null until the first tap. Insertion order is kept, so the listener sees appliances in the
     * order they were picked, and picking the same appliance twice adds it only once.
     */
    private Set<AllTypeAppliances> selectedApplianceList;
    /**
     * Every ViewHolder constructor overwrites this field, so it holds the background view of the
     * most recently created row.
     */
    private RelativeLayout imgbackground;
    private  ArrayList<AllTypeAppliances> onboardedAppliances;

    // data is passed into the constructor
    public SelectApplianceAdapter(Context context, ArrayList<ApplianceSelection> applianceSelections,  ArrayList<AllTypeAppliances> onboardedAppliances,ItemListener itemListener) {
        this.applianceSelections = applianceSelections;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mListener = itemListener;
        this.onboardedAppliances = onboardedAppliances;
    }


    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_care_advisor_select_appliance, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each row
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_android.setText(applianceSelections.get(position).getAndroid_version_name());
        // The value returned by getAndroid_image_url is used directly as a drawable resource id.
        holder.img_android.setImageResource(applianceSelections.get(position).getAndroid_image_url());
        // A recycled holder keeps the previous row's selected flag and tint, so both are reset
        // from the set for the appliance now bound to it.
        boolean picked = selectedApplianceList != null
                && selectedApplianceList.contains(onboardedAppliances.get(position));
        holder.itemView.setSelected(picked);
        if (picked) {
            holder.img_android.setColorFilter(Color.WHITE);
        } else {
            holder.img_android.clearColorFilter();
        }


    }

    // total number of rows
    @Override
    public int getItemCount() {
        // The row count comes from applianceSelections alone. Binding and clicks index
        // onboardedAppliances with the same position, so that list must be at least as long.
        return applianceSelections.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_android;
        private ImageView img_android;

        public ViewHolder(View itemView) {
            super(itemView);
            // The inner, non-static holder handles its own clicks and so reaches the adapter's
            // listener, set and lists directly.
            itemView.setOnClickListener(ViewHolder.this);
            tv_android = itemView.findViewById(R.id.tv_android);
            img_android = itemView.findViewById(R.id.img_android);
            imgbackground =  itemView.findViewById(R.id.img_background);
        }

        @Override
        public void onClick(View view) {
            // Without a listener a tap changes nothing: neither the row's selected flag nor the
            // set.
            if (mListener != null) {
                if (selectedApplianceList == null)
                selectedApplianceList =new LinkedHashSet<>();
                // The row's selected flag decides the toggle. Deselecting removes the appliance
                // and tints its icon grey_secondary; selecting adds it and tints it white.
                if ((this.itemView.isSelected() )){
                    this.itemView.setSelected(false);
                    selectedApplianceList.remove(onboardedAppliances.get(this.getAdapterPosition()));
                    img_android.setColorFilter(context.getColor(R.color.grey_secondary));
                }else {
                    this.itemView.setSelected(true);
                    selectedApplianceList.add(onboardedAppliances.get(this.getAdapterPosition()));
                    img_android.setColorFilter(Color.WHITE);
                }
                // The listener receives the adapter's own set rather than a copy, so later taps
                // keep changing the set it holds.
                mListener.onItemClickAppliance(selectedApplianceList);
            }

        }
    }

    public interface ItemListener {
        void onItemClickAppliance(Set<AllTypeAppliances> selectedApplianceList);
    }
}
