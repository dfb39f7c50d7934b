/*
 * Abstract RecyclerView holder whose subclasses fill their views for a position in onBind.
 */
package com.ixretra.life.app.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(int position);
}
