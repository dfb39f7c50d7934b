/*
 * Builds the pages of a ViewPager from a list of drawable resource ids, one page per id, each with
 * an image, a title, a subtitle and a skip text view. Pages are inflated when the pager asks for
 * them and removed when it discards them. The page view is itself the key object, which
 * isViewFromObject checks by identity. A tap anywhere on a page sends ItemListenerPage the skip
 * view held in textView1.
 */
package com.ixretra.life.app.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixretra.life.dev.R;

import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter implements View.OnClickListener {

    public interface ItemListenerPage {
        void onItemClick(TextView v);
    }

    Context context;
    ArrayList<Integer> pager;
    protected ItemListenerPage mListener;
    /**
     * Overwritten by every instantiateItem call, so it always points to the skip view of the page
     * built most recently.
     */
    private TextView textView1;

    public CustomPagerAdapter(Context context, final ArrayList<Integer> pager, ItemListenerPage itemListenerPage) {
        this.context = context;
        this.pager = pager;
        mListener = itemListenerPage;
    }

    /**
     * The page count equals the number of image ids.
     */
    public int getCount() {
        return pager.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.layout_pager_item, container, false);

        ImageView imageView = layout.findViewById(R.id.image);
        // Each entry of pager is a drawable resource id, shown as this page's image.
        imageView.setImageResource(pager.get(position));

        textView1 = (TextView) layout.findViewById(R.id.btn_skip);
        textView1.setTextAppearance(R.style.textBoldStyle);
        // The listener is set on the whole page layout rather than on the skip view, so a tap
        // anywhere on the page reaches onClick.
        layout.setOnClickListener(this);

        TextView textView = layout.findViewById(R.id.title);
        textView.setTextAppearance(context, R.style.textBoldStyle);

        TextView textView2 = layout.findViewById(R.id.subtitle);
        textView2.setTextAppearance(context, R.style.textViewStyle);

        // Positions 0 to 2 have their own texts, and any later position reuses the first page's
        // texts. Page 2 appends " Ixretra" to its title.
        if (position == 0) {
            textView.setText(R.string.title1);
            textView2.setText(R.string.subtitle1);
        } else if (position == 1) {
            textView.setText(R.string.title2);
            textView2.setText(R.string.subtitle2);
        } else if (position == 2) {
            textView.setText(context.getResources().getString(R.string.title3) + " Ixretra");
            textView2.setText(R.string.subtitle3);
        } else {
            textView.setText(R.string.title1);
            textView2.setText(R.string.subtitle1);
        }
        // The page must be added to the container before it is returned, as PagerAdapter requires.
        container.addView(layout);

        return layout;
    }

    @Override
    public void onClick(View v) {
        // With no listener, taps are ignored.
        if (mListener != null) mListener.onItemClick(textView1);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the layout returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged leaves pages that
        // already exist as they are.
        return super.getItemPosition(object);

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Works because instantiateItem returns the page view itself as its key.
        return (view == object);
    }

}
