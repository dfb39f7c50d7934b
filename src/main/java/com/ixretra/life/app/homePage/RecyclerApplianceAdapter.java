/*
 * Shows a list of ApplianceNumber entries in a RecyclerView. Each row is inflated from
 * recycler_view_item and bound by position through the BaseViewHolder onBind contract. The adapter
 * and its inner view holders share the mValues reference, and the holders read it directly, so
 * replacing or clearing it through the two mutators, each followed by notifyDataSetChanged, keeps
 * the rows and the item count in step. A tap on a row passes that row's ApplianceNumber to the
 * ItemListener given at construction.
 */
package com.ixretra.life.app.homePage;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.app.ApplianceNumber;
import com.ixretra.life.app.DataModel;
import com.ixretra.life.app.base.BaseViewHolder;
import com.ixretra.life.dev.R;

import java.util.List;

public class RecyclerApplianceAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static int ITEM_BANNER = 0;
    private static int ITEM_APPLIANCE = 1;

    List<ApplianceNumber> mValues;
    protected ItemListener mListener;
    private Context mContext;
    public static String firstname;

    public RecyclerApplianceAdapter(Context context, List<ApplianceNumber> values, ItemListener itemListener) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
    }

    /**
     * Replaces the list reference instead of copying into it, so later changes the caller makes to
     * the passed list show up here after the next refresh.
     */
    public void addAppliance(List<ApplianceNumber> values) {
        mValues = values;
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place. If it is the same object the caller passed to the constructor or
     * to addAppliance, the caller's list is emptied too.
     */
    public void clearAppliance() {
        mValues.clear();
        notifyDataSetChanged();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.recycler_view_item, parent, false);
            return new ApplianceViewHolder(view);

    }



    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
      holder.onBind(position);
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    @Override
    public int getItemViewType(int position) {
        return ITEM_APPLIANCE;
    }

    public interface ItemListener {
        void onItemClick(ApplianceNumber applianceNumber);

        void launchOnboarding();

        void onUpdateProfile();
    }

    public class ApplianceViewHolder extends BaseViewHolder implements View.OnClickListener{

        ApplianceNumber mItem;
        DataModel item;
        private TextView txtSerialNumber;
        private TextView txtStatus;

        ApplianceViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        void setApplianceData(ApplianceNumber item) {
            this.mItem = item;
        }

        @Override
        public void onClick(View v) {
            // mItem stays null until onBind has run for this holder, so a click before binding
            // passes null to the listener.
            if (mListener != null) {
                mListener.onItemClick(mItem);
            }
        }

        @Override
        public void onBind(int position) {
            // The size check skips binding when the list is empty. Otherwise position indexes
            // mValues directly, and the item is kept so the click handler can report it.
            if (mValues.size() > 0) {
                ApplianceNumber item = mValues.get(position);
                setApplianceData(item);
            }
        }
    }

    public class BannerViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView tvFname;
        private Button btnOnboarding;
        private ImageView profile;

        BannerViewHolder(View view) {
            super(view);
            tvFname = (TextView) view.findViewById(R.id.tv_firstName);
        }

        @Override
        public void onClick(View view) {

        }

        @Override
        public void onBind(int position) {

        }
    }
}
