/*
 * Shows care advisor categories as rows, each with a title and a three-column grid of that
 * category's options. Each bind builds a new CareAdvisorCategoryItemsAdapter for the row's
 * options. It passes the shared click listener and the row's adapter position, so a click on an
 * option reports which category it came from. All grids share one RecycledViewPool, and updateList
 * swaps the whole category list and rebinds every row.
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

public class CareAdvisorCategoryAdapter extends RecyclerView.Adapter<CareAdvisorCategoryAdapter.ItemViewHolder> {

    private List<CareAdvisorCategories> categoriesList;
    /**
     * Shared by every nested grid, so option views scrolled out of one category can be reused in
     * another.
     */
    private RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    /**
     * Handed to each nested items adapter; this adapter only passes it on and never calls it.
     */
    private CareAdvisorCategoryItemsAdapter.ICareItemClickListener careItemClickListener;

    public CareAdvisorCategoryAdapter(List<CareAdvisorCategories> careAdvisorCategories, CareAdvisorCategoryItemsAdapter.ICareItemClickListener careItemClickListener) {
        this.categoriesList = careAdvisorCategories;
        this.careItemClickListener = careItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View containerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_careadvisor_category, parent, false);
        return new ItemViewHolder(containerView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        List<CareAdvisorOptionsResponse> items = this.categoriesList.get(position).getItems();
        itemViewHolder.textView.setText(this.categoriesList.get(position).getName());
        // For these seven category codes the title is hidden, and any other code shows it. getCode
        // must not return null, because equals is called on its result. Both branches set the
        // visibility, since a recycled row may carry the other state.
        if (this.categoriesList.get(position).getCode().equals("catSlvSoilLevel") ||
                this.categoriesList.get(position).getCode().equals("catClfColours") ||
                this.categoriesList.get(position).getCode().equals("catClbWashing") ||
                this.categoriesList.get(position).getCode().equals("catClbBleaching") ||
                this.categoriesList.get(position).getCode().equals("catClbDrying") ||
                this.categoriesList.get(position).getCode().equals("catClbIroning") ||
                this.categoriesList.get(position).getCode().equals("catClbProfessionalTextileCare")){
            itemViewHolder.textView.setVisibility(View.GONE);
        } else {
            itemViewHolder.textView.setVisibility(View.VISIBLE);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(itemViewHolder.recyclerView.getContext(), 3);
        // A new adapter is built on each bind and starts with no option ticked, so a tick in a
        // grid does not survive a rebind of its row. The row's adapter position becomes the tag
        // that every click in this grid returns.
        CareAdvisorCategoryItemsAdapter itemsAdapter = new CareAdvisorCategoryItemsAdapter(items, this.careItemClickListener, itemViewHolder.getAdapterPosition());
        itemViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        itemViewHolder.recyclerView.setAdapter(itemsAdapter);
        itemViewHolder.recyclerView.setRecycledViewPool(viewPool);
    }

    @Override
    public int getItemCount() {
        return categoriesList.size();
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, which rebinds every row and so
     * rebuilds every nested grid.
     */
    public void updateList(List<CareAdvisorCategories> list) {
        this.categoriesList = list;
        notifyDataSetChanged();
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView textView;
        private RecyclerView recyclerView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_category_title);
            recyclerView = itemView.findViewById(R.id.rv_items);
        }
    }

    /**
     * Holds a header label found by the id tv_header.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHeaderName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeaderName = itemView.findViewById(R.id.tv_header);
        }
    }
}
