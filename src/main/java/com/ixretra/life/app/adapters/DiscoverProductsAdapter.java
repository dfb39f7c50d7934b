/*
 * Shows discover cards, each with a title, a description and an image. Tapping a card passes its
 * url to ItemListenerExplore and logs an Explore analytics event. The imageUrl value holds either
 * one of three bundled drawable names or an address. A bundled name loads the matching drawable,
 * any other value is loaded by Picasso with the sustainable-living drawable as placeholder and
 * error image, and an empty value shows that drawable directly. The inflater is created once from
 * the constructor's context and reused for every row.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.DiscoverProducts;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DiscoverProductsAdapter extends RecyclerView.Adapter<DiscoverProductsAdapter.CustomViewHolder> {

    /**
     * Kept as the caller's list reference; getItemCount and binding read it directly.
     */
    private ArrayList<DiscoverProducts> discoverProducts;
    private LayoutInflater inflater;
    protected ItemListenerExplore mListener;
    private Context context;

    public interface ItemListenerExplore {
        void onItemClick(String url);
    }

    public DiscoverProductsAdapter(Context context, final ArrayList<DiscoverProducts> discoverProducts,
                                   ItemListenerExplore itemListener) {
        this.context = context;
        this.discoverProducts = discoverProducts;
        // Built once here so onCreateViewHolder does not look up an inflater each time.
        this.inflater = LayoutInflater.from(context);
        mListener = itemListener;
    }

    /**
     * Caches the title, description and image views of one card.
     */
    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChapterName;
        public TextView tvChapterDesc;
        public ImageView ivChapter;

        public CustomViewHolder(View itemView) {
            super(itemView);

            tvChapterName = itemView.findViewById(R.id.tvChapterName);
            tvChapterDesc = itemView.findViewById(R.id.tvChapterDesc);
            ivChapter = (ImageView) itemView.findViewById(R.id.ivChapter);
        }
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.layout_discover_products, parent, false);
        return new CustomViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        final DiscoverProducts discoverProduct = discoverProducts.get(position);
        holder.tvChapterName.setText(discoverProduct.title);
        holder.tvChapterDesc.setText(discoverProduct.description);

        // An empty or null imageUrl skips the switch and shows the default drawable.
        if(!TextUtils.isEmpty(discoverProduct.imageUrl)) {
            // Matching is exact and case-sensitive, so "BLProgram" falls through to the default
            // branch and is treated as an address.
            switch (discoverProduct.imageUrl) {

                case "blprogram":
                    Picasso.get().load(R.drawable.blprogram).placeholder(R.drawable.blprogram)
                            .error(R.drawable.blprogram).fit().centerCrop().into(holder.ivChapter);
                    break;
                case "ic_sustainable_living":
                    Picasso.get().load(R.drawable.ic_sustainable_living).placeholder(R.drawable.ic_sustainable_living)
                            .error(R.drawable.ic_sustainable_living).fit().centerCrop().into(holder.ivChapter);
                    break;
                case "ic_premier_partner":
                    Picasso.get().load(R.drawable.ic_premier_partner).placeholder(R.drawable.ic_premier_partner)
                            .error(R.drawable.ic_premier_partner).fit().centerCrop().into(holder.ivChapter);
                    break;
                // Any other value, such as a web address, is loaded remotely. The default drawable
                // shows while it loads and stays if the load fails. fit() sizes the image to the
                // view, and centerCrop() fills the view and crops the excess.
                default:
                    Picasso.get().load(discoverProduct.imageUrl).placeholder(R.drawable.ic_sustainable_living)
                            .error(R.drawable.ic_sustainable_living).fit().centerCrop().into(holder.ivChapter);
            }
        }else{
            Picasso.get().load(R.drawable.ic_sustainable_living).placeholder(R.drawable.ic_sustainable_living)
                    .error(R.drawable.ic_sustainable_living).fit().centerCrop().into(holder.ivChapter);
        }
        // The listener is called without a null check, so a listener must be supplied. Analytics
        // is sent only when a context exists, with the label "Article_Card_" plus the title; a
        // card titled "Recycling" logs "Article_Card_Recycling".
        holder.itemView.setOnClickListener(v -> {
                    mListener.onItemClick(discoverProduct.url);
            if (context != null) {
                Analytics.getInstance().trackGoogleAnalyticsEvent(context, "Explore",
                        "Discover_Article", "Article_Card_" + discoverProduct.title);
            }
        });
    }

    @Override
    public int getItemCount() {
        return discoverProducts.size();
    }

}
