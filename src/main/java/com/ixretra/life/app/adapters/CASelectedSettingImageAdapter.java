/*
 * Shows each selected setting as an image, loaded by Picasso from the setting's URL, with its name
 * beneath. There is one row per list entry, and a null list yields no rows.
 */
package com.ixretra.life.app.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Request.CareAdvisorSelectedSettings;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CASelectedSettingImageAdapter extends RecyclerView.Adapter<CASelectedSettingImageAdapter.ItemViewHolder> {

    List<CareAdvisorSelectedSettings> items;

    public CASelectedSettingImageAdapter(List<CareAdvisorSelectedSettings> items) {
        this.items = items;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View containerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_category_items, parent, false);

        return new ItemViewHolder(containerView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        CareAdvisorSelectedSettings item = items.get(position);
        // Picasso loads the image asynchronously, so it may appear after bind returns; the name is
        // set at once.
        Picasso.get().load(item.getUrl()).into(itemViewHolder.imageView);
        itemViewHolder.textView.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing on
        // size().
        return items != null ? items.size() : 0;
    }

    /**
     * Finds the name text and image once, when the row is created, so each bind only fills them
     * in.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatTextView textView;
        private final AppCompatImageView imageView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_item_name);
            imageView = itemView.findViewById(R.id.imageview);
        }
    }
}
