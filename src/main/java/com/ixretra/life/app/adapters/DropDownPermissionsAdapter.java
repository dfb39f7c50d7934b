/*
 * Shows DropDownAccessData items as radio-button rows. A row is checked when its text matches
 * spinValue, ignoring case, and rows whose isAccess is false are dimmed and disabled. A click
 * checks the tapped button, rebinds that row and reports its text along with the isSpin flag. Both
 * spinValue and isSpin are fixed at construction.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.DropDownAccessData;

import java.util.List;

public class DropDownPermissionsAdapter extends RecyclerView.Adapter<DropDownPermissionsAdapter.ViewHolder> {

    private final List<DropDownAccessData> listItems;
    protected SelectItemListener mListener;
    /**
     * The preselected text; a bind checks the row whose item matches it.
     */
    private final String spinValue;
    /**
     * Passed back unchanged with every selection, so the listener can tell which dropdown reported
     * it.
     */
    private final boolean isSpin;

    public interface SelectItemListener {
        void onSpinSelectItem(String spinItem, boolean isSpin);
    }

    public DropDownPermissionsAdapter(final List<DropDownAccessData> tempList, Context context, SelectItemListener itemListener, String spinText, boolean isSpin) {
        this.listItems = tempList;
        mListener = itemListener;
        this.spinValue = spinText;
        this.isSpin = isSpin;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.feeback_list_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (listItems != null) {
            // A null or empty spinValue leaves every row unchecked. The match ignores case, so
            // "Guest" checks a row reading "guest".
            if (!TextUtils.isEmpty(spinValue) && spinValue.equalsIgnoreCase(listItems.get(position).getItem())) {
                holder.selectionState.setChecked(true);
            } else {
                holder.selectionState.setChecked(false);
            }
            holder.selectionState.setText(listItems.get(position).getItem());
            // Rows without access are drawn at 25% opacity and, being disabled, do not fire their
            // click listener.
            if (listItems.get(position).isAccess()) {
                holder.selectionState.setEnabled(true);
                holder.selectionState.setAlpha(1f);
            } else {
                holder.selectionState.setEnabled(false);
                holder.selectionState.setAlpha(0.25f);
            }
            holder.selectionState.setOnClickListener(v -> {
                if (mListener != null) {
                    holder.selectionState.setChecked(true);
                    // The rebind recomputes the checked state from spinValue, which still holds
                    // the construction-time text, so the tapped row stays checked only if its text
                    // matches that value.
                    notifyItemChanged(position);
                    mListener.onSpinSelectItem(listItems.get(position).getItem(), isSpin);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton selectionState;

        public ViewHolder(View view) {
            super(view);
            selectionState = (RadioButton) view.findViewById(R.id.product_feedback);
        }
    }
}
