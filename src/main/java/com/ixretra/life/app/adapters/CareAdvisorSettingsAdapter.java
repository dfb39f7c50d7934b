/*
 * Shows one card per appliance option, with its suggestions, name, connection status, a nested
 * list of its configuration parameters and a continue button. The button is shown only for entries
 * whose isHaclData is true. A click calls goToApplianceClick or onSendToApplianceClick, depending
 * on the button's text at that moment. A card whose status is exactly "DISCONNECTED" shows "No
 * Connection" in red and relabels the button. Other cards get back the status colour and button
 * text that their holder captured when it was created.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretra.life.data.utils.ProgressButton;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Request.CareAdvisorApplianceOptions;
import com.ixretra.life.domain.model.Response.CareAdvisorCycles;
import com.ixretra.life.domain.model.Response.CareAdvisorSelectedOptionsResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class CareAdvisorSettingsAdapter extends RecyclerView.Adapter<CareAdvisorSettingsAdapter.ItemViewHolder> {

    List<CareAdvisorSelectedOptionsResult> items;
    private Context context;
    private ISendToApplianceListener iSendToApplianceListener;
    private List<CareAdvisorCycles> cyclesList;
    private List<CareAdvisorApplianceOptions> careAdvisorSelectedOptionList;


    public CareAdvisorSettingsAdapter(Context context, List<CareAdvisorApplianceOptions> itemList, ISendToApplianceListener iSendToApplianceListener) {
        this.context = context;
        this.careAdvisorSelectedOptionList = itemList;
        this.iSendToApplianceListener = iSendToApplianceListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View containerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_careadvisor_settings, parent, false);

        return new ItemViewHolder(containerView);
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {

        // AtomicReference holders let the forEach lambda update the text and counter, since locals
        // captured by a lambda must be effectively final.
        AtomicReference<String> suggestionsText= new AtomicReference<>("");
        AtomicReference<Integer> suggestionPosition = new AtomicReference<>(1);

        // Joins suggestions with newlines and numbers them only when there is more than one: ["A",
        // "B"] gives "1. A\n2. B", while ["A"] gives just "A".
        careAdvisorSelectedOptionList.get(position).getSuggestions().forEach(text ->{
            if(!TextUtils.isEmpty(suggestionsText.get())) {
                suggestionsText.set(suggestionsText.get().concat("\n"));
            }

            if(careAdvisorSelectedOptionList.get(position).getSuggestions().size() > 1) {
                suggestionsText.set(suggestionsText.get().concat(suggestionPosition.get() + ". "));
                suggestionPosition.set(suggestionPosition.get() + 1);
            }
            suggestionsText.set(suggestionsText.get().concat(text));
            });

        itemViewHolder.tvsuggestions.setText(suggestionsText.get());

        // An empty suggestion list leaves "", which hides both the suggestions and their title.
        if(TextUtils.isEmpty(itemViewHolder.tvsuggestions.getText())){
            itemViewHolder.tvsuggestions.setVisibility(View.GONE);
            itemViewHolder.tvSuggestionTitle.setVisibility(View.GONE);
        }else {
            itemViewHolder.tvsuggestions.setVisibility(View.VISIBLE);
            itemViewHolder.tvSuggestionTitle.setVisibility(View.VISIBLE);
        }

        itemViewHolder.tvApplianceName.setText(careAdvisorSelectedOptionList.get(position).getDisplayName());
        itemViewHolder.tvStatus.setText(careAdvisorSelectedOptionList.get(position).getConnectivityStatus());

        // A null or empty parameter list hides the nested list. Otherwise each bind attaches a new
        // component adapter, given the entry's pnc for value lookups.
        if (((careAdvisorSelectedOptionList.get(position).getCareAdvisorConfigParameters() != null)
                && !(careAdvisorSelectedOptionList.get(position).getCareAdvisorConfigParameters().isEmpty()))) {
            itemViewHolder.componentslist.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemViewHolder.itemView.getContext());
            itemViewHolder.componentslist.setLayoutManager(linearLayoutManager);
            itemViewHolder.componentslist.setHasFixedSize(true);
            CareAdvisorComponentItemAdapter adapter = new CareAdvisorComponentItemAdapter(context, careAdvisorSelectedOptionList.get(position).getCareAdvisorConfigParameters(),careAdvisorSelectedOptionList.get(position).getPnc() );
            itemViewHolder.componentslist.setAdapter(adapter);
        } else {
            itemViewHolder.componentslist.setVisibility(View.GONE);
        }

        if (careAdvisorSelectedOptionList.get(position).isHaclData()) {
            itemViewHolder.btncontinue.setVisibility(View.VISIBLE);
        }else {
            itemViewHolder.btncontinue.setVisibility(View.GONE);
        }

        // The lambda captures the bound position and reads the button text only at click time, so
        // it sees any relabelling done later in this bind or by the listener.
        itemViewHolder.btncontinue.setOnClickListener(view -> {
            // On a DISCONNECTED card the text is "SAVE AS FAVOURITE", so that card's click goes to
            // onSendToApplianceClick with that text, unless the go-to-appliance string happens to
            // equal it.
            if(itemViewHolder.btncontinue.getText().equals(context.getString(R.string.go_to_appliance_button_text))){
                iSendToApplianceListener.goToApplianceClick(careAdvisorSelectedOptionList.get(position).getPnc());
            }else {
                // Passes the button itself and its current text along with the pnc.
                iSendToApplianceListener.onSendToApplianceClick(careAdvisorSelectedOptionList.get(position).getPnc(), itemViewHolder.btncontinue,itemViewHolder.btncontinue.getText().toString());
            }

        });

        // Only the exact status "DISCONNECTED" is replaced here. Other statuses restore the status
        // colour, and a favourite label left by a recycled card, to what the card was created with.
        if(itemViewHolder.tvStatus.getText().toString().equals("DISCONNECTED")){
            // Reached only when the status just set from getConnectivityStatus is exactly
            // "DISCONNECTED". The status must therefore be bound before this check, as it is
            // above.
            itemViewHolder.tvStatus.setText("No Connection");
            itemViewHolder.tvStatus.setTextColor(context.getColor(R.color.red_error));
            itemViewHolder.btncontinue.setText("SAVE AS FAVOURITE");
        } else {
            itemViewHolder.tvStatus.setTextColor(itemViewHolder.defaultStatusColors);
            // Restores the button only while it still shows the favourite label, so any other text
            // the listener put on it is kept.
            if (itemViewHolder.btncontinue.getText().toString().equals("SAVE AS FAVOURITE")) {
                itemViewHolder.btncontinue.setText(itemViewHolder.defaultButtonText);
            }
        }
    }

    @Override
    public int getItemCount() {
        return careAdvisorSelectedOptionList.size();
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvsuggestions;
        private AppCompatTextView tvApplianceName;
        private AppCompatTextView tvStatus;
        private RecyclerView componentslist;
        private ProgressButton btncontinue;
        private AppCompatTextView tvSuggestionTitle;
        /**
         * Captured from the freshly inflated layout before any bind changes them, so later binds
         * can reset a recycled card.
         */
        private ColorStateList defaultStatusColors;
        private String defaultButtonText;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvsuggestions = itemView.findViewById(R.id.tv_suggestions);
            tvApplianceName = itemView.findViewById(R.id.tv_appliance_title);
            tvStatus = itemView.findViewById(R.id.tv_connection_status);
            componentslist = itemView.findViewById(R.id.components_list);
            btncontinue = itemView.findViewById(R.id.btn_continue);
            tvSuggestionTitle = itemView.findViewById(R.id.tv_suggestions_title);
            defaultStatusColors = tvStatus.getTextColors();
            defaultButtonText = btncontinue.getText().toString();
        }
    }

    /**
     * Receives continue-button clicks; each call carries the pnc of the card's entry.
     */
    public interface ISendToApplianceListener {
        void onSendToApplianceClick(String pnc, ProgressButton view, String buttonText);

        void goToApplianceClick(String pnc);
    }

}
