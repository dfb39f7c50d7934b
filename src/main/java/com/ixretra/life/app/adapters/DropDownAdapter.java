/*
 * Shows strings as radio-button rows and remembers the last chosen row in the static
 * lastSelectedPosition, which every instance shares and which outlives any one adapter. A click
 * stores the row's position, checks its button, rebinds that row and reports the row's text to
 * SelectItemListener.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ixretra.life.dev.R;

import java.util.List;

public class DropDownAdapter extends RecyclerView.Adapter<DropDownAdapter.ViewHolder> {

    private List<String> listItems;
    private Context context;
    protected SelectItemListener mListener;
    /**
     * Starts at 0 like any static int, so before any click the first item's text counts as
     * selected. The adapter never sets it to -1 itself; if it holds -1, bind leaves each button's
     * checked state as the recycled view had it.
     */
    public static int lastSelectedPosition;

    public interface SelectItemListener {
        void onSelectItem(String spinItem);
    }

    public DropDownAdapter(final List<String> tempList, Context context, SelectItemListener itemListener) {
        this.listItems = tempList;
        this.context = context;
        mListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.feeback_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (lastSelectedPosition != -1) {
            // The comparison is by text, not index, so every row with the selected text is
            // checked: with items "A", "B", "A" and position 0 selected, rows 0 and 2 are checked.
            if (listItems.get(lastSelectedPosition).equals(listItems.get(position))) {
                holder.selectionState.setChecked(true);
            } else {
                holder.selectionState.setChecked(false);
            }
        }
        holder.selectionState.setText(listItems.get(position));
        // Clicks are ignored when there is no listener. Only the clicked row is rebound here;
        // other rows show the new selection the next time they are bound.
        holder.selectionState.setOnClickListener(v -> {
            if (mListener != null) {
                lastSelectedPosition = holder.getAdapterPosition();
                holder.selectionState.setChecked(true);
                notifyItemChanged(position);
                mListener.onSelectItem(listItems.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds the radio button that shows one option's text and checked state.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton selectionState;

        public ViewHolder(View view) {
            super(view);
            selectionState = (RadioButton) view.findViewById(R.id.product_feedback);
        }
    }

    private void updateUI(ViewHolder holder, int position) {
    }
}
