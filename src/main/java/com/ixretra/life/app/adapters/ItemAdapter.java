/*
 * Lists BlenderRC items, each with a title, an icon, a ProgressButton and a card. The adapter
 * handles no clicks itself. A title tap calls onExpand with that row's views, so the listener can
 * change them directly. A button tap calls sendToAppliance with the row's item and its button.
 * Because bind sets both listeners every time, a recycled holder always reports the item it
 * currently shows.
 */
package com.ixretra.life.app.adapters;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.app.blender.BlenderActivity;
import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.BlenderRC;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {

    List<BlenderRC> items;
    ExpandableListener listener;
    private BlenderActivity mContext;

    public ItemAdapter(List<BlenderRC> items, ExpandableListener listener, BlenderActivity mContext) {
        // Keeps the caller's list itself, so outside changes need a matching notify call.
        this.items = items;
        this.listener = listener;
        this.mContext = mContext;
    }

    @Override
    public ItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_child_item, parent, false);
        return new ItemAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemAdapter.ViewHolder holder, int position) {
        BlenderRC appliance = items.get(position);
        holder.bind(appliance);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * onExpand gets the row's views, not the item. Holders are recycled, so those same views may
     * later show a different item.
     */
    public interface ExpandableListener {
        void onExpand(ProgressButton button, TextView itemName, CardView view,ImageView icon);

        void sendToAppliance(BlenderRC item, ProgressButton button);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView itemName;
        private ProgressButton button;
        private CardView view;

        private ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            itemName = itemView.findViewById(R.id.list_item_text_view);
            button = itemView.findViewById(R.id.button_send_to_appliance);
            view = itemView.findViewById(R.id.card_view);
            icon = itemView.findViewById(R.id.icon);
        }

        /**
         * Called from onBindViewHolder for each position. Setting the listeners again here
         * replaces the ones from the item this holder showed before.
         */
        public void bind(BlenderRC item) {
            itemName.setText(item.getTitle());
            icon.setImageDrawable(item.getIcon());
            // The listener field is read when the click happens, not when the row binds.
            button.setOnClickListener(v -> ItemAdapter.this.listener.sendToAppliance(item, button));
            itemName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onExpand(button, itemName, view,icon);
                }
            });
        }
    }
}
