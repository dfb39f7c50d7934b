/*
 * Shows a mixed list of appliances in a RecyclerView, drawing each entry as a connected Wi-Fi row,
 * a pending Wi-Fi row or a non-Wi-Fi row. getItemViewType reads each item's view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder tests the
 * item's view type again to cast and fill that holder, so all three must agree on how an item is
 * classified. Row clicks go to the IAllTabItemClickListener with the bound item, and pending rows
 * also pass an onboarding error picked from the item's status fields. The list is held by
 * reference and replaced through updateList.
 */
package com.ixretra.life.app.homePage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.app.homePage.constants.OnBoardingError;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

import java.util.List;

public class AllApplianceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used at bind time for strings, drawables and the EcpUtils lookup, so it must stay valid for
     * as long as rows are being bound.
     */
    private Context context;


    /**
     * Held by reference, not copied, and positions index straight into it, so whoever changes it
     * must notify the adapter afterwards.
     */
    private List<AllTypeAppliances> appliancesList;
    private IAllTabItemClickListener clickListener;

    public AllApplianceListAdapter(Context context,List<AllTypeAppliances> appliancesList,IAllTabItemClickListener clickListener) {
        this.context = context;
        this.appliancesList = appliancesList;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view types: 2 = wifi, 1 = pending, anything else = non-wifi
        if(viewType == Constants.VIEW_TYPE_WIFI_APPLIANCE){
            // Each branch inflates with attachToRoot false because RecyclerView attaches the row
            // itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_appliance, parent, false);
            return new WifiApplianceViewHolder(itemView);
        }else if(viewType == Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE){
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_all_pending_applinace, parent, false);
            return new PendingWifiApplianceViewHolder(itemView);
        }else {
            // Any value other than the two tested above gets the non-Wi-Fi layout, which matches
            // the final branch of onBindViewHolder.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_non_wifi_appliance, parent, false);
            return new NonWifiApplianceViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AllTypeAppliances appliances = appliancesList.get(position);
        if(appliances.getViewType() != null && Constants.VIEW_TYPE_WIFI_APPLIANCE == appliances.getViewType()) {
            // The cast holds because getItemViewType used the same test for this position, so
            // onCreateViewHolder built a WifiApplianceViewHolder.
            WifiApplianceViewHolder wifiApplianceViewHolder = (WifiApplianceViewHolder) holder;
            wifiApplianceViewHolder.applianceName.setText(appliances.getDisplayAs());
            setWifiApplianceIcon(appliances,wifiApplianceViewHolder);

            // Status is looked up by serial number on every bind, so the icon shows the status at
            // the time the row is drawn rather than when the list was loaded.
            setConnectivityIcon(EcpUtils.Instance(context).getApplianceConnectivityStatus(appliances.getMachineSrNo()),wifiApplianceViewHolder);

            // The lambda captures this bind's item. When the holder is rebound for another
            // position, the listener is replaced.
            holder.itemView.setOnClickListener(v -> clickListener.onConnectedApplianceClick(appliances));
        }else if (appliances.getViewType() != null && Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE == appliances.getViewType()){
            PendingWifiApplianceViewHolder pendingWifiApplianceViewHolder = (PendingWifiApplianceViewHolder) holder;
            pendingWifiApplianceViewHolder.applianceName.setText(context.getString(R.string.my_appliance));
            pendingWifiApplianceViewHolder.pnc.setText(context.getString(R.string.pnc,appliances.getPnc()));
            pendingWifiApplianceViewHolder.serialNumber.setText(context.getString(R.string.serial_number,appliances.getMachineSrNo()));
            // Holders are recycled, so the previous row's tag is cleared first. If no check below
            // matches, the tag stays null and the click passes a null error.
            holder.itemView.setTag(null);
            // Checks run in order and the first match wins. For example, onBoardStatus "OnBoarded"
            // with wifiConnected "false" gives ERROR_79, not ERROR_73. Each getter reached is
            // called without a null check, so it must return a string.
            if(appliances.getOnBoardStatus().equalsIgnoreCase("OnBoarded")){
                holder.itemView.setTag(OnBoardingError.ERROR_79);
            }else if(appliances.getWifiConnected().equalsIgnoreCase("unknown")){
                holder.itemView.setTag(OnBoardingError.ERROR_73);
            }else if(appliances.getWifiConnected().equalsIgnoreCase("false")){
                holder.itemView.setTag(OnBoardingError.ERROR_73);
            }else if(appliances.getEnrolled().equalsIgnoreCase("false")){
                holder.itemView.setTag(OnBoardingError.ERROR_74);
            }else if(appliances.getEnrolled().equalsIgnoreCase("unknown")){
                holder.itemView.setTag(OnBoardingError.ERROR_75);
            }else if(appliances.getEcpRegistered().equalsIgnoreCase("false")){
                holder.itemView.setTag(OnBoardingError.ERROR_76);
            }else if(appliances.getEcpRegistered().equalsIgnoreCase("unknown")){
                holder.itemView.setTag(OnBoardingError.ERROR_77);
            }else if(appliances.getOnBoardStatus().equalsIgnoreCase("unknown")){
                holder.itemView.setTag(OnBoardingError.ERROR_78);
            }
            pendingWifiApplianceViewHolder.applianceIcon.setImageResource(R.drawable.ic_pending_appliance);
            // The tag is read at click time, so it is whatever the latest bind stored on this
            // view.
            holder.itemView.setOnClickListener(v -> clickListener.onPendingApplianceClick(appliances,
                    (OnBoardingError) holder.itemView.getTag()));
        }else{
            // Reached for a null view type as well as for the non-Wi-Fi type.
            NonWifiApplianceViewHolder nonWifiApplianceViewHolder = (NonWifiApplianceViewHolder) holder;
            nonWifiApplianceViewHolder.applianceName.setText(appliances.getDisplayAs());
            nonWifiApplianceViewHolder.pnc.setText(context.getString(R.string.pnc,appliances.getPnc()));
            nonWifiApplianceViewHolder.serialNumber.setText(context.getString(R.string.serial_number,appliances.getMachineSrNo()));
            int iconId = setNonWifiApplianceIcon(appliances.getProductType());
            nonWifiApplianceViewHolder.applianceIcon.setImageResource(iconId);
            holder.itemView.setOnClickListener(v -> clickListener.onNonConnectedApplianceClick(appliances));
        }
    }

    /**
     * Maps a product-type label to a drawable by exact, case-sensitive match. For example, "Ovens"
     * gives ic_oven_elux, but "ovens" falls to ic_default_appliance. A null productType throws,
     * because a Java string switch dereferences its argument.
     */
    private int setNonWifiApplianceIcon(String productType) {
        switch (productType) {
            case "Cooktops":
                return R.drawable.ic_hob_elux;
            case "Rangehoods":
                return R.drawable.ic_hood_elux;
            case "Ovens":
                return R.drawable.ic_oven_elux;
            case "Coffee Makers":
                return R.drawable.ic_coffee_machine_elux;
            case "Dishwasher":
                return R.drawable.ic_dishwasher_elux;
            case "Rice Cookers":
                return R.drawable.ic_electric_pot_elux;
            case "Front Dryer":
                return R.drawable.ic_front_load_washer_elux;
            case "Microwaves":
                return R.drawable.ic_microwave_elux;
            case "Mixers":
                return R.drawable.ic_mixer_elux;
            case "Electric Kettles":
                return R.drawable.ic_electric_kettle_elux;
            case "Refrigerators":
                return R.drawable.ic_fridge_elux;
            case "Toasters":
                return R.drawable.ic_toaster_elux;
            case "Washer":
                return R.drawable.ic_top_load_elux;
            case "Blenders & Juicers":
                return R.drawable.ic_blender_elux;
            case "Vacuum":
                return R.drawable.ic_vaccum_cleaner_elux;
            case "Air Conditioner":
                return R.drawable.ic_aircon_elux;
            default:
                return R.drawable.ic_default_appliance;
        }
    }

    @Override
    public int getItemCount() {
        return appliancesList.size();
    }

    /**
     * Only "Connected", ignoring case, gets the blue icon. Every other value, including an empty
     * string, gets the red one, and a null status throws.
     */
    private void setConnectivityIcon(String status,WifiApplianceViewHolder wifiApplianceViewHolder){
        if(status.equalsIgnoreCase("Connected")){
            wifiApplianceViewHolder.wifiIcon.setImageResource(R.drawable.ic_wifi_blue);
        }else {
            wifiApplianceViewHolder.wifiIcon.setImageResource(R.drawable.ic_no_wifi_red);
        }
    }

    /**
     * Puts the icon on the left of the name TextView as a compound drawable, with no separate
     * ImageView. A null or empty sdi, or any code not listed, gets the washer drawable.
     */
    private void setWifiApplianceIcon(AllTypeAppliances appliances, WifiApplianceViewHolder wifiApplianceViewHolder) {
        if(appliances.getSdi() != null && !TextUtils.isEmpty(appliances.getSdi())) {
            switch (appliances.getSdi()) {
                case "CR":
                    wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.fridge),null, null, null);
                    break;
                case "TD":
                case "WD":
                    wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.washer_dryer),null, null, null);
                    break;
                case "WM":
                    wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.washer),null, null, null);
                    break;
                case "ASIR":
                    wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.aircon),null, null, null);
                    break;
                case "MASTER9":
                case "PUREA9":
                    wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.blender),null, null, null);
                    break;
                case "SO":
                    // Exact, case-sensitive match on the display name: "UPPER OVEN" gives the
                    // upper oven, and anything else, "Upper Oven" included, gives the lower one.
                    if (appliances.getDisplayAs().equals("UPPER OVEN")) {
                        wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.upper_oven), null, null, null);
                    } else {
                        wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.lower_oven), null, null, null);
                    }
                    break;
                case "OV":
                    wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.ic_single_cavity_oven), null, null, null);
                    break;
                case "AC":
                    wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.purifier_small),null, null, null);
                    break;
                default:
                    wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.washer),null, null, null);
                    break;
            }
        } else {
                wifiApplianceViewHolder.applianceName.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.washer),null, null, null);

        }
    }
    /**
     * Keeps the current list and has the RecyclerView rebind every row from it.
     */
    public void restoreItem() {
        notifyDataSetChanged();
    }
    /**
     * Stores the caller's list itself, not a copy, then redraws all rows.
     */
    public void updateList(List<AllTypeAppliances> appliancesList) {
        this.appliancesList = appliancesList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemViewType(int position) {
        // Returns one of the three known constants when the item's view type matches it. A null or
        // any other value falls through to the adapter default.
        if(appliancesList.get(position).getViewType() != null && Constants.VIEW_TYPE_WIFI_APPLIANCE == appliancesList.get(position).getViewType()){
            return Constants.VIEW_TYPE_WIFI_APPLIANCE;
        }else if(appliancesList.get(position).getViewType() != null && Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE == appliancesList.get(position).getViewType()){
            return Constants.VIEW_TYPE_PENDING_WIFI_APPLIANCE;
        } else if(appliancesList.get(position).getViewType() != null && Constants.VIEW_TYPE_NON_WIFI_APPLIANCE == appliancesList.get(position).getViewType()){
            return Constants.VIEW_TYPE_NON_WIFI_APPLIANCE;
        }
        // RecyclerView.Adapter returns 0 here. onCreateViewHolder builds a non-Wi-Fi holder for it
        // unless 0 equals one of the two constants it tests first.
        return super.getItemViewType(position);
    }

    /**
     * One callback per row kind. onPendingApplianceClick can receive a null error when none of the
     * onboarding checks matched.
     */
    public interface IAllTabItemClickListener {
        void onConnectedApplianceClick(AllTypeAppliances appliances);
        void onNonConnectedApplianceClick(AllTypeAppliances appliances);
        void onPendingApplianceClick(AllTypeAppliances appliances, OnBoardingError error);
    }

    /**
     * Inner, non-static holders, so each one keeps a reference to the enclosing adapter.
     */
    public class WifiApplianceViewHolder extends RecyclerView.ViewHolder{
        private TextView applianceName;
        private ImageView wifiIcon;
        public WifiApplianceViewHolder(@NonNull View itemView) {
            super(itemView);
            applianceName = itemView.findViewById(R.id.appliance_name);
            wifiIcon = itemView.findViewById(R.id.wifi_icon);

        }
    }
    /**
     * Looks up the same view ids as NonWifiApplianceViewHolder, so the pending layout has to
     * define all four ids for the bind code to find its views.
     */
    public class PendingWifiApplianceViewHolder extends RecyclerView.ViewHolder{
        private TextView applianceName;
        private TextView pnc;
        private TextView serialNumber;
        private ImageView applianceIcon;

        public PendingWifiApplianceViewHolder(@NonNull View itemView) {
            super(itemView);
            applianceName = itemView.findViewById(R.id.non_wifi_appliance_name);
            pnc = itemView.findViewById(R.id.tv_pnc);
            serialNumber = itemView.findViewById(R.id.tv_serial_number);
            applianceIcon = itemView.findViewById(R.id.non_wifi_appliance_icon);

        }
    }
    public class NonWifiApplianceViewHolder extends RecyclerView.ViewHolder{
        private TextView applianceName;
        private TextView pnc;
        private TextView serialNumber;
        private ImageView applianceIcon;

        public NonWifiApplianceViewHolder(@NonNull View itemView) {
            super(itemView);
            applianceName = itemView.findViewById(R.id.non_wifi_appliance_name);
            pnc = itemView.findViewById(R.id.tv_pnc);
            serialNumber = itemView.findViewById(R.id.tv_serial_number);
            applianceIcon = itemView.findViewById(R.id.non_wifi_appliance_icon);

        }
    }
}
