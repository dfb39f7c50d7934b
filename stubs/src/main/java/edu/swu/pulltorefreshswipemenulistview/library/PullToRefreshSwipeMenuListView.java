/*
 * Gestures are recognised only when the finger lifts. A mostly horizontal move of more than three
 * touch slops opens the touched row's menu (leftward) or closes it. A downward move of more than
 * six touch slops at the top starts a refresh, shown by a text header. Unlike the library's list,
 * neither the header nor the row follows the finger while it moves.
 */
package edu.swu.pulltorefreshswipemenulistview.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces.IXListViewListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnMenuItemClickListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.OnSwipeListener;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces.SwipeMenuCreator;
import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.view.SwipeMenuLayout;

/**
 * Stand-in for the pull-to-refresh swipe-menu list library, which is not served: a ListView whose rows open a menu when swiped left (closed when swiped right or
 * tapped) and that asks its listener to refresh when pulled down at the top. Menu positions are
 * data positions (headers not counted).
 */
public class PullToRefreshSwipeMenuListView extends ListView {

    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    private OnSwipeListener swipeListener;
    private IXListViewListener listViewListener;
    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean refreshing;
    private final TextView refreshHeader;
    private SwipeMenuLayout touchView;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private final int touchSlop;

    public PullToRefreshSwipeMenuListView(Context context) {
        this(context, null);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshHeader = new TextView(context);
        refreshHeader.setPadding(0, 0, 0, 0);
        refreshHeader.setVisibility(GONE);
        addHeaderView(refreshHeader, null, false);
    }

    public void setMenuCreator(SwipeMenuCreator creator) { this.menuCreator = creator; }
    public void setOnMenuItemClickListener(OnMenuItemClickListener l) { this.menuItemClickListener = l; }
    public void setOnSwipeListener(OnSwipeListener l) { this.swipeListener = l; }
    public void setXListViewListener(IXListViewListener l) { this.listViewListener = l; }
    public void setPullRefreshEnable(boolean enable) { this.pullRefreshEnable = enable; }
    public void setPullLoadEnable(boolean enable) { this.pullLoadEnable = enable; }

    public void setRefreshTime(String time) {
        refreshHeader.setText(time);
    }

    public void stopRefresh() {
        refreshing = false;
        refreshHeader.setVisibility(GONE);
    }

    /**
     * Does nothing in this stub, which has no load-more footer; the library's list resets its
     * footer when this is called.
     */
    public void stopLoadMore() {
    }

    /** The row the last touch went down on, if it is a swipe row. */
    public View getTouchView() {
        return touchView;
    }

    @Override
    public void setAdapter(final ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPosition = pointToPosition((int) downX, (int) downY);
                View child = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
                touchView = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                break;
            case MotionEvent.ACTION_UP:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                if (touchView != null && Math.abs(dx) > touchSlop * 3 && Math.abs(dx) > Math.abs(dy)) {
                    int position = touchView.getPosition();
                    if (swipeListener != null) {
                        swipeListener.onSwipeStart(position);
                    }
                    if (dx < 0) {
                        touchView.smoothOpenMenu();
                    } else {
                        touchView.smoothCloseMenu();
                    }
                    if (swipeListener != null) {
                        swipeListener.onSwipeEnd(position);
                    }
                    return true;
                }
                if (pullRefreshEnable && !refreshing && dy > touchSlop * 6 && getFirstVisiblePosition() == 0
                        && listViewListener != null) {
                    refreshing = true;
                    refreshHeader.setVisibility(VISIBLE);
                    listViewListener.onRefresh();
                } else if (pullLoadEnable && dy < -touchSlop * 6 && getLastVisiblePosition() == getCount() - 1
                        && listViewListener != null) {
                    listViewListener.onLoadMore();
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the app's adapter in a SwipeMenuLayout with its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter inner;

        MenuAdapter(ListAdapter inner) {
            this.inner = inner;
        }

        @Override
        public ListAdapter getWrappedAdapter() { return inner; }
        @Override
        public boolean areAllItemsEnabled() { return inner.areAllItemsEnabled(); }
        @Override
        public boolean isEnabled(int position) { return inner.isEnabled(position); }
        @Override
        public void registerDataSetObserver(DataSetObserver observer) { inner.registerDataSetObserver(observer); }
        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) { inner.unregisterDataSetObserver(observer); }
        @Override
        public int getCount() { return inner.getCount(); }
        @Override
        public Object getItem(int position) { return inner.getItem(position); }
        @Override
        public long getItemId(int position) { return inner.getItemId(position); }
        @Override
        public boolean hasStableIds() { return inner.hasStableIds(); }
        @Override
        public int getItemViewType(int position) { return inner.getItemViewType(position); }
        @Override
        public int getViewTypeCount() { return inner.getViewTypeCount(); }
        @Override
        public boolean isEmpty() { return inner.isEmpty(); }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout row = convertView instanceof SwipeMenuLayout ? (SwipeMenuLayout) convertView
                    : new SwipeMenuLayout(getContext());
            View content = inner.getView(position, row.getContentView(), parent);
            SwipeMenu menu = new SwipeMenu(getContext());
            menu.setViewType(inner.getItemViewType(position));
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            row.bind(content, menu, position, new SwipeMenuLayout.OnItemClick() {
                @Override
                public void onItemClick(SwipeMenuLayout layout, int index) {
                    layout.smoothCloseMenu();
                    if (menuItemClickListener != null) {
                        menuItemClickListener.onMenuItemClick(layout.getPosition(), layout.getMenu(), index);
                    }
                }
            });
            return row;
        }
    }
}
