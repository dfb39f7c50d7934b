package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

/** Stand-in for the pull-to-refresh swipe-menu list library, which is not served: told when a row starts and ends being swiped. */
public interface OnSwipeListener {
    void onSwipeStart(int position);

    void onSwipeEnd(int position);
}
