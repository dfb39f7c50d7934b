/*
 * Fills a grid of selectable care options for one category, loading each option's background image
 * with Picasso and showing a tick on at most one cell. The selection is kept in
 * selectedItemPosition. A click toggles it, rebinds every cell so the tick follows the new value,
 * then tells ICareItemClickListener the option's next step, its background, name and code, and the
 * parent category position given at construction. An empty next step signals that the click
 * cleared the selection.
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

public class CareLabelCategoryItemsAdapter extends RecyclerView.Adapter<CareLabelCategoryItemsAdapter.ItemViewHolder> {

    private final List<CareAdvisorOptionsResponse> items;
    private final ICareItemClickListener careItemClickListener;
    /**
     * Holds the adapter position of the ticked cell, or -1 when no cell is ticked.
     */
    private int selectedItemPosition = -1; // Initialize with an invalid position
    /**
     * Position of the parent category row; it is stored on each cell view and read back when the
     * cell is clicked.
     */
    private final int tag;


    public CareLabelCategoryItemsAdapter(List<CareAdvisorOptionsResponse> careLabelItemsList, ICareItemClickListener careItemClickListener, int tag) {
        this.items = careLabelItemsList;
        this.careItemClickListener=careItemClickListener;
        this.tag=tag;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_category_items, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        final CareAdvisorOptionsResponse currentItem = items.get(position);
        // The background value is used here as the image address and is also passed on unchanged
        // to the listener on click.
        Picasso.get().load(currentItem.getCareAdvisorImage().getBackground()).into(itemViewHolder.imageView);
        itemViewHolder.textView.setText(currentItem.getName());

        // Manage visibility of the tick view based on the selected position
        itemViewHolder.ivTick.setVisibility(selectedItemPosition != -1 && itemViewHolder.getAdapterPosition() == selectedItemPosition ? View.VISIBLE : View.GONE);

        //Set parent position(tag) to the item for adding the next step in list for particular care advisor step
        itemViewHolder.itemView.setTag(tag);

        // Example with six cells and nothing selected: tapping cell 2 sets the selection to 2 and
        // reports cell 2's next step; tapping cell 2 again sets it back to -1 and reports an empty
        // next step; tapping cell 4 while 2 is selected moves the selection to 4, and the rebind
        // hides cell 2's tick.
        itemViewHolder.itemView.setOnClickListener(v -> {
            // This immediate change is replaced by the rebind below, which derives every tick from
            // selectedItemPosition.
            itemViewHolder.ivTick.setVisibility(itemViewHolder.getAdapterPosition() == selectedItemPosition ? View.GONE : View.VISIBLE);
            selectedItemPosition = (itemViewHolder.getAdapterPosition() == selectedItemPosition) ? -1 : itemViewHolder.getAdapterPosition();
            // Notify the dataset change to update the view
            notifyDataSetChanged();
            // The tag set during bind is unboxed to an int, so the listener always receives the
            // parent row position given at construction.
            careItemClickListener.onCareItemClick((-1 == selectedItemPosition ? "" : currentItem.getNextStep()), currentItem.getCareAdvisorImage().getBackground()
                    , currentItem.getName(), currentItem.getCode(), (Integer) itemViewHolder.itemView.getTag());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Receives each click; parentStepPosition tells the caller which category step the choice
     * belongs to.
     */
    public interface ICareItemClickListener{
        void onCareItemClick(String nextStep, String background, String name, String code, int parentStepPosition);
    }
    /**
     * Holds the name, the image and the tick overlay of one option cell.
     */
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
}
