package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the pull-to-refresh swipe-menu list library, which is not served: the menu of one row, its items in the order added. */
public class SwipeMenu {

    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }
    public void addMenuItem(SwipeMenuItem item) { items.add(item); }
    public void removeMenuItem(SwipeMenuItem item) { items.remove(item); }
    public List<SwipeMenuItem> getMenuItems() { return items; }
    public SwipeMenuItem getMenuItem(int index) { return items.get(index); }
    public int getViewType() { return viewType; }
    public void setViewType(int viewType) { this.viewType = viewType; }
}
