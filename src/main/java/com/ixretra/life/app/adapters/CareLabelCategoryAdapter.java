/*
 * Shows a vertical list of care-advisor categories, each row holding a title and a nested
 * three-column grid of that category's options, built by CareLabelCategoryItemsAdapter. Every
 * nested grid shares one RecycledViewPool, so option cells scrolled out of one category can be
 * reused by another. The click listener given to the constructor is passed unchanged to each
 * nested adapter, together with the row's position, so a click on an option can report which
 * category step it came from. updateList swaps the whole list and redraws every row.
 */
package com.ixretra.life.app.adapters;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.CareAdvisorCategories;
import com.ixretra.life.domain.model.Response.CareAdvisorOptionsResponse;

import java.util.List;

public class CareLabelCategoryAdapter extends RecyclerView.Adapter<CareLabelCategoryAdapter.ItemViewHolder> {

    /**
     * Row data: each entry supplies the row title, the code that decides whether that title is
     * shown, and the items for its nested grid.
     */
    private List<CareAdvisorCategories> careAdvisorCategories;
    private CareLabelCategoryItemsAdapter.ICareItemClickListener careItemClickListener;
    /**
     * Shared by all nested grids; this works because every nested adapter inflates the same single
     * item layout, so any pooled cell fits any grid.
     */
    private RecyclerView.RecycledViewPool viewPool
            = new RecyclerView.RecycledViewPool();

    public CareLabelCategoryAdapter(List<CareAdvisorCategories> careAdvisorCategories,
                                    CareLabelCategoryItemsAdapter.ICareItemClickListener careItemClickListener) {
        this.careAdvisorCategories = careAdvisorCategories;
        this.careItemClickListener=careItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.layout_careadvisor_category, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder itemViewHolder, int position) {
        // Options for this category; they become the nested adapter's list as given.
        List<CareAdvisorOptionsResponse> data = careAdvisorCategories.get(position).getItems();
        itemViewHolder.textView.setText(careAdvisorCategories.get(position).getName());
        // Categories whose code is one of these seven values hide their title, and any other code
        // shows it. Both branches set the visibility because holders are recycled, so a hidden
        // title would otherwise carry over to a row that should show it.
        if (careAdvisorCategories.get(position).getCode().equals("catSlvSoilLevel") ||
                careAdvisorCategories.get(position).getCode().equals("catClfColours") ||
                careAdvisorCategories.get(position).getCode().equals("catClbWashing") ||
                careAdvisorCategories.get(position).getCode().equals("catClbBleaching") ||
                careAdvisorCategories.get(position).getCode().equals("catClbDrying") ||
                careAdvisorCategories.get(position).getCode().equals("catClbIroning") ||
        careAdvisorCategories.get(position).getCode().equals("catClbProfessionalTextileCare"))
            itemViewHolder.textView.setVisibility(View.GONE);
        else
            itemViewHolder.textView.setVisibility(View.VISIBLE);
        // A new layout manager and adapter are built on every bind. The nested adapter starts with
        // no selection, so a tick in a category is lost whenever its row is bound again.
        GridLayoutManager layoutManager = new GridLayoutManager(itemViewHolder.recyclerView.getContext(), 3);
        // The row's adapter position becomes the nested adapter's tag, which comes back as
        // parentStepPosition when an option is clicked.
        CareLabelCategoryItemsAdapter adapter = new CareLabelCategoryItemsAdapter(data,careItemClickListener,itemViewHolder.getAdapterPosition());
        itemViewHolder.recyclerView.setLayoutManager(layoutManager);
        itemViewHolder.recyclerView.setAdapter(adapter);
        itemViewHolder.recyclerView.setRecycledViewPool(viewPool);
    }

    @Override
    public int getItemCount() {
        return careAdvisorCategories.size();
    }

    /**
     * Keeps the given list reference rather than a copy; notifyDataSetChanged rebinds every row,
     * which rebuilds every nested grid and clears all ticks.
     */
    public void updateList(List<CareAdvisorCategories> list) {
        careAdvisorCategories = list;
        notifyDataSetChanged();
    }

    /**
     * Caches the title view and the nested grid so each bind avoids view lookups.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView textView;
        private RecyclerView recyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_category_title);
            recyclerView = itemView.findViewById(R.id.rv_items);
        }
    }
    public class HeaderViewHolder extends RecyclerView.ViewHolder{

        private TextView tvHeaderName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeaderName= itemView.findViewById(R.id.tv_header);
        }
    }
}
