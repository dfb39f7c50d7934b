package edu.swu.pulltorefreshswipemenulistview.library.pulltorefresh.interfaces;

/** Stand-in for the pull-to-refresh swipe-menu list library, which is not served: told when the list is pulled down (refresh) or up (load more). */
public interface IXListViewListener {
    void onRefresh();

    void onLoadMore();
}
