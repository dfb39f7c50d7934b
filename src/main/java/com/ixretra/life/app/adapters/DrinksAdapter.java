package com.ixretra.life.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixretra.life.dev.R;
import com.ixretra.life.domain.model.Drink;

import java.util.List;

/**
 * Presents drinks as single-choice rows. selectedPosition holds the chosen index, and the selected
 * row gets the selected state and a distinct text style. A tap records the index, rebinds every
 * row and reports the index to ItemListener. disableButton switches whether rows accept taps, and
 * setDrinkList swaps the data; both redraw every row.
 */
public class DrinksAdapter extends RecyclerView.Adapter<DrinksAdapter.ViewHolder> {

    private ItemListener itemListener;
    private List<Drink> drinkList;
    /**
     * -1 means no drink is chosen. setDrinkList does not reset it, so the same index stays
     * selected in a new list.
     */
    int selectedPosition = -1;
    /**
     * When true, every row is drawn disabled and ignores taps.
     */
    private boolean isButtonDisable=false;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView drinkNameTv;
        public LinearLayout layoutDrink;

        public ViewHolder(View view) {
            super(view);
            drinkNameTv = (TextView) view.findViewById(R.id.drink_name_tv);
            layoutDrink = (LinearLayout) view.findViewById(R.id.layout_drink);
        }
    }

    public DrinksAdapter(List<Drink> drinkList, ItemListener itemListener) {
        this.itemListener = itemListener;
        this.drinkList = drinkList;
    }

    public void setDrinkList(List<Drink> drinkList) {
        this.drinkList = drinkList;
        notifyDataSetChanged();
    }

    public void disableButton(boolean buttonDisable) {
        isButtonDisable = buttonDisable;
        notifyDataSetChanged();
    }

    public interface ItemListener {
        void onItemClick(int position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drink, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        Drink drink = drinkList.get(position);
        holder.drinkNameTv.setText(drink.getName());

        // Both branches set the selected state and the style because recycled holders may carry
        // the other one.
        if(selectedPosition == position){
            holder.layoutDrink.setSelected(true);
            holder.drinkNameTv.setTextAppearance(R.style.delayStartSelectedText);
        }else {
            holder.layoutDrink.setSelected(false);
            holder.drinkNameTv.setTextAppearance(R.style.delayStartUnSelectedText);
        }

        // The lambda captures the position from bind time. Every tap triggers a full rebind, so
        // the listeners are replaced with current positions. Example: tapping row 2 sets
        // selectedPosition to 2, restyles all rows, and reports 2.
        holder.layoutDrink.setOnClickListener(view -> {
            selectedPosition = position;
            notifyDataSetChanged();
            itemListener.onItemClick(selectedPosition);

        });
        // A disabled row keeps its listener, but disabled views do not fire click listeners, so
        // taps do nothing.
        holder.layoutDrink.setEnabled(!isButtonDisable);
    }



    @Override
    public int getItemCount() {
        return drinkList.size();
    }
}
