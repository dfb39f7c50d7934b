/*
 * Shows a checkbox list of materials. The row whose name equals selectedMaterial binds as checked.
 * setData replaces the list and the selection together and then redraws every row. A tap on the
 * checkbox or on the text sends that row's Material to the listener. The adapter's stored
 * selection changes only through setData, so the caller must call it again to move the check.
 */
package com.ixretra.life.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Material;

import java.util.ArrayList;
import java.util.List;

public class MaterialAdapter extends RecyclerView.Adapter<MaterialAdapter.ViewHolder> {

    /**
     * Starts empty, so the list shows no rows until setData is called.
     */
    List<Material> items = new ArrayList<>();
    private ItemListener listener;
    private String selectedMaterial = "";

    public void setListener(MaterialAdapter.ItemListener listener) {
        this.listener = listener;
    }

    /**
     * Rows are matched by item.getName().equals(selectedMaterial), so a null selection leaves
     * every row unchecked, and every Material needs a non-null name.
     */
    public void setData(List<Material> items, String selectedMaterial) {
        this.items = items;
        this.selectedMaterial = selectedMaterial;
        notifyDataSetChanged();
    }

    @Override
    public MaterialAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simple_list_item_checkbox, parent, false);
        return new MaterialAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MaterialAdapter.ViewHolder holder, int position) {
        Material item = items.get(position);
        holder.bind(item);
        // A new listener is set on each bind so that it refers to the current item. The listener
        // has no null check here, so setListener must be called before the user can tap.
        holder.setCheckBoxListener(v -> {
            listener.onItemClicked(item);
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView1;
        private CheckBox checkbox1;

        public ViewHolder(View itemView) {
            super(itemView);
            textView1 = itemView.findViewById(R.id.textView1);
            checkbox1 = itemView.findViewById(R.id.checkbox1);
        }

        public void bind(Material item) {
            textView1.setText(item.getName());
            if (item.getName().equals(selectedMaterial)) {
                checkbox1.setChecked(true);
            } else {
                checkbox1.setChecked(false);
            }
        }

        /**
         * The checkbox and the label share one listener, so tapping the text counts the same as
         * tapping the box.
         */
        public void setCheckBoxListener(View.OnClickListener listener) {
            checkbox1.setOnClickListener(listener);
            textView1.setOnClickListener(listener);
        }
    }

    public interface ItemListener {
        void onItemClicked(Material material);
    }

}
