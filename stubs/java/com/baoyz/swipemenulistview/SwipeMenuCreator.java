/* Stand-in for swipemenulistview's SwipeMenuCreator: fills the menu that a row shows when swiped left. */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
