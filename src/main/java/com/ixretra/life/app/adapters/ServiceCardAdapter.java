/*
 * Renders Result items as banner cards with a title, a description, an optional call-to-action
 * button and a header image loaded through Picasso. For a non-null item, each bind sets every one
 * of these views from that item, so a recycled card shows nothing left over from its earlier item.
 * A tap on the button hands the bound Result back through ItemCtaClickListener.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.dev.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ServiceCardAdapter extends RecyclerView.Adapter<ServiceCardAdapter.ServiceCardViewHolder> {
  private List<Result> resultList;
  private ItemCtaClickListener ctaClickListener;
  private Context context;

  public ServiceCardAdapter(Context context, List<Result> resultList, ItemCtaClickListener ctaClickListener) {
    this.resultList = resultList;
    this.ctaClickListener = ctaClickListener;
    this.context = context;
  }

  @Override
  public ServiceCardAdapter.ServiceCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.card_banner_layout, parent, false);
    return new ServiceCardAdapter.ServiceCardViewHolder(view);
  }

  @Override
  public void onBindViewHolder(ServiceCardAdapter.ServiceCardViewHolder serviceCardViewHolder, int position) {
    Result data = resultList.get(position);

    // The current params are copied so the inflated width and height are kept. setMargins takes
    // pixels, so the cards get 30 px above and below rather than a density-scaled gap.
    ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(
        serviceCardViewHolder.itemView.getLayoutParams());
    margin.setMargins(0, 30, 0, 30);

    serviceCardViewHolder.itemView.setLayoutParams(margin);

    if (data != null) {
      // A missing title or description is set to an empty string, which clears text a recycled
      // card held.
      serviceCardViewHolder.tvTitle.setText(!TextUtils.isEmpty(data.getTitle()) ?
          data.getTitle() : "");

      serviceCardViewHolder.tvDesc.setText(!TextUtils.isEmpty(data.getDescription()) ?
          data.getDescription() : "");

      // The button shows only when metadata exists and its cta text is non-empty. Otherwise GONE
      // removes it from the layout, so it takes no space.
      if (data.getMetadata() != null && !TextUtils.isEmpty(data.getMetadata().getCta())) {
        serviceCardViewHolder.serviceCardCtaButton.setVisibility(View.VISIBLE);
        serviceCardViewHolder.serviceCardCtaButton.setText(data.getMetadata().getCta());


      } else {
        serviceCardViewHolder.serviceCardCtaButton.setVisibility(View.GONE);
      }

      // Without a URL, any pending load is cancelled and the layout's icon is shown. fit() sizes the
      // image to the view's measured bounds, so the load waits for layout. The same drawable is
      // shown while loading and on failure.
      if (!TextUtils.isEmpty(data.getHeaderImageUrl())) {
        Picasso.get()
            .load(data.getHeaderImageUrl())
            .placeholder(R.drawable.ic_product_register)
            .error(R.drawable.ic_product_register)
            .fit()
            .centerCrop()
            .into(serviceCardViewHolder.ivServiceCard);
      } else {
        Picasso.get().cancelRequest(serviceCardViewHolder.ivServiceCard);
        serviceCardViewHolder.ivServiceCard.setImageResource(R.drawable.ic_product_register);
      }

      // The lambda captures this bind's Result. Setting it on every bind replaces the listener
      // left by the holder's previous item.
      serviceCardViewHolder.serviceCardCtaButton.setOnClickListener(view -> ctaClickListener.onItemCtaClick(data));
    }

  }

  @Override
  public int getItemCount() {
    // resultList must be non-null, and its size alone sets the number of cards.
    return resultList.size();
  }

  /**
   * Static, so it holds only cached view lookups from card_banner_layout and no reference to the
   * adapter.
   */
  public static class ServiceCardViewHolder extends RecyclerView.ViewHolder {
    private TextView tvTitle;
    private TextView tvDesc;
    private Button serviceCardCtaButton;
    private ImageView ivServiceCard;

    public ServiceCardViewHolder(View itemView) {
      super(itemView);
      tvTitle = itemView.findViewById(R.id.tv_title);
      tvDesc = itemView.findViewById(R.id.tv_desc);
      serviceCardCtaButton = itemView.findViewById(R.id.button);
      ivServiceCard = itemView.findViewById(R.id.iv_chapter);
    }
  }

  public interface ItemCtaClickListener {
    void onItemCtaClick(Result item);
  }
}
