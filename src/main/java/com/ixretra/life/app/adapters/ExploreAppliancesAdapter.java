/*
 * Lays out one row per appliance code in applianceList. Each row has a heading chosen from the
 * code and a nested horizontal RecyclerView. That nested list shows the cards that exploreCardMap
 * holds for the code, through an ExploreCardsAdapter. The card listener given to the constructor
 * is passed to every nested adapter, so card taps go straight to the caller and do not pass
 * through this class.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ExploreCards;

import java.util.List;
import java.util.Map;

public class ExploreAppliancesAdapter extends RecyclerView.Adapter<ExploreAppliancesAdapter.ViewHolder> {

    /**
     * The order and size of this list set the order and number of appliance rows.
     */
    private List<String> applianceList;
    /**
     * Every code in applianceList needs an entry here. A missing code gives null to
     * ExploreCardsAdapter, which calls size() on the list it holds.
     */
    private Map<String, List<ExploreCards>> exploreCardMap;
    private Context context;
    private LayoutInflater layoutInflater;
    protected ExploreCardsAdapter.ItemListener mListener;


    public ExploreAppliancesAdapter(List<String> applianceList, Map<String, List<ExploreCards>> exploreCards, Context context, ExploreCardsAdapter.ItemListener chapterListener) {

        this.applianceList = applianceList;
        this.exploreCardMap = exploreCards;
        this.context = context;
        // Created once from the constructor's context and reused for every row.
        this.layoutInflater = LayoutInflater.from(context);
        this.mListener = chapterListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.layout_explore_appliances, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        String sdi = applianceList.get(position);

        List<ExploreCards> exploreCards = exploreCardMap.get(sdi);

        // A new adapter and layout manager are built on every bind, so a recycled row shows its
        // own code's cards, and its horizontal list starts from the first card again.
        holder.recyclerView.setAdapter(new ExploreCardsAdapter(context, exploreCards, mListener));
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Tells RecyclerView that the nested list's size does not depend on its contents, so
        // changes to the card data do not trigger a new layout pass for the row.
        holder.recyclerView.setHasFixedSize(true);
        setApplianceHeadingBasedOnSDI(holder, sdi);
    }

    @Override
    public int getItemCount() {
        return applianceList.size();
    }

    /**
     * Maps an appliance code to the heading string resource by exact, case-sensitive match. For
     * example, "WM" gives R.string.title_washing_machine and "wm" falls to the default.
     */
    private void setApplianceHeadingBasedOnSDI(ViewHolder holder, String sdi) {

        // sdi must not be null, since switching on a null String throws NullPointerException. A
        // code not listed here clears the heading.
        switch (sdi) {

            case "CR":
                holder.tvHeading.setText(context.getString(R.string.title_fridge));
                break;

            case "TD":
                holder.tvHeading.setText(context.getString(R.string.dryer));
                break;

            case "WD":
                holder.tvHeading.setText(context.getString(R.string.washer_dryer));
                break;

            case "WM":
                holder.tvHeading.setText(context.getString(R.string.title_washing_machine));
                break;

            case "OV":
                holder.tvHeading.setText(context.getString(R.string.oven));
                break;

            case "ASIR":
                holder.tvHeading.setText(context.getString(R.string.aircon_title));
                break;

            case "MASTER9":
                holder.tvHeading.setText(context.getString(R.string.blender_title));
                break;

            default:
                holder.tvHeading.setText("");
                break;
        }

    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. rvChapters holds the cards
     * and tvSubjectName holds the heading.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        RecyclerView recyclerView;
        TextView tvHeading;

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rvChapters);
            tvHeading = itemView.findViewById(R.id.tvSubjectName);
        }
    }


}
