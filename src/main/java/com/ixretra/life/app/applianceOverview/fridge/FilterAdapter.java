/*
 * Shows a fixed list of three fridge filter rows in a RecyclerView: water, air and humidity. Each
 * row's type comes from its position, not from anything in the data. onBindViewHolder first makes
 * every optional view visible, then hides or fills views for that position, reading names, status
 * codes and usage counts from the FridgeFilter list. Taps on a row's buttons and links go to the
 * ItemListener with the bound position; the adapter itself does no ordering, resetting or
 * navigation.
 */
package com.ixretra.life.app.applianceOverview.fridge;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.FridgeFilter;

import java.util.ArrayList;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.ViewHolder> {

    private Context context;
    /**
     * Read by position during binding, so it needs an entry at each of the three positions.
     */
    private ArrayList<FridgeFilter> filtersList;

    /**
     * Receives row taps: onItemClick gets isOrder true from the buy button and false from the
     * replace text, and resetFilter gets the row position.
     */
    public interface ItemListener {
        void onItemClick(int position, boolean isOrder);
        void goToLearnMore();
        void resetFilter(int pos);
    }

    /**
     * May be null; every tap handler checks it and does nothing when it is missing.
     */
    protected ItemListener mListener;

    public FilterAdapter(Context context, ArrayList<FridgeFilter> filtersList, ItemListener listener) {
        this.context=context;
        this.filtersList=filtersList;
        this.mListener=listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_filter_row, parent, false);

        return new ViewHolder(v);
    }


    /**
     * Only swaps the reference and sends no change notification, so rows show the new data the
     * next time they are bound.
     */
    public void setFiltersList(ArrayList<FridgeFilter> filtersList) {
        this.filtersList = filtersList;
    }

    /**
     * Maps the status code to a label: "1" gives the order text, "2" the replace text, and any
     * other value the good text. The status must not be null because equals is called on it.
     */
    private String setFilterStatus(String status) {
        if(status.equals("1")) return context.getString(R.string.order);
        else if(status.equals("2")) return context.getString(R.string.replace);
        return context.getString(R.string.good);
    }
    /**
     * Uses the same codes as setFilterStatus, mapped to yellow, red and the good colour, so the
     * label and its colour stay in step.
     */
    private int setFilterStatusColor(String status) {
        if(status.equals("1")) return context.getColor(R.color.rating_yellow);
        else if(status.equals("2")) return context.getColor(R.color.red_error);
        return context.getColor(R.color.rating_good);
    }
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


            // Every row, including the humidity row, takes its name from the list.
            holder.tvFilterName.setText(filtersList.get(position).getFilterName());
            // Holders are reused across positions, and one last bound to row 1 or 2 still has
            // views set to GONE. Making them all visible here comes before the per-row hiding
            // below.
            holder.text2.setVisibility(View.VISIBLE);
            holder.text3.setVisibility(View.VISIBLE);
            holder.text4.setVisibility(View.VISIBLE);
            holder.tvFilterTitle.setVisibility(View.VISIBLE);
            holder.tvFilterUsed.setVisibility(View.VISIBLE);
            holder.cardView.setVisibility(View.VISIBLE);
            holder.btnResetFilter.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.lineView1.setVisibility(View.VISIBLE);
            // Row 0 is the water filter: status label and colour, days used against the lifetime
            // threshold, litres used against the change threshold, and bottles saved.
            if(position == 0) {
                holder.imageView.setImageResource(R.drawable.water_filter);
                holder.tvFilterUsed.setText(setFilterStatus(filtersList.get(position).getFilterStatus()));
                holder.tvFilterUsed.setTextColor(setFilterStatusColor(filtersList.get(position).getFilterStatus()));
                holder.text1.setText(context.getString(R.string.filter_used_days, filtersList.get(position).getLifetime(), filtersList.get(position).getLifetimeThreshold()));
                holder.text2.setText(context.getString(R.string.filter_used_litres, filtersList.get(position).getFilterUsed(), filtersList.get(position).getFilterChangeThreshold()));
                holder.text3.setText(context.getString(R.string.bottles_saved, filtersList.get(position).getBottlesSaved()));
            } else if(position == 1){
                holder.imageView.setImageResource(R.drawable.air_filter);
                holder.tvFilterUsed.setText(setFilterStatus(filtersList.get(position).getFilterStatus()));
                holder.tvFilterUsed.setTextColor(setFilterStatusColor(filtersList.get(position).getFilterStatus()));
                holder.text1.setText(context.getString(R.string.filter_used_days, filtersList.get(position).getLifetime(), filtersList.get(position).getLifetimeThreshold()));
                holder.text2.setVisibility(View.GONE);
                holder.text3.setVisibility(View.GONE);
                holder.text4.setVisibility(View.GONE);
            } else if(position == 2){
                holder.imageView.setImageResource(R.drawable.humidity_filter);
                holder.tvFilterTitle.setVisibility(View.GONE);
                holder.tvFilterUsed.setVisibility(View.GONE);
                holder.cardView.setVisibility(View.GONE);
                holder.btnResetFilter.setVisibility(View.GONE);
                holder.lineView.setVisibility(View.GONE);
                holder.lineView1.setVisibility(View.GONE);
            }


        // text4 acts as the learn-more link; it is hidden on row 1.
        holder.text4.setOnClickListener(
                (view) -> {
                    if (mListener != null) {
                        mListener.goToLearnMore();
                    }
                });


        // position is captured when the row is bound, so the listener gets the row this holder was
        // bound for; true marks an order request.
        holder.btnBuyFilter.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onItemClick(position, true);
            }
        });
        // false marks a replace request for the same row.
        holder.replaceFilter.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.onItemClick(position, false);
            }
        });
        // The reset button is hidden on row 2, so reset taps can come only from rows 0 and 1.
        holder.btnResetFilter.setOnClickListener((view) -> {
            if (mListener != null) {
                mListener.resetFilter(position);
            }
        });
    }


    @Override
    public int getItemCount() {
        // Fixed at three to match the three position branches in onBindViewHolder, whatever the
        // list size.
        return 3;
    }



    /**
     * Looks up the row's views once per inflated row, so binding does not search the layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView text1;
        public AppCompatTextView text2;
        public AppCompatTextView text3;
        public AppCompatTextView text4;
        public CardView cardView;
        public View lineView;
        public View lineView1;
        public AppCompatTextView tvFilterTitle;
        public AppCompatTextView tvFilterUsed;
        public AppCompatButton btnBuyFilter;
        public AppCompatTextView replaceFilter;
        public AppCompatButton btnResetFilter;
        public AppCompatTextView tvFilterName;
        public AppCompatImageView imageView;
        public Switch toggle;
        public AppCompatTextView desc, tvSuggestions, tvSuggestionsTitle, tvBenefits;


        public ViewHolder(View view) {
            super(view);
            text1 = (AppCompatTextView)view.findViewById(R.id.text1);
            text2 = (AppCompatTextView) view.findViewById(R.id.text2);
            text3 = (AppCompatTextView) view.findViewById(R.id.text3);
            text4 = (AppCompatTextView) view.findViewById(R.id.text4);
            cardView = (CardView) view.findViewById(R.id.cardview1);
            lineView = view.findViewById(R.id.view2);
            lineView1 = view.findViewById(R.id.view1);
            tvFilterTitle = (AppCompatTextView) view.findViewById(R.id.filter_used_title);
            tvFilterUsed = (AppCompatTextView) view.findViewById(R.id.filter_used_desc);
            btnBuyFilter = (AppCompatButton) view.findViewById(R.id.btn_buy_filter);
            replaceFilter = (AppCompatTextView) view.findViewById(R.id.tv_replace_title);
            btnResetFilter = (AppCompatButton) view.findViewById(R.id.btn_reset_filter);
            tvFilterName = (AppCompatTextView) view.findViewById(R.id.filter_name_desc);
            imageView = (AppCompatImageView) view.findViewById(R.id.imageview);
        }



    }
}
