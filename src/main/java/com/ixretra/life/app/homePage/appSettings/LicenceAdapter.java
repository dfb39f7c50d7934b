/*
 * Adapts an array of licence names to RecyclerView rows, one row per element, with the name shown
 * in each row's text view. A tap on a row's layout is forwarded to the LicenceClickListener with
 * that row's adapter position, and the listener maps the position to a licence page.
 */
package com.ixretra.life.app.homePage.appSettings;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixretra.life.dev.R;

public class LicenceAdapter extends RecyclerView.Adapter<LicenceAdapter.ViewHolder> {
    private Context context;
    /**
     * Row count and row text both come straight from this array, so a null array makes
     * getItemCount throw.
     */
    private String[] licences;
    protected LicenceClickListener clickListener;

    public LicenceAdapter(OpenLicenseActivity openLicenseActivity, String[] licenceNames, LicenceClickListener licenceClickListener) {
        context = openLicenseActivity;
        licences = licenceNames;
        clickListener = licenceClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.licence_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.licence.setText(licences[position]);
    }

    @Override
    public int getItemCount() {
        return licences.length;
    }

    public interface LicenceClickListener {
        void launchUrl(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView licence;
        private ConstraintLayout licenceLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            licence = itemView.findViewById(R.id.tv_licence);
            licenceLayout = itemView.findViewById(R.id.licence_layout);
            // The listener is set once per holder rather than in onBindViewHolder, so recycled
            // rows keep it and getAdapterPosition gives the current position at tap time.
            licenceLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // With a null listener, taps do nothing.
            if (clickListener != null)
                clickListener.launchUrl(getAdapterPosition());
        }
    }
}
