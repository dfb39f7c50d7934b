/*
 * Builds a row as the content view beside a horizontal strip of TextView buttons. Opening or
 * closing only shows or hides that strip, without the sliding animation of the library's layout,
 * and each bind closes the row again.
 */
package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenuItem;

/**
 * Stand-in for the pull-to-refresh swipe-menu list library, which is not served: one row: the adapter's view and, beside it, the menu buttons, shown when the row is
 * swiped open.
 */
public class SwipeMenuLayout extends LinearLayout {

    public interface OnItemClick {
        void onItemClick(SwipeMenuLayout layout, int index);
    }

    private View contentView;
    private final LinearLayout menuView;
    private SwipeMenu menu;
    private int position;
    private boolean open;

    public SwipeMenuLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        menuView = new LinearLayout(context);
        menuView.setOrientation(HORIZONTAL);
        menuView.setVisibility(GONE);
    }

    public void bind(View content, SwipeMenu swipeMenu, int position, final OnItemClick listener) {
        this.position = position;
        this.menu = swipeMenu;
        if (contentView != content) {
            removeAllViews();
            contentView = content;
            addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            addView(menuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        menuView.removeAllViews();
        for (int i = 0; i < swipeMenu.getMenuItems().size(); i++) {
            SwipeMenuItem item = swipeMenu.getMenuItem(i);
            TextView button = new TextView(getContext());
            button.setGravity(Gravity.CENTER);
            button.setText(item.getTitle());
            button.setTextColor(item.getTitleColor());
            if (item.getTitleSize() > 0) {
                button.setTextSize(item.getTitleSize());
            }
            if (item.getBackground() != null) {
                button.setBackground(item.getBackground());
            }
            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(SwipeMenuLayout.this, index);
                    }
                }
            });
            menuView.addView(button, new LayoutParams(item.getWidth() > 0 ? item.getWidth() : LayoutParams.WRAP_CONTENT,
                    LayoutParams.MATCH_PARENT));
        }
        setOpen(false);
    }

    public View getContentView() { return contentView; }
    public SwipeMenu getMenu() { return menu; }
    public int getPosition() { return position; }
    public boolean isOpen() { return open; }

    public void smoothOpenMenu() { setOpen(true); }

    public void smoothCloseMenu() { setOpen(false); }

    private void setOpen(boolean open) {
        this.open = open;
        menuView.setVisibility(open && menu != null && !menu.getMenuItems().isEmpty() ? VISIBLE : GONE);
    }
}
