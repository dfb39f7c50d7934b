/*
 * Shows one row per program with its cycle count and a progress bar measured against the highest
 * count. Each bind sorts the response's count list in place, highest first, and takes the entry at
 * the row's position. It then finds the program name with a matching UID in
 * programCycleUsageDataList. The number of rows comes from that program list, so the response's
 * count list needs at least as many entries. Rows 1 and 2 use fixed tints. Every other row gets
 * back the tint its holder started with.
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

import com.ixretra.life.app.applianceOverview.UsageFragment;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ProgramCycleUsageData;
import com.ixretra.life.domain.model.Response.UsageReport.ProgramCount;
import com.ixretra.life.domain.model.Response.UsageReport.UsageReportResponse;

import java.util.List;

public class ProgramCycleAdapter extends RecyclerView.Adapter<ProgramCycleAdapter.ViewHolder> {

    /**
     * Holds the whole usage response. Its count list is sorted in place on each bind, so the
     * caller's object is changed.
     */
    private final UsageReportResponse list;
    private Context context;
    private List<ProgramCycleUsageData> programCycleUsageDataList;

    public ProgramCycleAdapter(UsageReportResponse usageReportResponse, List<ProgramCycleUsageData> programData,
                               Context activity, UsageFragment usageFragment) {
        this.list = usageReportResponse;
        this.context = activity;
        this.programCycleUsageDataList = programData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_cycles_count_row, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Positions 1 and 2 get the grey_background and textColorHint tints. Every other position,
        // 0 included, gets the holder's own default, so a holder reused from row 1 or 2 loses that
        // color.
        if (position == 1) {
            holder.progressBar.setProgressTintList(ColorStateList.valueOf
                    (ContextCompat.getColor(context, R.color.grey_background)));
        } else if (position == 2) {
            holder.progressBar.setProgressTintList(ColorStateList.valueOf
                    (ContextCompat.getColor(context, R.color.textColorHint)));
        } else {
            holder.progressBar.setProgressTintList(holder.defaultProgressTint);
        }
        if (list != null) {
            // Sort by count, highest first, before reading the row so rows follow that order
            list.getProgramUIDCount().sort((s1, s2) -> Integer.compare(s2.getCount(), s1.getCount()));
            // Because of the sort, position 0 always holds the highest count. That count serves as
            // the maximum for every bar.
            ProgramCount programCount = list.getProgramUIDCount().get(position);

            // Looks up the program name by UID. If UIDs repeat, findAny makes no fixed pick. With
            // no match, the row's views are cleared.
            ProgramCycleUsageData data = programCycleUsageDataList.stream()
                    .filter(p -> p.getProgramUID().equals(programCount.getProgramUID()))
                    .findAny()
                    .orElse(null);

            if (data != null) {
                holder.tvProgram.setText(data.getProgram());
                holder.tvCycleCount.setText(String.valueOf(programCount.getCount()));
                // Progress is cleared before the maximum changes, so the bar starts clean for the
                // new values. For example, with sorted counts 12 and 6, row 1 shows 6 out of 12, a
                // half-full bar. If the top count is 0, both max and progress stay 0.
                holder.progressBar.setProgress(0);
                holder.progressBar.setMax(list.getProgramUIDCount().get(0).getCount());
                holder.progressBar.setProgress(programCount.getCount());
            } else {
                holder.tvProgram.setText("");
                holder.tvCycleCount.setText("");
                holder.progressBar.setProgress(0);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the program list, not from the response's counts.
        return programCycleUsageDataList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public AppCompatTextView tvProgram;
        public AppCompatTextView tvCycleCount;
        public ProgressBar progressBar;
        private ColorStateList defaultProgressTint;


        public ViewHolder(View view) {
            super(view);
            tvProgram = view.findViewById(R.id.tv_program_name);
            tvCycleCount = view.findViewById(R.id.tv_cycles_count);
            progressBar = view.findViewById(R.id.progress_bar);
            // Stored so binding can restore the layout's own tint on rows other than 1 and 2.
            defaultProgressTint = progressBar.getProgressTintList();
        }
    }
}
