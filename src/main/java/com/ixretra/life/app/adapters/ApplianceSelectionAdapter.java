/*
 * Binds a list of ApplianceSelection entries to grid tiles showing each entry's name and image
 * resource, and routes a tap through the tile's ViewHolder to the ItemListener given at
 * construction, which receives the entry's name and the tile's current adapter position.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ApplianceSelection;

import java.util.ArrayList;

/**
 * Grid of appliance kinds to add. A click hands the tile's name and position to the listener.
 */
public class ApplianceSelectionAdapter extends RecyclerView.Adapter<ApplianceSelectionAdapter.ViewHolder> {
    /**
     * Held by reference, not copied: changes the caller makes to this list appear only after a
     * notify call on this adapter, and the size must match what was last notified.
     */
    private ArrayList<ApplianceSelection> applianceSelections;
    private LayoutInflater inflater;
    private Context context;
    /**
     * May be null, in which case taps are ignored.
     */
    protected ItemListener mListener;

    // data is passed into the constructor
    public ApplianceSelectionAdapter(Context context, ArrayList<ApplianceSelection> applianceSelections, ItemListener itemListener) {
        this.applianceSelections = applianceSelections;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.mListener = itemListener;
    }

    // inflates the tile layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the layout's own parameters
        // apply and the RecyclerView attaches the tile itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.onboarding_item_appliance, parent, false);
        return new ViewHolder(view);
    }

    // binds the data to the views in each tile
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tvName.setText(applianceSelections.get(position).getAndroid_version_name());
        // The image value is passed to setImageResource, so it is used as a drawable resource id.
        holder.imgAppliance.setImageResource(applianceSelections.get(position).getAndroid_image_url());
    }

    // total number of tiles
    @Override
    public int getItemCount() {
        return applianceSelections.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private ImageView imgAppliance;

        public ViewHolder(View itemView) {
            super(itemView);
            // The holder listens to the whole tile, so a tap anywhere on it counts.
            itemView.setOnClickListener(ViewHolder.this);
            tvName = itemView.findViewById(R.id.onboarding_appliance_name);
            imgAppliance = itemView.findViewById(R.id.onboarding_appliance_image);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time rather than bind time, so it stays right after
            // items move; NO_POSITION means the tile no longer matches an item, as after a removal
            // or a pending data change, and the tap is dropped.
            int position = getAdapterPosition();
            if (mListener != null && position != RecyclerView.NO_POSITION) {
                mListener.onItemClickAppliance(applianceSelections.get(position).getAndroid_version_name(), position);
            }
        }
    }

    public interface ItemListener {
        void onItemClickAppliance(String item, int position);
    }
}
