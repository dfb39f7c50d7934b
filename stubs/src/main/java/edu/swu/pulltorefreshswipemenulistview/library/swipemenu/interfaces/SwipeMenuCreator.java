package edu.swu.pulltorefreshswipemenulistview.library.swipemenu.interfaces;

import edu.swu.pulltorefreshswipemenulistview.library.swipemenu.bean.SwipeMenu;

/** Stand-in for the pull-to-refresh swipe-menu list library, which is not served: fills the menu that a swiped row shows. */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
