/*
 * Shows oven functions as a scrolling list of section headers and selectable rows, each row with a
 * title, a description and a radio button. The list is used in order: getItemViewType reads each
 * item's view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it
 * in. The adapter keeps the chosen function's value in selectedFunctionValue. On a tap it stores
 * the tapped value, refreshes every row and passes the row's title and value to the listener.
 */
package com.ixretra.life.app.applianceOverview.oven;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixretra.life.app.appConstants.Constants;
import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.ConfigParsing.Oven.OvenFunction;
import com.ixretra.life.domain.model.Example;

import java.util.List;

public class OvenFunctionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<OvenFunction> functionList;
    private List<Example> favouritesList;
    private IFunctionDropDownClickListener itemClickListener;
    private Context context;
    /**
     * Compared without regard to case against each item's value; null or empty means no row is
     * checked.
     */
    private String selectedFunctionValue;
    private String serialNo;

    /**
     * The list is used as passed in, so its size and order define the adapter positions.
     */
    public OvenFunctionListAdapter(List<OvenFunction> functionList, String selectedFunctionValue, IFunctionDropDownClickListener itemClickListener) {
        this.functionList = functionList;
        this.favouritesList = favouritesList;
        this.selectedFunctionValue = selectedFunctionValue;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Receives the title and value of the tapped row, after the adapter has already stored that
     * value as selected.
     */
    public interface IFunctionDropDownClickListener {
        void onFunctionItemClick(String title, String functionValue);
    }

    /**
     * Any view type other than the header constant gets a function row, including the default type
     * that getItemViewType returns for non-header items.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // view type 1 marks a section header
        if (Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER == viewType) {
            View view = inflater.inflate(R.layout.item_oven_function_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_function_doopdown, parent, false);
            return new ItemViewHolder(view);
        }
    }

    /**
     * The casts below hold because the header check here reads the same item field that
     * getItemViewType used to choose the holder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final OvenFunction OvenFunction = functionList.get(position);
        if (Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER == OvenFunction.getViewType()) {
            ((HeaderViewHolder) holder).tvHeaderName.setText(OvenFunction.getTitle());
        } else {
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvFunctionTitle.setText(OvenFunction.getTitle());
            itemViewHolder.tvFunctionDesc.setText(OvenFunction.getDescription());
            // Checked state is set on both branches because recycled holders keep the state from
            // the item they last showed; for example, a selected "bake" checks the item whose
            // value is "BAKE".
            if (!TextUtils.isEmpty(selectedFunctionValue) && selectedFunctionValue.equalsIgnoreCase(OvenFunction.getValue())) {
                itemViewHolder.radioButton.setChecked(true);
            } else {
                itemViewHolder.radioButton.setChecked(false);
            }

            // The whole row and the radio button run the same steps, so a tap on either one
            // selects the function.
            itemViewHolder.itemView.setOnClickListener(view -> {
                // The full refresh only rebinds on a later layout pass, so it sees the new
                // selectedFunctionValue and clears the old row's radio button; setChecked gives
                // the tapped row immediate feedback.
                notifyDataSetChanged();
                selectedFunctionValue = OvenFunction.getValue();
                itemViewHolder.radioButton.setChecked(true);
                itemClickListener.onFunctionItemClick(OvenFunction.getTitle(), OvenFunction.getValue());
            });

            itemViewHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    notifyDataSetChanged();
                    selectedFunctionValue = OvenFunction.getValue();
                    itemViewHolder.radioButton.setChecked(true);
                    itemClickListener.onFunctionItemClick(OvenFunction.getTitle(), OvenFunction.getValue());
                }
            });
        }
    }

    /**
     * Items that are not headers fall back to the base adapter's default type.
     */
    @Override
    public int getItemViewType(int position) {
        final OvenFunction OvenFunction = functionList.get(position);
        return (OvenFunction.getViewType() == Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER) ? Constants.OVEN_FUNCTION_VIEW_TYPE_HEADER : super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return functionList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFunctionDesc, tvFunctionTitle;
        private RadioButton radioButton;

        public ViewHolder(View itemView) {
            super(itemView);
            tvFunctionDesc = (TextView) itemView.findViewById(R.id.tv_function_desc);
            tvFunctionTitle = (TextView) itemView.findViewById(R.id.tv_function_title);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_function);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFunctionDesc, tvFunctionTitle;
        private RadioButton radioButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            tvFunctionDesc = (TextView) itemView.findViewById(R.id.tv_function_desc);
            tvFunctionTitle = (TextView) itemView.findViewById(R.id.tv_function_title);
            radioButton = (RadioButton) itemView.findViewById(R.id.radio_function);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvHeaderName;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            tvHeaderName = (TextView) itemView.findViewById(R.id.tv_header);
        }
    }
}
