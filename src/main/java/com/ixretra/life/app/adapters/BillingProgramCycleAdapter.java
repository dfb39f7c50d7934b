/*
 * Shows one row per billing entry with the program's name, its amount in dollars, and a bar
 * comparing its program count with the largest count. Each bind first sorts the billing entries by
 * descending program count, so position 0 always holds the largest count, which serves as every
 * bar's maximum. The name comes from the usage entry whose programUID matches the billing entry's
 * programId. The row count follows the billing entries alone, not the usage list.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ProgramCycleUsageData;
import com.ixretra.life.domain.model.Response.UsageReport.BillingInfo;
import com.ixretra.life.domain.model.Response.UsageReport.BillingReportResponse;

import java.text.DecimalFormat;
import java.util.List;

public class BillingProgramCycleAdapter extends RecyclerView.Adapter<BillingProgramCycleAdapter.ViewHolder> {


    /**
     * Billing entries; each bind rewrites their order by sorting.
     */
    private BillingReportResponse billingList;
    /**
     * Searched by programUID to find the display name for a billing entry.
     */
    private List<ProgramCycleUsageData> programCycleUsageDataList;
    private Context context;

    public BillingProgramCycleAdapter(List<ProgramCycleUsageData> programCycleUsageDataList,BillingReportResponse billingReportResponse, Context context) {

        this.context = context;
        this.programCycleUsageDataList = programCycleUsageDataList;
        this.billingList = billingReportResponse;

    }

    @Override
    public BillingProgramCycleAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View containerView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cycles_count_row, parent, false);
        return new BillingProgramCycleAdapter.ViewHolder(containerView);
    }

    @Override
    public void onBindViewHolder(BillingProgramCycleAdapter.ViewHolder holder, int position) {
        // The tint depends only on position: 0 gets the primary colour, 1 and 2 get two greys, and
        // 3 and above get the lightest grey. After the descending sort, the largest program gets
        // the primary colour.
        if (position==0){
            holder.progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
        } else if (position==1){
            holder.progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_background)));
        } else if (position==2){
            holder.progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.textColorHint)));
        } else {
            holder.progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.lightest_grey)));
        }

        // Sorts by descending programCount, e.g. counts 3, 9, 5 become 9, 5, 3. The get(position)
        // and get(0) calls below call getBillingInfo again and rely on it returning this sorted
        // list.
        billingList.getBillingInfo().sort((s1, s2) -> Integer.compare(s2.getProgramCount(),s1.getProgramCount()));

        BillingInfo billingInfo = billingList.getBillingInfo().get(position);

        // Takes the first usage entry whose programUID equals this programId; getProgramUID must
        // not return null for any entry the stream reaches.
        ProgramCycleUsageData programCycleUsageData = programCycleUsageDataList.stream()
                .filter(p -> p.getProgramUID().equals(billingInfo.getProgramId()))
                .findAny()
                .orElse(null);

        // The name, amount and bar are set only when a usage entry matches.
        if (programCycleUsageData != null) {
            holder.tvProgram.setText(programCycleUsageData.getProgram());
            // DecimalFormat "##.#" keeps at most one fraction digit, e.g. 12.34 shows as "$12.3"
            // and 5.0 as "$5".
            holder.tvCycleCount.setText("$"+new DecimalFormat("##.#").format(billingInfo.getAmount()));
            holder.progressBar.setProgress(0);
            // The maximum is the first, largest count after the sort. Progress is set after it, so
            // the value is clamped against this row's maximum, not one left by a recycled row.
            // With counts 10 and 4, the second row's bar is 4 of 10 full.
            holder.progressBar.setMax(billingList.getBillingInfo().get(0).getProgramCount());
            holder.progressBar.setProgress(billingInfo.getProgramCount());
        }

    }


    @Override
    public int getItemCount() {
        // Only the billing entries decide how many rows exist; a billing entry with no matching
        // usage entry still takes a row.
        return billingList.getBillingInfo().size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvProgram;
        public AppCompatTextView tvCycleCount;
        public ProgressBar progressBar;

        public ViewHolder(View itemView) {
            super(itemView);
            tvProgram = itemView.findViewById(R.id.tv_program_name);
            tvCycleCount = itemView.findViewById(R.id.tv_cycles_count);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }


}
