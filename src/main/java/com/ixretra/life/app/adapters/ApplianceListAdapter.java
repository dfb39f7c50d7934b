/*
 * Shows the home screen's appliances as a RecyclerView list of cards, followed by one
 * add-appliance banner in the last position. getItemViewType picks a card kind for each row from
 * the appliance's view type. onCreateViewHolder inflates a compact or a full layout based on the
 * screen diagonal given to the constructor, and onBindViewHolder hands the position to the
 * holder's own onBind. Ordinary cards show name, icon, colour and connection state, and all of
 * them share a countdown pushed in through updateConnectivityTimer. Pending cards explain which
 * onboarding step failed, and every click leaves the adapter through ItemListener.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretra.life.app.ApplianceNumber;
import com.ixretra.life.app.DataModel;
import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.base.BaseViewHolder;
import com.ixretra.life.app.homePage.constants.OnBoardingError;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

import java.util.List;

public class ApplianceListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public static String firstname;

    /**
     * Holds the caller's list itself rather than a copy, so changes made to it elsewhere appear
     * after the next notify. The banner is not stored here but sits just past the end, at index
     * size().
     */
    List<AllTypeAppliances> mValues;
    private static String applianceName;
    private Context mContext;
    protected ItemListener mListener;
    /**
     * ITEM_BANNER is kept apart from the appliance view types, and
     * onCreateViewHolder and getItemViewType both compare against that value.
     */
    private static int ITEM_BANNER = 1;
    List<ApplianceNumber> ecpAppliances;
    /**
     * Set once from the constructor's text; a value of 5.6 or less selects the compact layouts in
     * onCreateViewHolder.
     */
    private double diagonalScreenInch;
    /**
     * Seconds left on the shared connection countdown, read by every ordinary card in
     * setApplianceData; 0 hides the countdown text.
     */
    private long timeLeft;
    /**
     * Set together with timeLeft by updateConnectivityTimer; when true and timeLeft is 0, cards
     * still in the Connecting... state show as disconnected.
     */
    private boolean isFinished = false;

    /**
     * screenSize must parse as a double, for example "5.5"; Double.parseDouble throws
     * NumberFormatException on other text and NullPointerException on null, so the adapter cannot
     * be built without a numeric size.
     */
    public ApplianceListAdapter(Context context, List<AllTypeAppliances> values, List<ApplianceNumber> arrayList, ItemListener itemListener, String screenSize) {
        mValues = values;
        mContext = context;
        mListener = itemListener;
        ecpAppliances = arrayList;
        diagonalScreenInch = Double.parseDouble(screenSize);
    }

    /**
     * Swaps in the given list reference and redraws every row; the banner stays last because
     * getItemCount and getItemViewType both read the new size.
     */
    public void addAppliance(List<AllTypeAppliances> applianceList) {
        mValues = applianceList;
        this.notifyDataSetChanged();
    }

    /**
     * Empties the current list object in place, and that object is the one the caller passed in,
     * then redraws; afterwards only the banner remains, at position 0.
     */
    public void clearAppliance() {
        mValues.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Each of the three card kinds has a compact layout for diagonals of at most 5.6 inches and a
     * full layout above that. For an appliance row, 5.5 inflates recycler_view_item_custom and 6.0
     * inflates recycler_view_item. Any type that is neither the banner value nor the pending value
     * gets an ordinary appliance card.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_BANNER) {
            if (diagonalScreenInch <= 5.6) {
                view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_add_appliance_custom, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_add_appliance, parent, false);
            }
            return new BannerViewHolder(view);

        } else if (viewType == Constants.VIEW_TYPE_ITEM_PENDING_APPLIANCE) {
            if (diagonalScreenInch <= 5.6) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_pending_appliance_custom, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_pending_appliance, parent, false);
            }
            return new PendingApplianceViewHolder(view);
        } else {
            if (diagonalScreenInch <= 5.6) {
                view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_item_custom, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.recycler_view_item, parent, false);
            }
            return new ApplianceViewHolder(view);
        }
    }

    /**
     * Binding is delegated so each holder kind fills itself in; the banner's onBind does nothing.
     */
    @Override
    public void onBindViewHolder(final BaseViewHolder viewHolder, final int position) {
        viewHolder.onBind(position);
    }

    /**
     * One more than the appliance count to make room for the trailing banner, so an empty list
     * still yields one row.
     */
    @Override
    public int getItemCount() {
        return mValues.size() + 1;
    }

    /**
     * The banner check must come first, because index size() has no list entry and get would throw
     * IndexOutOfBoundsException. Rows whose view type is null or matches neither constant fall to
     * the superclass default, which onCreateViewHolder turns into an ordinary appliance card.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == mValues.size()) {
            return ITEM_BANNER;
        } else if (mValues.get(position).getViewType() != null && Constants.VIEW_TYPE_ITEM_PENDING_APPLIANCE == mValues.get(position).getViewType()) {
            return Constants.VIEW_TYPE_ITEM_PENDING_APPLIANCE;
        } else if (mValues.get(position).getViewType() != null && Constants.VIEW_TYPE_ITEM_APPLIANCE == mValues.get(position).getViewType()) {
            return Constants.VIEW_TYPE_ITEM_APPLIANCE;
        } else {
            return super.getItemViewType(position);
        }


    }

    /**
     * True only when the text equals "true" in any letter case, for example "TRUE"; null, empty,
     * "unknown" and "false" all give false, and TextUtils.isEmpty keeps a null from being
     * dereferenced.
     */
    private boolean isEnrolled(String nodeId) {
        return !TextUtils.isEmpty(nodeId) && !nodeId.equalsIgnoreCase("unknown") && nodeId.equalsIgnoreCase("true");
    }

    /**
     * Same test as isEnrolled, applied to the ECP registration flag: "True" gives true, while null
     * or "unknown" gives false.
     */
    private boolean isEcpRegistered(String regNumber) {
        return !TextUtils.isEmpty(regNumber) && !regNumber.equalsIgnoreCase("unknown") && regNumber.equalsIgnoreCase("true");
    }

    /**
     * Matches the SDI code exactly and case-sensitively, and getSdi must not return null because
     * equals is called on it. An "SO" item picks the upper or lower oven image by whether its
     * display name is exactly "UPPER OVEN", and any unlisted code falls back to the washer image.
     */
    private void setCardIcon(AllTypeAppliances mItem, ImageView applianceIcon) {
        if (mItem.getSdi().equals("WM")) {
            applianceIcon.setImageResource(R.drawable.washer);
        } else if (mItem.getSdi().equals("WD")) {
            applianceIcon.setImageResource(R.drawable.washer_dryer);
        } else if (mItem.getSdi().equals("TD")) {
            applianceIcon.setImageResource(R.drawable.dryer);
        } else if (mItem.getSdi().equals("CR")) {

            applianceIcon.setImageResource(R.drawable.fridge);
        } else if (mItem.getSdi().equals("ASIR")) {

            applianceIcon.setImageResource(R.drawable.aircon);
        } else if(mItem.getSdi().equals("MASTER9")) {
            applianceIcon.setImageResource(R.drawable.blender);
        }else if(mItem.getSdi().equals("PUREA9")){
            applianceIcon.setImageResource(R.drawable.green);
        }else if(mItem.getSdi().equals("OV")){
            applianceIcon.setImageResource(R.drawable.oven);
        }else if(mItem.getSdi().equals("SO")){
            if ("UPPER OVEN".equals(mItem.getDisplayAs())){
                applianceIcon.setImageResource(R.drawable.upper_oven);
            }else {
                applianceIcon.setImageResource(R.drawable.lower_oven);
            }
        }else if(mItem.getSdi().equals("AC")){
            applianceIcon.setImageResource(R.drawable.purifier);
        }else {
            applianceIcon.setImageResource(R.drawable.washer);
        }
    }

    /**
     * Only CR, ASIR, MASTER9, PUREA9, OV, SO and AC get their own background; OV and SO share the
     * oven card, and WM, WD, TD and any other code use ic_appliance_card.
     */
    private void setCardColor(AllTypeAppliances mItem, CardView cardView) {
        if (mItem.getSdi().equals("CR")) {
            cardView.setBackgroundResource(R.drawable.ic_fridge_appliance_card);
        } else if (mItem.getSdi().equals("ASIR")) {
            cardView.setBackgroundResource(R.drawable.ic_asir_appliance_card);
        } else if(mItem.getSdi().equals("MASTER9")) {
            cardView.setBackgroundResource(R.drawable.ic_blender_appliance_card);
        }else if(mItem.getSdi().equals("PUREA9")){
            cardView.setBackgroundResource(R.drawable.ic_a9_appliance_card);
        }else if(mItem.getSdi().equals("OV") || mItem.getSdi().equals("SO")){
            cardView.setBackgroundResource(R.drawable.ic_oven_appliance_card);
        }else if(mItem.getSdi().equals("AC")){
            cardView.setBackgroundResource(R.drawable.ic_purifier_appliance_card);
        }else {
            cardView.setBackgroundResource(R.drawable.ic_appliance_card);
        }
    }

    /**
     * Stores one countdown for the whole list and rebinds every row, since each ordinary card
     * reads timeLeft and isFinished while binding. For example, (30, false) shows "30sec" on every
     * card whose status is Connecting..., and (0, true) switches those cards to the disconnected
     * text.
     */
    public void updateConnectivityTimer(long timeInSeconds, boolean isFinished) {
        timeLeft = timeInSeconds;
        this.isFinished = isFinished;
        notifyDataSetChanged();
    }

    /**
     * Ordinary appliance card that fills its views from one AllTypeAppliances item and forwards
     * taps on the whole row to the listener.
     */
    public class ApplianceViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView tvApplianceName, tvStatus,txtStatus;
        private TextView tvTime;
        private ImageView applianceIcon;
        private ProgressBar spinner;
        private ConstraintLayout connectivityLayout;
        private RelativeLayout otaProgressLayout;
        private CardView cardView;
        /**
         * Set on each bind by setApplianceData and read by onClick, so a tap carries the appliance
         * bound most recently.
         */
        AllTypeAppliances mItem;
        DataModel item;

        ApplianceViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);

            cardView = (CardView) v.findViewById(R.id.appliances_card);
            tvApplianceName = (TextView) v.findViewById(R.id.tv_appliance_name);
            tvTime = (TextView) v.findViewById(R.id.tv_time);
            tvStatus = (TextView) v.findViewById(R.id.tv_status);
            applianceIcon = (ImageView) v.findViewById(R.id.appliance_icon);
            spinner = v.findViewById(R.id.loading_spinner);
            otaProgressLayout = v.findViewById(R.id.ota_progress_card_view);
            connectivityLayout = v.findViewById(R.id.layout_connectivity);
        }

        /**
         * The size check skips binding when the list is empty, leaving the holder's earlier
         * content in place.
         */
        @Override
        public void onBind(int position) {
            if (mValues.size() > 0) {
                setApplianceData(mValues.get(position), position);
            }
        }

        /**
         * Every visual part is set again on each bind because RecyclerView reuses holders across
         * rows. The name comes from the display name in upper case when there is one, or else from
         * a fixed name per SDI code. For example, "CONNECTED" sets the connected text and a Wi-Fi
         * icon unless the OTA status is 7.
         */
        void setApplianceData(final AllTypeAppliances item, int pos) {

            mItem = item;

            setCardColor(item, cardView);
            setCardIcon(mItem, applianceIcon);
            if (mItem.getDisplayAs() != null) {
                tvApplianceName.setText(item.getDisplayAs().toUpperCase());
            } else {
                // This compares against the text "null", not a null reference. applianceName is
                // static and shared across all holders, so an SDI not listed here clears the name.
                if (mItem.getSdi().equals("null")) {
                    applianceName = "";
                } else if (mItem.getSdi().equals("WM")) {
                    applianceName = "WASHING MACHINE";
                } else if (mItem.getSdi().equals("TD") || mItem.getSdi().equals("WD")) {
                    applianceName = "DRYER";
                } else if (mItem.getSdi().equals("CR")) {
                    applianceName = "FRIDGE";
                } else if (mItem.getSdi().equals("ASIR")) {
                    applianceName = "AirCOND";
                } else {
                    applianceName = "";
                }
                tvApplianceName.setText(applianceName);
            }

            // The comparison is against the text "null", not a null reference, and
            // getConnectedStatus must not return null. The "null" case shows CONNECTING... with a
            // no-Wi-Fi icon and leaves the connectivity and OTA layouts as they were.
            if(!mItem.getConnectedStatus().equals("null")) {
                // Both layouts are reset first, so a holder reused from a row that showed OTA
                // progress shows the connectivity section again.
                connectivityLayout.setVisibility(View.VISIBLE);
                otaProgressLayout.setVisibility(View.GONE);
                if (mItem.getConnectedStatus().equals("DISCONNECTED") || mItem.getConnectedStatus().equals("OFF")
                        || mItem.getConnectedStatus().equals("WIFI_SETUP")) {
                    tvStatus.setText(mContext.getResources().getString(R.string.appliance_status_disconnected));
                } else if (mItem.getConnectedStatus().equals("CONNECTED") || mItem.getConnectedStatus().equals("Connected")) {
                    // The OTA status is looked up by machine serial number. The text "7" swaps the
                    // connectivity section for the OTA progress section, and in that case the
                    // status text is not updated.
                    String otaStatus = EcpUtils.Instance(mContext).getApplianceOTAStatus(mItem.getMachineSrNo());
                    if (otaStatus.equalsIgnoreCase("7")) {
                        connectivityLayout.setVisibility(View.GONE);
                        otaProgressLayout.setVisibility(View.VISIBLE);
                    }else {
                        tvStatus.setText(mContext.getResources().getString(R.string.connected));
                    }
                } else if (mItem.getConnectedStatus().equals("Connecting...")) {
                    tvStatus.setText(mContext.getResources().getString(R.string.appliance_status_connecting));
                }
                // A connected appliance gets the Wi-Fi icon, which is replaced by the card status
                // drawable when one is present and marked to show. ASIR items whose status
                // contains CONNECTED also get the Wi-Fi icon, and every other case gets the
                // no-Wi-Fi icon.
                if (mItem.getConnectedStatus().equals("CONNECTED") || mItem.getConnectedStatus().equals("Connected")) {
                    tvApplianceName.setCompoundDrawablesWithIntrinsicBounds(null, null,  ContextCompat.getDrawable(mContext, R.drawable.ic_wifi), null);
                    if(mItem.getApplianceCardStatus()!=null && mItem.getApplianceCardStatus().isShow()) {
                        tvApplianceName.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext,mItem.getApplianceCardStatus().getDrawableId()), null);
                    }
                } else if(mItem.getSdi().equals("ASIR") && mItem.getConnectedStatus().contains("CONNECTED")){
                    tvApplianceName.setCompoundDrawablesWithIntrinsicBounds(null, null,  ContextCompat.getDrawable(mContext, R.drawable.ic_wifi), null);
                } else {
                    tvApplianceName.setCompoundDrawablesWithIntrinsicBounds(null, null,  ContextCompat.getDrawable(mContext, R.drawable.ic_no_wifi), null);
                }
            } else {
                tvStatus.setText("CONNECTING...");
                tvApplianceName.setCompoundDrawablesWithIntrinsicBounds(null, null,  ContextCompat.getDrawable(mContext, R.drawable.ic_no_wifi), null);
            }

            // With 0 seconds left the time is hidden, and if the countdown has finished a card
            // still in Connecting... is relabelled disconnected. With time left, only
            // Connecting... cards show it, so 45 becomes "45sec", and other cards hide it. This
            // match ignores case, unlike the status checks above.
            if(timeLeft == 0) {
                if(isFinished && mItem.getConnectedStatus().equalsIgnoreCase("Connecting..."))
                    tvStatus.setText(mContext.getResources().getString(R.string.appliance_status_disconnected));
                tvTime.setVisibility(View.GONE);
            } else if (mItem.getConnectedStatus().equalsIgnoreCase("Connecting...")){
                tvTime.setVisibility(View.VISIBLE);
                tvTime.setText(timeLeft + "sec");
            }
            else
                tvTime.setVisibility(View.GONE);

        }

        /**
         * Does nothing without a listener. The analytics label joins the SDI code with a suffix,
         * so "CR" gives "CR_Appliance_Card", and is skipped only when the context is null. The
         * listener then receives the bound item and this row's spinner view.
         */
        @Override
        public void onClick(View view) {

            if (mListener != null) {
                if (mContext != null) {
                    Analytics.getInstance().trackGoogleAnalyticsEvent(mContext, "Home", "Appliance_Card", mItem.getSdi() + "_Appliance_Card");
                }
                mListener.onItemClick(mItem, spinner);
            }
        }
    }

    /**
     * Trailing add-appliance row. It holds no per-position data, so its onBind is empty and only
     * its button reacts.
     */
    public class BannerViewHolder extends BaseViewHolder implements View.OnClickListener {
        private TextView tvFname;
        private ImageView profile;

        private Button btnAddAppliance;

        BannerViewHolder(View itemView) {
            super(itemView);

            btnAddAppliance = itemView.findViewById(R.id.btn_add_appliance);
            btnAddAppliance.setOnClickListener(this);
        }

        @Override
        public void onBind(int position) {

        }

        /**
         * Reports an Add_Appliance analytics event when a context is present, then asks the
         * listener to start onboarding; nothing happens without a listener.
         */
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_add_appliance) {
                if (mListener != null) {
                    if (mContext != null) {
                        Analytics.getInstance().trackGoogleAnalyticsEvent(mContext, "Home", "Add_Appliance", "Add_Appliance");
                    }
                    mListener.launchOnboarding();
                }
            }
        }
    }

    /**
     * Card for an appliance whose onboarding did not complete. It names the failing step, offers
     * Try Again or Learn More, and remembers which serial number it last showed.
     */
    public class PendingApplianceViewHolder extends BaseViewHolder {

        private TextView tvApplianceName, tvEnrollmentFailureState, tvEnrollmentFailureDesc, tvPnc, tvSlno;
        private Button btnTryAgain, btnLearnMore;
        private ImageView applianceIcon;
        private RelativeLayout inProgressCardView, pendingCardView;
        private CardView pendingApplianceCard;
        /**
         * Serial number of the appliance this holder last bound; onBind uses it to tell a rebind
         * of the same appliance from reuse for another one.
         */
        private String boundSrNo;

        public PendingApplianceViewHolder(View itemView) {
            super(itemView);
            pendingApplianceCard = itemView.findViewById(R.id.pending_appliances_card);
            tvApplianceName = itemView.findViewById(R.id.tv_appliance_name);
            tvEnrollmentFailureState = itemView.findViewById(R.id.tv_onboarding_failure_state);
            tvEnrollmentFailureDesc = itemView.findViewById(R.id.tv_failure_desc);
            tvPnc = itemView.findViewById(R.id.tv_pnc);
            tvSlno = itemView.findViewById(R.id.tv_slno);
            btnTryAgain = itemView.findViewById(R.id.btn_try_again);
            btnLearnMore = itemView.findViewById(R.id.btn_learn_more);
            applianceIcon = itemView.findViewById(R.id.appliance_icon);
            inProgressCardView = itemView.findViewById(R.id.in_progress_card_view);
            pendingCardView = itemView.findViewById(R.id.pending_card_view);
        }

        /**
         * The comparison with boundSrNo must run before boundSrNo is updated below. For example, a
         * holder bound to serial A that Try Again switched to in-progress stays in progress when
         * bound to A again, but returns to the pending view when reused for serial B.
         * TextUtils.equals treats two nulls as equal.
         */
        @Override
        public void onBind(int position) {
            tvApplianceName.setText(mContext.getString(R.string.my_appliance));
            // The current visibility is kept, so a card switched to in-progress by Try Again stays
            // that way when it is rebound for the same appliance.
            if (inProgressCardView.getVisibility() == View.VISIBLE
                    && TextUtils.equals(boundSrNo, mValues.get(position).getMachineSrNo())) {
                inProgressCardView.setVisibility(View.VISIBLE);
                pendingCardView.setVisibility(View.GONE);
            } else {
                inProgressCardView.setVisibility(View.GONE);
                pendingCardView.setVisibility(View.VISIBLE);
            }
            AllTypeAppliances appliances = mValues.get(position);
            boundSrNo = appliances.getMachineSrNo();
            // The checks run in order and the first match wins, so an OnBoarded status gives error
            // 79 even if other flags also failed. Wi-Fi "unknown" or "false" both give 73,
            // enrolment "false" gives 74 and "unknown" 75, and registration "false" gives 76 and
            // "unknown" 77; only 76 and 77 show Try Again. An unknown onboarding status gives 78,
            // and each getter reached must not return null. If nothing matches, the description,
            // buttons and tag keep their earlier values.
            if (appliances.getOnBoardStatus().equalsIgnoreCase("OnBoarded")) {
                tvEnrollmentFailureDesc.setText(mContext.getString(R.string.something_went_wrong_error_79));
                btnTryAgain.setVisibility(View.GONE);
                btnLearnMore.setVisibility(View.VISIBLE);
                // The error is stored as the row's tag so the click handlers below can read it
                // back.
                itemView.setTag(OnBoardingError.ERROR_79);
            } else if (appliances.getWifiConnected().equalsIgnoreCase("unknown")) {
                tvEnrollmentFailureDesc.setText(mContext.getString(R.string.wifi_setup_failed_error_73));
                btnTryAgain.setVisibility(View.GONE);
                btnLearnMore.setVisibility(View.VISIBLE);
                itemView.setTag(OnBoardingError.ERROR_73);
            } else if (appliances.getWifiConnected().equalsIgnoreCase("false")) {
                tvEnrollmentFailureDesc.setText(mContext.getString(R.string.wifi_setup_failed_error_73));
                btnTryAgain.setVisibility(View.GONE);
                btnLearnMore.setVisibility(View.VISIBLE);
                itemView.setTag(OnBoardingError.ERROR_73);
            } else if (appliances.getEnrolled().equalsIgnoreCase("false")) {
                tvEnrollmentFailureDesc.setText(mContext.getString(R.string.enrollment_failed_error_74));
                btnTryAgain.setVisibility(View.GONE);
                btnLearnMore.setVisibility(View.VISIBLE);
                itemView.setTag(OnBoardingError.ERROR_74);
            } else if (appliances.getEnrolled().equalsIgnoreCase("unknown")) {
                tvEnrollmentFailureDesc.setText(mContext.getString(R.string.enrollment_failed_error_75));
                btnTryAgain.setVisibility(View.GONE);
                btnLearnMore.setVisibility(View.VISIBLE);
                itemView.setTag(OnBoardingError.ERROR_75);
            } else if (appliances.getEcpRegistered().equalsIgnoreCase("false")) {
                tvEnrollmentFailureDesc.setText(mContext.getString(R.string.registration_failed_error_76));
                btnTryAgain.setVisibility(View.VISIBLE);
                btnLearnMore.setVisibility(View.GONE);
                itemView.setTag(OnBoardingError.ERROR_76);
            } else if (appliances.getEcpRegistered().equalsIgnoreCase("unknown")) {
                tvEnrollmentFailureDesc.setText(mContext.getString(R.string.registration_failed_error_77));
                btnTryAgain.setVisibility(View.VISIBLE);
                btnLearnMore.setVisibility(View.GONE);
                itemView.setTag(OnBoardingError.ERROR_77);
            } else if (appliances.getOnBoardStatus().equalsIgnoreCase("unknown")) {
                tvEnrollmentFailureDesc.setText(mContext.getString(R.string.something_went_wrong_error_78));
                btnTryAgain.setVisibility(View.GONE);
                btnLearnMore.setVisibility(View.VISIBLE);
                itemView.setTag(OnBoardingError.ERROR_78);
            }
            tvEnrollmentFailureState.setText(mContext.getString(R.string.unable_to_connect));
            // pnc and serial_number are format strings filled with this appliance's values.
            tvPnc.setText(mContext.getString(R.string.pnc, appliances.getPnc()));
            tvSlno.setText(mContext.getString(R.string.serial_number, appliances.getMachineSrNo()));
            pendingApplianceCard.setBackgroundResource(R.drawable.ic_pending_appliance_bg);
            applianceIcon.setImageResource(R.drawable.ic_pending_appliance);

            //Try Again retries onboarding for an enrolled but unregistered appliance
            btnTryAgain.setOnClickListener(view -> {
                // The handlers are set again on every bind so they capture this bind's appliance.
                // Try Again acts only when enrolment reads "true" and registration does not, for
                // example enrolled "TRUE" with registration "false". It shows the in-progress view
                // before calling the listener, and boundSrNo keeps that view through later rebinds
                // of the same serial.
                if (isEnrolled(appliances.getEnrolled()) && !isEcpRegistered(appliances.getEcpRegistered())) {
                    inProgressCardView.setVisibility(View.VISIBLE);
                    pendingCardView.setVisibility(View.GONE);
                    mListener.onPendingOnBoardingApplianceTryAgain(appliances);
                } else if (isEnrolled(appliances.getEnrolled())) {

                }
            });

            //Clicking on the Pending Appliance Card for Learn More
            itemView.setOnClickListener(view -> {
                // Taps on the card body open Learn More only while the pending view is showing, so
                // a card in progress ignores them; the error code is the tag set during this bind.
                if (pendingCardView.getVisibility() == View.VISIBLE)
                    mListener.onPendingOnBoardingApplianceLearnMore(appliances, (OnBoardingError) itemView.getTag());
            });

            //Clicking the learn more button for Learn more page
            btnLearnMore.setOnClickListener(view -> mListener.onPendingOnBoardingApplianceLearnMore(appliances, (OnBoardingError) itemView.getTag()));

        }
    }

    /**
     * Callbacks supplied by the host; every card and button click in this adapter ends in one of
     * them.
     */
    public interface ItemListener {
        /**
         * Receives the tapped ordinary appliance and the spinner view from its row.
         */
        void onItemClick(AllTypeAppliances appliance, ProgressBar spinner);

        /**
         * Called from the banner's add-appliance button.
         */
        void launchOnboarding();

        void onUpdateProfile();

        /**
         * Called when the user retries onboarding of a pending appliance
         * @param appliance This is the appliance object that indicates the current appliance for display card
         */
        void onPendingOnBoardingApplianceTryAgain(AllTypeAppliances appliance);

        /**
         * Called when the user asks to learn more about a pending appliance
         * @param errorCode The onboarding error shown for the pending appliance
         * @param appliance This is the appliance object that indicates current appliance for display card
         */
        void onPendingOnBoardingApplianceLearnMore(AllTypeAppliances appliance, OnBoardingError errorCode);
    }
}
