/*
 * Adapts one flat list of ActivityCard items into a RecyclerView of section headers, empty-section
 * messages and activity cards, with each item's own stored view type choosing the layout.
 * getItemViewType passes that stored type through, onCreateViewHolder picks one of three layouts
 * from it, and onBindViewHolder fills the matching holder. A card binding first restores the
 * default colours and icon background captured when its holder was built, then may restyle it from
 * the card's sdi, command and the appliance OTA status reported by EcpUtils. Where shown, the
 * card's call-to-action button forwards clicks to the ItemListener passed in at construction.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.ActivityCard;

import java.util.ArrayList;

public class ActivityCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by reference for the item count, the view types and binding, so changes made by whoever
     * holds this list show up on the next layout pass.
     */
    private ArrayList<ActivityCard> cardList;
    /**
     * Receives both kinds of CTA click; the click lambdas set in onBindViewHolder call it.
     */
    protected ItemListener mListener;
    private Context context;

    public ActivityCardAdapter(Context context, ArrayList<ActivityCard> cardList, ItemListener listener) {
        this.cardList = cardList;
        this.context = context;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Both header types share one layout; which title it shows is decided in onBindViewHolder.
        if (viewType == Constants.VIEW_TYPE_UPCOMING_HEADER || viewType == Constants.VIEW_TYPE_SUGGESTED_HEADER) {
            view = inflater.inflate(R.layout.item_activity_card_header, parent, false);
            return new HeaderViewHolder(view);
        } else if (viewType == Constants.VIEW_TYPE_NO_UPCOMING_NOTIFICATION || viewType == Constants.VIEW_TYPE_NO_SUGGESTED_MESSAGE) {
            view = inflater.inflate(R.layout.layout_no_suggestion, parent, false);
            return new NoEventViewHolder(view);
        } else {
            view = inflater.inflate(R.layout.layout_activity_card, parent, false);
            return new ItemViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Each branch casts the holder to the class that onCreateViewHolder built for the same
        // view type, so the two methods must keep their type groupings in step.
        if (cardList.get(position).getViewType() == Constants.VIEW_TYPE_UPCOMING_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvHeader.setText(context.getString(R.string.upcoming));
        } else if (cardList.get(position).getViewType() == Constants.VIEW_TYPE_SUGGESTED_HEADER) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.tvHeader.setText(context.getString(R.string.suggested));
        } else if (cardList.get(position).getViewType() == Constants.VIEW_TYPE_NO_UPCOMING_NOTIFICATION) {
            NoEventViewHolder noEventViewHolder = (NoEventViewHolder) holder;
            noEventViewHolder.tvTitle.setText(context.getString(R.string.no_upcoming_header));
            noEventViewHolder.ivIcon.setImageResource(R.drawable.ic_calendar);
        } else if (cardList.get(position).getViewType() == Constants.VIEW_TYPE_NO_SUGGESTED_MESSAGE) {
            NoEventViewHolder noEventViewHolder = (NoEventViewHolder) holder;
            noEventViewHolder.tvTitle.setText(context.getString(R.string.no_suggested_header));
            noEventViewHolder.ivIcon.setImageResource(R.drawable.ic_suggest);
        } else {

            // Cards reach this branch for any stored type other than the four header and
            // empty-message constants.
            final ActivityCard card = cardList.get(position);
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.tv_title.setText(card.getTitle());
            viewHolder.tv_desc.setText(card.getDescription());
            // Holders are recycled, so the colours and icon background captured from the fresh
            // layout are restored first; otherwise a card that follows an OTA alert card would
            // keep the alert styling.
            viewHolder.tv_title.setTextColor(viewHolder.titleColors);
            viewHolder.tv_desc.setTextColor(viewHolder.descColors);
            ViewCompat.setBackground(viewHolder.iv_icon, viewHolder.iconBackground);

            if (card.getSdi() != null && !TextUtils.isEmpty(card.getSdi())) {
                // Alert styling applies only when the command is ota_command, ignoring case, and
                // the OTA status for the card's serial number equals "3", "11" or "10"; the status
                // is looked up again for each comparison.
                if ("ota_command".equalsIgnoreCase(card.getCommand()) &&
                        (EcpUtils.Instance(context).getApplianceOTAStatus(card.getSerialNo()).equalsIgnoreCase("3") ||
                                EcpUtils.Instance(context).getApplianceOTAStatus(card.getSerialNo()).equalsIgnoreCase("11") ||
                                EcpUtils.Instance(context).getApplianceOTAStatus(card.getSerialNo()).equalsIgnoreCase("10"))) {
                    // The alert colours set next override the defaults restored above, for this
                    // binding only.
                    mapApplianceAlertImageWithSDI(card.getSdi(), viewHolder);
                    viewHolder.tv_title.setTextColor(ContextCompat.getColor(context, R.color.ota_alert_title_color));
                    viewHolder.tv_desc.setTextColor(ContextCompat.getColor(context, R.color.ota_alert_desc_color));
                } else {
                    // Non-alert cards keep the default text colours restored above.
                    mapImageWithSDI(card.getSdi(), viewHolder);
                }
            } else {
                // Cards without an sdi keep the layout's calendar icon on a plain background colour.
                viewHolder.iv_icon.setImageResource(R.drawable.ic_calendar);
                // This replaces the captured background; the reset before the sdi check puts it
                // back when the holder is later reused for a card that has an sdi.
                ViewCompat.setBackground(viewHolder.iv_icon, new ColorDrawable(ContextCompat.getColor(context, R.color.bg_stack_card)));
            }

            // Each path below sets the button's visibility explicitly, so a recycled holder never
            // keeps a button shown for an earlier card.
            if (!TextUtils.isEmpty(card.getSuggestionCta()) && !TextUtils.isEmpty(card.getCommand())) {
                // These three commands match ignoring case, so "rc-fp-01" also shows the button
                // and routes clicks to onItemCtaButtonClick.
                if ("RC-FP-01".equalsIgnoreCase(card.getCommand()) || "RC-FC-01".equalsIgnoreCase(card.getCommand()) || "change_schedule".equalsIgnoreCase(card.getCommand())) {
                    viewHolder.btnCta.setVisibility(View.VISIBLE);
                    viewHolder.btnCta.setText(card.getSuggestionCta().toUpperCase());
                    // The lambda captures the card and the position passed to this binding, and
                    // those are what the listener receives.
                    viewHolder.btnCta.setOnClickListener(v -> {
                        // Event strings are the sdi plus a suffix: for sdi "WM" and CTA "Start"
                        // they are "WM_Weather_Suggestion" and "WM_Start". Other view types send
                        // no event but still reach the listener.
                        if (Constants.VIEW_TYPE_SUGGESTED_MESSAGE == card.getViewType()) {
                            Analytics.getInstance().trackGoogleAnalyticsEvent(context, "Activities", card.getSdi() + "_Weather_Suggestion", card.getSdi() + "_" + card.getSuggestionCta());
                        } else if (Constants.VIEW_TYPE_UPCOMING_NOTIFICATION == card.getViewType()) {
                            Analytics.getInstance().trackGoogleAnalyticsEvent(context, "Activities", card.getSdi() + "_Scheduled_Upcoming", card.getSdi() + "_" + card.getSuggestionCta());
                        }
                        mListener.onItemCtaButtonClick(card, position);
                    });
                } else if ("task_manager".equalsIgnoreCase(card.getCommand()) || "ota_command".equalsIgnoreCase(card.getCommand())) {
                    if (!TextUtils.isEmpty(card.getSuggestionCta()) && !TextUtils.isEmpty(card.getUrl())) {
                        viewHolder.btnCta.setVisibility(View.VISIBLE);
                        viewHolder.btnCta.setText(card.getSuggestionCta().toUpperCase());
                        viewHolder.btnCta.setOnClickListener(v -> {
                            mListener.onTaskManagerCtaButtonClick(card);
                        });
                    } else {
                        viewHolder.btnCta.setVisibility(View.GONE);
                    }
                } else {
                    // Any other command hides the button even when CTA text is present.
                    viewHolder.btnCta.setVisibility(View.GONE);
                }
            } else {
                viewHolder.btnCta.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The six known constants map to themselves; any other stored value falls through to the
        // RecyclerView default, and onCreateViewHolder then inflates the card layout for it unless
        // it equals one of the four header or empty-message constants.
        if (cardList != null) {
            int viewType = cardList.get(position).getViewType();
            if (viewType == Constants.VIEW_TYPE_UPCOMING_HEADER) {
                return Constants.VIEW_TYPE_UPCOMING_HEADER; // Header for "UpComing Events"
            } else if (viewType == Constants.VIEW_TYPE_NO_UPCOMING_NOTIFICATION) {
                return Constants.VIEW_TYPE_NO_UPCOMING_NOTIFICATION; // No UpComing Events
            } else if (viewType == Constants.VIEW_TYPE_UPCOMING_NOTIFICATION) {
                return Constants.VIEW_TYPE_UPCOMING_NOTIFICATION; // Card with upcoming events
            } else if (viewType == Constants.VIEW_TYPE_SUGGESTED_HEADER) {
                return Constants.VIEW_TYPE_SUGGESTED_HEADER; // Header for "Suggested Events"
            } else if (viewType == Constants.VIEW_TYPE_NO_SUGGESTED_MESSAGE) {
                return Constants.VIEW_TYPE_NO_SUGGESTED_MESSAGE;  // No Suggested Events
            } else if (viewType == Constants.VIEW_TYPE_SUGGESTED_MESSAGE) {
                return Constants.VIEW_TYPE_SUGGESTED_MESSAGE;// Card with Suggested Events
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Only swaps the reference; nothing here tells the RecyclerView that its items changed.
     */
    public void setCardList(ArrayList<ActivityCard> cardList) {
        this.cardList = cardList;
    }

    @Override
    public int getItemCount() {
        // Unlike getItemViewType, there is no null check here, so a non-null list is required.
        return cardList.size();
    }

    /**
     * Callbacks for the two CTA routes chosen in onBindViewHolder: schedule and remote-command
     * cards send the card and its bound position, task-manager and OTA cards send only the card.
     */
    public interface ItemListener {
        void onItemCtaButtonClick(ActivityCard activityCard, int position);

        void onTaskManagerCtaButtonClick(ActivityCard activityCard);
    }

    /**
     * Holds the title view for both header types.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHeader;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeader = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }

    /**
     * Holds the title and icon for both empty-section messages; each binding sets both views.
     */
    public class NoEventViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private ImageView ivIcon;

        public NoEventViewHolder(final View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_desc;
        private ImageView iv_icon;
        private Button btnCta;
        /**
         * Captured in the constructor, before any binding changes the views, so they hold the
         * layout's own defaults and can serve as reset values.
         */
        private ColorStateList titleColors, descColors;
        private Drawable iconBackground;

        public ItemViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_desc = (TextView) view.findViewById(R.id.tv_desc);
            iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
            btnCta = (Button) view.findViewById(R.id.button);
            titleColors = tv_title.getTextColors();
            descColors = tv_desc.getTextColors();
            iconBackground = iv_icon.getBackground();
        }
    }

    //this method maps appliance sdi to image icon
    private void mapImageWithSDI(String applianceSdi, ItemViewHolder viewHolder) {
        // The caller has already checked that the sdi is non-empty. WM, TD, WD and any
        // unrecognised code all get the washer card icon; OV and SO share the oven icon.
        switch (applianceSdi) {
            case "WM":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_washer_card);
                break;

            case "OV":
            case "SO":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_oven);
                break;

            case "CR":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_fridge);
                break;

            case "AC":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_purifier_card);
                break;

            case "ASIR":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_aircon);
                break;

            case "TD":
            case "WD":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_washer_card);
                break;
            default:
                viewHolder.iv_icon.setImageResource(R.drawable.ic_washer_card);
                break;
        }
    }

    private void mapApplianceAlertImageWithSDI(String applianceSdi, ItemViewHolder viewHolder) {
        // Mirrors mapImageWithSDI with alert drawables, except that no AC case exists here, so AC
        // falls to the default washer alert icon.
        switch (applianceSdi) {
            case "WM":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_washer_alert);
                break;

            case "OV":
            case "SO":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_oven_alert);
                break;

            case "CR":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_fridge_alert);
                break;

            case "ASIR":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_aircon_alert);
                break;

            case "TD":
            case "WD":
                viewHolder.iv_icon.setImageResource(R.drawable.ic_washer_alert);
                break;

            default:
                viewHolder.iv_icon.setImageResource(R.drawable.ic_washer_alert);
                break;
        }
    }
}
