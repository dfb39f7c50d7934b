/*
 * Lists families with one text line and a "more" button per row. The text joins the family name
 * and its share flag with a space, and the button shows a fixed toast.
 */
package com.ixretra.aircondition.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.com.broadlink.sdk.param.family.BLFamilyAllInfo;

import com.ixretra.aircondition.R;
import com.ixretra.aircondition.common.BLCommonUtils;
import com.ixretra.aircondition.view.OnSingleClickListener;

import java.util.List;

public class FamilyAdapter extends ArrayAdapter<BLFamilyAllInfo> {
    public FamilyAdapter(Context context, List<BLFamilyAllInfo> infos) {
        super(context, 0, infos);
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(getContext(), R.layout.item_family_listview, null);
            mViewHolder.familyNameTextView = (TextView) convertView.findViewById(R.id.familyName_tv);
            mViewHolder.moreButton = (Button) convertView.findViewById(R.id.btn_more);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }
        // The share flag is appended through string concatenation, so a family named Home with
        // flag 1 reads "Home 1".
        mViewHolder.familyNameTextView.setText(getItem(position).getFamilyInfo().getFamilyName() + " " + getItem(position).getShareFlag());
        // The listener is replaced on every bind but does not use the position, so every row's
        // button gives the same toast.
        mViewHolder.moreButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void doOnClick(View v) {
                BLCommonUtils.toastShow(FamilyAdapter.this.getContext(),"You click more");
            }
        });
        return convertView;
    }
    private class ViewHolder {
        TextView   familyNameTextView;
        Button     moreButton;
    }
}
