/*
 * Shows one category's options as a grid of image-and-name tiles, with at most one tile ticked.
 * Clicking a tile ticks it and clears any earlier tick, and clicking the ticked tile clears it.
 * Each click sends the listener the option's next step, image URL and name, plus the category tag
 * given at construction.
 */
package com.ixretra.life.app.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.CareAdvisorOptionsResponse;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CareAdvisorCategoryItemsAdapter extends RecyclerView.Adapter<CareAdvisorCategoryItemsAdapter.ItemViewHolder> {

    private final List<CareAdvisorOptionsResponse> items;

    /**
     * Position of the ticked option, or -1 when none is ticked; every bind reads it to show or
     * hide that tile's tick.
     */
    private int selectedItemPosition = -1;
    private final ICareItemClickListener careItemClickListener;
    /**
     * Position of this grid's category in the outer list, sent back with every click.
     */
    private final int tag;

    public CareAdvisorCategoryItemsAdapter(List<CareAdvisorOptionsResponse> careAdvisorCategories, ICareItemClickListener careItemClickListener, int adapterPosition) {
        this.items = careAdvisorCategories;
        this.careItemClickListener = careItemClickListener;
        this.tag = adapterPosition;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View containerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_category_items, parent, false);

        return new ItemViewHolder(containerView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        CareAdvisorOptionsResponse item = items.get(position);

        // getCareAdvisorImage must not return null here; Picasso loads its background URL
        // asynchronously into the tile.
        Picasso.get().load(item.getCareAdvisorImage().getBackground()).into(itemViewHolder.imageView);

        itemViewHolder.textView.setText(item.getName());
        // Only the tile whose current adapter position equals the stored selection shows the tick;
        // -1 hides every tick.
        itemViewHolder.ivTick.setVisibility(selectedItemPosition != -1 && itemViewHolder.getAdapterPosition() == selectedItemPosition ? View.VISIBLE : View.GONE);

        // Stored on the view each bind; the click handler reads it back as an Integer and unboxes
        // it to int.
        itemViewHolder.itemView.setTag(tag);
        itemViewHolder.itemView.setOnClickListener(v -> {
            // Updates this tile's tick at once. The full rebind that follows computes the same
            // result and hides the tick on any previously selected tile.
            itemViewHolder.ivTick.setVisibility(itemViewHolder.getAdapterPosition() == selectedItemPosition ? View.GONE : View.VISIBLE);
            // Toggles the selection: with tile 2 ticked, clicking 2 sets -1 and clicking 4 sets 4.
            selectedItemPosition = itemViewHolder.getAdapterPosition() == selectedItemPosition ?
                    -1 : itemViewHolder.getAdapterPosition();
            notifyDataSetChanged();

            //An empty next step is sent when the item is deselected
            careItemClickListener.onCareItemClick(-1 == selectedItemPosition ? "" : item.getNextStep(),
                    item.getCareAdvisorImage().getBackground(), item.getName(), (int) itemViewHolder.itemView.getTag());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textView;
        private final AppCompatImageView imageView;
        private final AppCompatImageView ivTick;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_name);
            imageView = itemView.findViewById(R.id.imageview);
            ivTick = itemView.findViewById(R.id.imageviewselected);
        }
    }

    /**
     * Receives option clicks; tag is the category position the grid was built with.
     */
    public interface ICareItemClickListener {
        void onCareItemClick(String nextStep, String image, String name, int tag);
    }
}
