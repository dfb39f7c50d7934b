/*
 * Feeds a RecyclerView whose first row is a banner with an add-appliance button and whose other
 * rows are appliance cards, all counted from the one list held in mValues. getItemViewType gives
 * the banner type to position 0 only, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder hands the position to the holder's own onBind. The banner button reaches the
 * ItemListener's launchOnboarding when a listener is set. Replacing or emptying the list goes
 * through addAppliance or clearAppliance, which both notify the view so it recounts rows.
 */
package com.ixretra.life.app;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.app.base.BaseViewHolder;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static String firstname;
    List<ApplianceNumber> mValues;
    private Context mContext;
    protected ItemListener mListener;
    /**
     * View type codes; getItemViewType returns them and onCreateViewHolder compares against
     * ITEM_BANNER only, so any other code gets an appliance card.
     */
    private static int ITEM_BANNER = 0;
    private static int ITEM_APPLIANCE = 1;

    public RecyclerViewAdapter(Context context, List<ApplianceNumber> values, ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
    }

    /**
     * Swaps in the caller's list by reference rather than appending, so the adapter and the caller
     * share one list object from here on.
     */
    public void addAppliance(List<ApplianceNumber> applianceList){
        mValues = applianceList;
        notifyDataSetChanged();
    }

    public void clearAppliance(){
        // Clears in place, which also empties the list object the caller handed in, since mValues
        // refers to that same object.
        mValues.clear();
        notifyDataSetChanged();
    }
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == ITEM_BANNER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_add_appliance, parent, false);
            return new BannerViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_item, parent, false);
            return new ApplianceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int i) {
        viewHolder.onBind(i);
    }

    @Override
    public int getItemCount() {
        // The row count is the list size alone, so the banner fills position 0 and an empty list
        // shows no banner at all; for a list of 3 there is one banner and two appliance rows.
        return mValues.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is a banner; every later position, however large, maps to an
        // appliance card.
        if(position == 0) {
            return ITEM_BANNER;
        } else {
            return ITEM_APPLIANCE;
        }
    }


    public class BannerViewHolder extends BaseViewHolder implements View.OnClickListener {
        private ImageView profile;
        private TextView tvFname;
        private Button btnAddAppliance;
        BannerViewHolder(View itemView) {
            super(itemView);
            btnAddAppliance = itemView.findViewById(R.id.btn_add_appliance);
            btnAddAppliance.setOnClickListener(this);
        }

        @Override
        public void onBind(int position) {
        }

        @Override
        public void onClick(View v) {
            // The listener is shared by the view only, so the id check keeps other clicks from
            // starting onboarding.
            if(v.getId() == R.id.btn_add_appliance) {
                if (mListener != null) {
                    mListener.launchOnboarding();
                }
            }
        }
    }
    public class ApplianceViewHolder extends BaseViewHolder implements View.OnClickListener {

        private TextView txtSerialNumber;
        private TextView txtStatus;
        ApplianceNumber mItem;
        DataModel item;
        private CardView cardView;

        ApplianceViewHolder(View v) {
            super(v);

            v.setOnClickListener(this);
            cardView = v.findViewById(R.id.appliances_card);
            // The colour is set once when the holder is created, so a recycled card keeps it
            // without rebinding.
            cardView.setCardBackgroundColor(mContext.getResources().getColor(R.color.grey_background));


        }

        @Override
        public void onBind(int position){
            // Guards get against an empty list; RecyclerView otherwise only binds positions below
            // getItemCount.
            if(mValues.size() > 0){
                setApplianceData(mValues.get(position));
            }

        }

        void setApplianceData(ApplianceNumber item){
            mItem = item;
        }

        @Override
        public void onClick(View view) {
            if (mListener != null) {

            }
        }

    }

    /**
     * Callbacks the hosting screen supplies; in this adapter only launchOnboarding is invoked.
     */
    public interface ItemListener {
        void onItemClick(AllTypeAppliances item);

        void onUpdateProfile();

        void launchOnboarding();
    }
}
