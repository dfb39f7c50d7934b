/*
 * Renders option rows in three forms chosen by getViewType(). Type 0 shows an arrow and the
 * selected value text. Type 2 shows a toggle and puts an icon at the end of the title, and title
 * taps go to OptionsTitleListener. Any other type shows only the toggle. The toggle is checked
 * unless the value is exactly "0". Rows without access are dimmed and disabled. Toggle changes,
 * and row taps for types other than 2, send the component name to OptionsItemListener. Binding
 * resets recycled state before it applies each type.
 */
package com.ixretra.life.app.adapters;

import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.OverViewOptions;

import java.util.List;

public class OverviewOptionsAdapter extends RecyclerView.Adapter<OverviewOptionsAdapter.OptionsViewHolder> {

    private List<OverViewOptions> optionsList;
    protected OptionsItemListener mListener;
    protected OptionsTitleListener textListener;

    public OverviewOptionsAdapter(List<OverViewOptions> options, FragmentActivity activity, OptionsItemListener mListener) {
        this.optionsList = options;
        this.mListener = mListener;
    }

    /**
     * Optional. Title taps on type 2 rows are ignored while this is null.
     */
    public void setTitleClickListener(OptionsTitleListener textListener) {
        this.textListener = textListener;
    }

    @Override
    public OptionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_fabric_options, parent, false);

        return new OptionsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptionsViewHolder holder, int position) {
        if (optionsList != null) {
            holder.title.setText(optionsList.get(position).getTitle());
            holder.desc.setText(optionsList.get(position).getDescription());
            holder.imageView.setBackgroundResource(optionsList.get(position).getDrawable());
            // A null value, or any value other than "0", counts as on. For example, "1" or null
            // checks the toggle, and "0" unchecks it.
            boolean enable = (optionsList.get(position).getValue() == null ||
                    !optionsList.get(position).getValue().equals("0"));
            // A holder reused from a type 2 row would otherwise keep that row's title icon and
            // click listener.
            holder.title.setCompoundDrawables(null, null, null, null);
            holder.title.setOnClickListener(null);
            holder.title.setClickable(false);

            if (optionsList.get(position).getViewType() == 0) {
                holder.toggle.setVisibility(View.GONE);
                holder.arrow.setVisibility(View.VISIBLE);
                holder.selectedValue.setVisibility(View.VISIBLE);
                holder.selectedValue.setText(optionsList.get(position).getValue());
            } else if (optionsList.get(position).getViewType() == 2) {
                holder.toggle.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.GONE);
                holder.selectedValue.setVisibility(View.GONE);
                // setCompoundDrawables draws only drawables that already have bounds, so the icon
                // is sized here to 60 by 60 pixels. This changes the drawable object held by the
                // model.
                optionsList.get(position).getTextIcon().setBounds(0, 0, 60, 60);
                holder.title.setCompoundDrawables(null, null,
                        optionsList.get(position).getTextIcon(), null);
                holder.title.setOnClickListener(v -> {
                    if (textListener != null) {
                        textListener.onTitleClicked(optionsList.get(holder.getAdapterPosition()).getComponentName());
                    }
                });
            } else {
                holder.toggle.setVisibility(View.VISIBLE);
                holder.arrow.setVisibility(View.GONE);
                holder.selectedValue.setVisibility(View.GONE);
            }

            // No access turns off the row layout and the toggle and fades the row to 25% opacity.
            // The else branch undoes this for recycled holders.
            if (!optionsList.get(position).isAccess()) {
                holder.layoutOptions.setEnabled(false);
                holder.toggle.setEnabled(false);
                holder.layoutOptions.setAlpha(0.25f);
            } else {
                holder.layoutOptions.setEnabled(true);
                holder.toggle.setEnabled(true);
                holder.layoutOptions.setAlpha(1f);
            }
            // The old listener is removed before setChecked, so setting the state on a recycled
            // holder does not report a change to the previous row's listener.
            holder.toggle.setOnCheckedChangeListener(null);
            holder.toggle.setChecked(enable);
            // Switching on and switching off make the same call, so the listener must work out the
            // new state itself. The position is read at change time so it matches the row's
            // current place.
            holder.toggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                mListener.onSelectedOption(optionsList.get(holder.getAdapterPosition()).getComponentName());
            });
            // Type 2 rows respond only through their toggle and title, so any row click listener
            // left over from recycling is cleared.
            if (optionsList.get(position).getViewType() != 2) {
                holder.layoutOptions.setOnClickListener(v -> {
                    mListener.onSelectedOption(optionsList.get(holder.getAdapterPosition()).getComponentName());
                });
            } else {
                holder.layoutOptions.setOnClickListener(null);
            }
        }
    }

    @Override
    public int getItemCount() {
        return optionsList.size();
    }

    public class OptionsViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView imageView;
        public AppCompatTextView title;
        public AppCompatTextView desc;
        public ConstraintLayout layoutOptions;
        public Switch toggle;
        public AppCompatImageView arrow;
        public AppCompatTextView selectedValue;

        public OptionsViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            title = itemView.findViewById(R.id.title);
            desc = itemView.findViewById(R.id.tv_description);
            layoutOptions = itemView.findViewById(R.id.layout_options);
            toggle = itemView.findViewById(R.id.toggle);
            arrow = itemView.findViewById(R.id.arrow);
            selectedValue = itemView.findViewById(R.id.textview);
        }
    }

    public interface OptionsItemListener {

        void onSelectedOption(String componentName);

    }

    public interface OptionsTitleListener {

        void onTitleClicked(String componentName);

    }
}
