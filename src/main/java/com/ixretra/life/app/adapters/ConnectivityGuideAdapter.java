/*
 * Lists connectivity-guide topics as titled rows separated by dividers. Tapping a row logs an
 * analytics event named after its title, then passes the row's URL to
 * ConnectivityItemClickListener. A null entry or an entry with an empty title is shown as a blank
 * row that does not respond to taps.
 */
package com.ixretra.life.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretra.life.data.analytics.Analytics;
import com.ixretra.life.data.model.talktous.Result;
import com.ixretra.life.dev.R;

import java.util.List;

public class ConnectivityGuideAdapter extends RecyclerView.Adapter<ConnectivityGuideAdapter.ViewHolder> {

    private List<Result> resultList;
    private ConnectivityItemClickListener itemClickListener;

    public ConnectivityGuideAdapter(List<Result> resultList, ConnectivityItemClickListener itemClickListener) {
        this.resultList = resultList;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_connectivity_guide, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        final Result result = resultList.get(i);

        // Both branches set the text and the listener because holders are recycled; without the
        // else branch, a blank row could keep an earlier row's title and click target.
        if (result != null && !TextUtils.isEmpty(result.getTitle())) {

            viewHolder.tvTitle.setText(result.getTitle());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The event label is "CG_" plus the title, so a title "Router setup" logs
                    // "CG_Router setup". The event is logged before the URL is handed on.
                    Analytics.getInstance().trackGoogleAnalyticsEvent(viewHolder.itemView.getContext(),"Support_Connectivity Guide","Connectivity_Guide_Category","CG_" + result.getTitle());
                    itemClickListener.onItemClick(result.getUrl());
                }
            });
        } else {
            viewHolder.tvTitle.setText(null);
            viewHolder.itemView.setOnClickListener(null);
        }

        // Only the last row hides its divider: with four results only index 3 hides it. The else
        // branch is needed because a recycled view may have been the last row before.
        if(i == resultList.size() - 1){
            viewHolder.viewDivider.setVisibility(View.GONE);
        } else {
            viewHolder.viewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return resultList.size();
    }


    /**
     * Caches the title and divider views of one row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private View viewDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            viewDivider = itemView.findViewById(R.id.view_divider);
        }
    }

    /**
     * Receives the URL of the tapped topic.
     */
    public interface ConnectivityItemClickListener {
        void onItemClick(String url);
    }
}
