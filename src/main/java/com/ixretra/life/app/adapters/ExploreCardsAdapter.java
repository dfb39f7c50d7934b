/*
 * Shows explore cards in a row: each has a title, a description and an image that Picasso loads. A
 * tap logs an analytics event and passes the card's title and URL to ItemListener. Each holder
 * records its item view's starting margin params, so binding can restore them after giving the
 * last card an extra right margin. Three image names map to bundled drawables. Other non-empty
 * values are handed to Picasso as a path. Empty or null values show the careadvisor drawable.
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
import com.ixretra.life.domain.model.ExploreCards;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ExploreCardsAdapter extends RecyclerView.Adapter<ExploreCardsAdapter.CustomViewHolder> {

    private Context context;
    private List<ExploreCards> exploreCardList;
    private LayoutInflater inflater;
    protected ItemListener mListener;

    public ExploreCardsAdapter(Context context, List<ExploreCards> exploreCard, ItemListener chapterListener) {
        this.context = context;
        this.exploreCardList = exploreCard;
        this.inflater = LayoutInflater.from(context);
        mListener = chapterListener;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_explore_cards, parent, false);
        return new CustomViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        final ExploreCards exploreCard = exploreCardList.get(position);

        // The last card gets a right margin of 48 pixels (setMargins takes pixels) and zero on the
        // other sides. Copying the current params keeps the width and height. With 5 cards, only
        // position 4 takes this branch.
        if (position == exploreCardList.size() - 1) {
            ViewGroup.MarginLayoutParams layoutParams =
                    new ViewGroup.MarginLayoutParams(holder.itemView.getLayoutParams());
            layoutParams.setMargins(0, 0, 48, 0);
            holder.itemView.setLayoutParams(layoutParams);
        } else {
            // Recycled holders that were last before may still carry the 48-pixel margin, so every
            // other row is reset to a fresh copy of defaultParams. The copy keeps later changes
            // from reaching the saved params.
            holder.itemView.setLayoutParams(new ViewGroup.MarginLayoutParams(holder.defaultParams));
        }
        holder.tvChapterName.setText(exploreCard.title);
        holder.tvChapterDesc.setText(exploreCard.description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged only when context is non-null. Its label is the title plus
                // "_Starts", so a title of "Care" logs "Care_Starts".
                if (context != null) {
                    Analytics.getInstance().trackGoogleAnalyticsEvent(context,
                            "Explore", "Appliance_Article", exploreCard.title + "_Starts");
                }
                // mListener has no null check here, so a listener must be given for taps to work.
                mListener.onItemClickCards(exploreCard.title, exploreCard.url);
            }
        });

        // TextUtils.isEmpty covers both null and "". The switch needs this check, because
        // switching on a null String throws.
        if (!TextUtils.isEmpty(exploreCard.imageUrl)) {
            switch (exploreCard.imageUrl) {
                case "carelabel":
                    Picasso.get().load(R.drawable.carelabel).placeholder(R.drawable.carelabel)
                            .error(R.drawable.carelabel).fit().centerCrop().into(holder.ivChapter);
                    break;
                case "careadvisor":
                    Picasso.get().load(R.drawable.careadvisor).placeholder(R.drawable.careadvisor)
                            .error(R.drawable.careadvisor).fit().centerCrop().into(holder.ivChapter);
                    break;
                case "drinkschilsl":
                    Picasso.get().load(R.drawable.drinkschilsl).placeholder(R.drawable.drinkschilsl)
                            .error(R.drawable.drinkschilsl).fit().centerCrop().into(holder.ivChapter);
                    break;
                // Any other value goes to Picasso as a path or URL, with careadvisor shown while
                // it loads and when the load fails.
                default:
                    Picasso.get().load(exploreCard.imageUrl).placeholder(R.drawable.careadvisor)
                            .error(R.drawable.careadvisor).fit().centerCrop().into(holder.ivChapter);
                    break;
            }
        } else {
            Picasso.get().load(R.drawable.careadvisor).placeholder(R.drawable.careadvisor)
                    .error(R.drawable.careadvisor).fit().centerCrop().into(holder.ivChapter);
        }
    }

    @Override
    public int getItemCount() {
        return exploreCardList.size();
    }

    public class CustomViewHolder extends RecyclerView.ViewHolder {
        public TextView tvChapterName, tvChapterDesc;
        public ImageView ivChapter;
        /**
         * A copy of the margin params the inflated row started with. The cast needs those params
         * to be MarginLayoutParams, which holds for views inflated with a RecyclerView parent.
         */
        private ViewGroup.MarginLayoutParams defaultParams;

        public CustomViewHolder(View itemView) {
            super(itemView);
            defaultParams = new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) itemView.getLayoutParams());
            tvChapterName = (TextView) itemView.findViewById(R.id.tvChapterName);
            tvChapterDesc = (TextView) itemView.findViewById(R.id.tvChapterDesc);
            ivChapter = (ImageView) itemView.findViewById(R.id.ivChapter);
        }
    }

    /**
     * Receives the title and URL of the tapped card.
     */
    public interface ItemListener {

        void onItemClickCards(String title, String url);
    }
}
