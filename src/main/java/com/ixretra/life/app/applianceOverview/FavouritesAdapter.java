/*
 * Lists saved favourites, each row with a radio button, a title, a description and an edit icon.
 * The title is the custom name with Java escape sequences unescaped. The description is the
 * localized function name followed by a summary of the favourite's steps, and what each step adds
 * depends on the appliance's sdi code and the step's name. Single selection lives in
 * selectedFavourite: tapping a radio stores it, rebinds every row, then notifies the listener. The
 * edit icon only forwards the row's favourite to showEditAlert.
 */
package com.ixretra.life.app.applianceOverview;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixretra.life.app.applianceOverview.oven.OvenFunctionsActivity;
import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Request.SaveFavourite.ComponentDetails;
import com.ixretra.life.domain.model.Request.SaveFavourite.ConnectedAppFavourites;
import com.ixretra.life.domain.model.Response.AllTypeAppliances;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.ViewHolder> {
    private List<ConnectedAppFavourites> favouritesList;
    private int mSelectedItem = -1;
    private Context context;
    private OnFavouriteClickListener clickListener;
    /**
     * The favourite whose radio is checked. Binding compares rows to it with equals, so it must be
     * equal to an element of favouritesList for any row to show as checked.
     */
    private ConnectedAppFavourites selectedFavourite;
    private String serialNo;
    private AllTypeAppliances appliances;

    public FavouritesAdapter(OvenFunctionsActivity ovenFunctionsActivity, AllTypeAppliances appliances, List<ConnectedAppFavourites> favouritesArrayList, ConnectedAppFavourites selectedFavourite, String machineSerialNo, OnFavouriteClickListener clickListener) {
        this.favouritesList = favouritesArrayList;
        this.context = ovenFunctionsActivity;
        this.serialNo = machineSerialNo;
        this.selectedFavourite = selectedFavourite;
        this.clickListener = clickListener;
        this.appliances = appliances;
    }

    @Override
    public FavouritesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                           int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_fav_row, parent, false);
        return new FavouritesAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavouritesAdapter.ViewHolder holder, final int position) {

        holder.tvFunctionTitle.setText(StringEscapeUtils.unescapeJava(favouritesList.get(position).getCustomName()));

        // The function's localized name is looked up through the config profile for this serial
        // number and starts the description.
        String selectedFunctionLocalisedKey = EcpUtils.getConfigProfileLocaleString(context, serialNo, favouritesList.get(position).getLocalizationKey());

        List<String> arrayList = new ArrayList<>();
        StringBuilder stringBuilder = new StringBuilder();

        if (favouritesList.get(position).getSteps() != null) {

            // The steps map's key order sets the order of the parts in the description.
            for (String key : favouritesList.get(position).getSteps().keySet()) {
                ComponentDetails componentDetails = favouritesList.get(position).getSteps()
                        .get(key);

                // The careAdvisor step is nulled here so the null check below skips it and it adds
                // no part.
                if (key.equals("careAdvisor")) {
                    componentDetails = null;
                }

                if (componentDetails != null && componentDetails.getName() != null) {
                    // For OV or SO appliances, every named step adds one part here:
                    // TargetTemperature adds its raw value, and any other name is treated as a
                    // duration. The checks below still run, so some steps also add a second part.
                    if (appliances.getSdi().equals("OV") || appliances.getSdi().equals("SO")) {
                        if (componentDetails.getName().equals("TargetTemperature")) {
                            String temperature = componentDetails.getStepBaseValue();
                            arrayList.add(temperature);
                        } else {
                            // The value must be a whole number of seconds, because parseInt throws
                            // otherwise.
                            int totalSeconds = Integer.parseInt(componentDetails.getStepBaseValue());
                            // Example: 5430 s gives hours 1 and minutes 1830/60 = 30, so "1 hr 30
                            // min"; 2700 s gives "45 min"; 30 s gives 0 and 0, so "-".
                            int minutes = (totalSeconds % 3600) / 60;
                            int hours = totalSeconds / 3600;
                            String time = "-";
                            if (hours == 0 && minutes == 0) {
                                time = "-";
                            } else if (hours > 0) {
                                time = String.valueOf(hours) + " hr " + String.valueOf(minutes) + " min";
                            } else {
                                time = String.valueOf(minutes) + " min";
                            }
                            arrayList.add(time);
                        }
                    }

                    if (componentDetails.getName().equals("AnalogTemperature")) {
                        String temperature;
                        // "0" uses the step's localized label; any other value gets a degree
                        // suffix, e.g. "40" becomes "40°C".
                        if (componentDetails.getStepBaseValue().equals("0")) {
                            temperature = EcpUtils.getConfigProfileLocaleString(context, serialNo, componentDetails.getStepBaseLocalizationKey());
                        } else {
                            temperature = componentDetails.getStepBaseValue() + "\u00B0C";
                        }
                        arrayList.add(temperature);
                    }
                    if (componentDetails.getName().equals("AnalogSpinSpeed")) {
                        // With no localization key the fixed English text "Rinse & Hold" is used.
                        if(TextUtils.isEmpty(componentDetails.getStepBaseLocalizationKey())){
                            arrayList.add("Rinse & Hold");
                        }else {
                            String spin = EcpUtils.getConfigProfileLocaleString(context, serialNo, componentDetails.getStepBaseLocalizationKey());
                            arrayList.add(spin);
                        }
                    }
                    // Names containing RinseHold or NightCycle add their localized label. Because
                    // of the else-if, a step adds at most one of these two.
                    if (componentDetails.getName().contains("RinseHold") || componentDetails.getName().equals("EWX1493A_RinseHold")) {
                        String rinse = EcpUtils.getConfigProfileLocaleString(context, serialNo, componentDetails.getStepBaseLocalizationKey());
                        arrayList.add(rinse);
                    } else if (componentDetails.getName().contains("NightCycle") || componentDetails.getName().equals("EWX1493A_NightCycle")) {
                        String rinse = EcpUtils.getConfigProfileLocaleString(context, serialNo, componentDetails.getStepBaseLocalizationKey());
                        arrayList.add(rinse);
                    }
                    if (componentDetails.getName().equals("HumidityTarget")) {
                        String humidityTarget;
                        // "1" is shown as "Off"; any other value uses the localized label.
                        if (componentDetails.getStepBaseValue().equals("1")) {
                            humidityTarget = "Off";
                        } else {
                            humidityTarget = EcpUtils.getConfigProfileLocaleString(context, serialNo, componentDetails.getStepBaseLocalizationKey());
                        }
                        arrayList.add(humidityTarget);
                    }
                    if (componentDetails.getName().equals("DryingTime")) {
                        // DryingTime adds a part only when it has no localization key: "0" becomes
                        // "Off", and e.g. "90" becomes "90 min".
                        if (componentDetails.getStepBaseLocalizationKey() == null) {
                            String dryingTime;
                            if (componentDetails.getStepBaseValue().equals("0")) {
                                dryingTime = "Off";
                            } else {
                                dryingTime = componentDetails.getStepBaseValue() + " min";
                            }
                            arrayList.add(dryingTime);
                        }
                    }
                }
            }
            // Null parts are skipped, and the others are joined with ", ", e.g. ["180", "1 hr 30
            // min"] becomes "180, 1 hr 30 min".
            if (arrayList.size() > 0) {
                for (int i = 0; i < arrayList.size(); i++) {
                    if (arrayList.get(i) != null) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(arrayList.get(i));
                    }
                }
            }
        }
        // Example: a localized name "Bake" with those parts gives "Bake, 180, 1 hr 30 min"; with
        // no parts the text is just "Bake".
        holder.tvFunctionDesc.setText(selectedFunctionLocalisedKey + (stringBuilder.length() > 0 ? ", " + stringBuilder : ""));

        // The radio is set explicitly only while some favourite is selected.
        if (selectedFavourite != null) {
            if (favouritesList.get(position).equals(selectedFavourite)) {
                holder.radioButton.setChecked(true);
            } else {
                holder.radioButton.setChecked(false);
            }
        }

        // The lambda captures the bind-time position. notifyDataSetChanged rebinds every row, so
        // the previously checked radio is cleared by the equals check before the listener hears of
        // the new choice.
        holder.radioButton.setOnClickListener(v -> {
            holder.radioButton.setChecked(true);
            selectedFavourite = favouritesList.get(position);
            notifyDataSetChanged();
            clickListener.onSelectedFav(favouritesList.get(position));
        });

        // Editing does not change the selection; it only passes this row's favourite to the
        // listener.
        holder.ivEditFav.setOnClickListener(v -> {
            clickListener.showEditAlert(favouritesList.get(position));

        });

    }

    @Override
    public int getItemCount() {
        return favouritesList.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFunctionDesc;
        private TextView tvFunctionTitle;
        private RelativeLayout layout;
        private RadioButton radioButton;
        private AppCompatImageView ivEditFav;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);

            tvFunctionDesc = itemLayoutView.findViewById(R.id.tv_function_desc);
            tvFunctionTitle =  itemLayoutView.findViewById(R.id.tv_function_title);
            radioButton =  itemLayoutView.findViewById(R.id.radio_function);
            layout = itemLayoutView.findViewById(R.id.layout);
            ivEditFav = itemLayoutView.findViewById(R.id.iv_edit);

        }
    }

    /**
     * onSelectedFav is called after selectedFavourite has been updated. showEditAlert receives the
     * favourite whose edit icon was tapped.
     */
    public interface OnFavouriteClickListener {
      void onSelectedFav(ConnectedAppFavourites connectedAppFavourites);

        void showEditAlert(ConnectedAppFavourites connectedAppFavourites);
    }

}
