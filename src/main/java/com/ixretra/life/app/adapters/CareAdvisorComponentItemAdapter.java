/*
 * Lists an appliance's configuration parameters as "name : value" lines. Each value is turned into
 * a display string by EcpUtils.getConfigProfileLocaleString, using the context and the appliance
 * serial passed in. A parameter whose name or value is null or empty shows neither text.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixretra.life.connectivity.utils.EcpUtils;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Request.CareAdvisorOptionParameters;

import java.util.List;

public class CareAdvisorComponentItemAdapter extends RecyclerView.Adapter<CareAdvisorComponentItemAdapter.ViewHolder> {


    private Context context;
    private List<CareAdvisorOptionParameters> careAdvisorConfigParameters;

    /**
     * The pnc given to the constructor, passed with every value lookup.
     */
    private String machineSrNo;


    public CareAdvisorComponentItemAdapter(Context context, List<CareAdvisorOptionParameters> careAdvisorConfigParameters, String pnc) {
        this.careAdvisorConfigParameters = careAdvisorConfigParameters;
        this.machineSrNo = pnc;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View containerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_care_advisor_components, parent, false);

        return new ViewHolder(containerView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CareAdvisorOptionParameters careAdvisorConfig = careAdvisorConfigParameters.get(position);

        // TextUtils.isEmpty treats null and "" alike, so a missing name or value hides the whole
        // line. Both branches set visibility, because a recycled row may have been hidden before.
        if(!TextUtils.isEmpty(careAdvisorConfig.getName()) && !TextUtils.isEmpty(careAdvisorConfig.getValue())){
            holder.tvComponentValue.setVisibility(View.VISIBLE);
            holder.tvComponentName.setVisibility(View.VISIBLE);

            // Appends " : " to the name, so the name text reads e.g. "Spin : " beside the value
            // text.
            holder.tvComponentName.setText(careAdvisorConfig.getName().concat(" : "));
            holder.tvComponentValue.setText(EcpUtils.getConfigProfileLocaleString(context, machineSrNo, careAdvisorConfig.getValue()));
        }else {
            holder.tvComponentValue.setVisibility(View.GONE);
            holder.tvComponentName.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Hidden parameters still count, so they take rows with both texts gone.
        return careAdvisorConfigParameters.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private AppCompatTextView tvComponentName;
        private AppCompatTextView tvComponentValue;


        public ViewHolder(View itemView) {
            super(itemView);
            tvComponentName = itemView.findViewById(R.id.tv_component_name);
            tvComponentValue = itemView.findViewById(R.id.tv_component_value);
        }
    }




}
