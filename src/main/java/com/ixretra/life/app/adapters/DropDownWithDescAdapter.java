/*
 * Shows a single-choice list in which each row has a radio button, a title and a description, and
 * passes the title of the tapped row to an ItemListener. The choice lives in the static
 * previousSelectedPosition, which all instances share. Binding compares the item at that index
 * with the row's item to decide whether the radio button is checked. A tap records the row's
 * adapter position and redraws that row, but only when a listener is set.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.DropDownListData;

import java.util.List;

public class DropDownWithDescAdapter extends RecyclerView.Adapter<DropDownWithDescAdapter.ViewHolder> {

    private List<DropDownListData> listItems;
    /**
     * Static, so the same value is shared by every instance and kept when the adapter is
     * re-created. -1 means no choice. As an int it starts at 0, so the first row binds as chosen
     * until a caller sets another value. Any value other than -1 must be a valid index into
     * listItems, because binding passes it to get().
     */
    public static int previousSelectedPosition;
    protected DropDownWithDescAdapter.ItemListener mListener;

    public DropDownWithDescAdapter(List<DropDownListData> tempList, Context context, DropDownWithDescAdapter.ItemListener mListener) {
        // Keeps the caller's list itself, so the list must not change without the adapter being
        // notified.
        listItems = tempList;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_row_with_desc, parent, false);

        return new ViewHolder(view);


    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Items are compared with equals, not by position, so every row whose item equals the
        // chosen one binds as checked.
        if (previousSelectedPosition != -1) {
            if (listItems.get(previousSelectedPosition).equals(listItems.get(position))) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        } else {
            holder.radioButton.setChecked(false);
        }
        holder.tvTitle.setText(listItems.get(position).getItem());
        holder.tvDesc.setVisibility(View.VISIBLE);
        holder.tvDesc.setText(listItems.get(position).getItemDescription());
        // Taps are ignored while mListener is null. Otherwise the tap stores this row's adapter
        // position, checks the radio button and rebinds the row before it reports the title.
        holder.radioButton.setOnClickListener(v -> {
            if (mListener != null) {
                previousSelectedPosition = holder.getAdapterPosition();
                holder.radioButton.setChecked(true);
                notifyItemChanged(position);
                mListener.onSelectItem(listItems.get(position).getItem());
            }
        });
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds the views of layout_row_with_desc so that binding does not look them up again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        public AppCompatTextView tvTitle;
        public AppCompatTextView tvDesc;

        public ViewHolder(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_button);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }

    /**
     * Receives the getItem() value of the row that was tapped.
     */
    public interface ItemListener {
        void onSelectItem(String item);
    }
}
