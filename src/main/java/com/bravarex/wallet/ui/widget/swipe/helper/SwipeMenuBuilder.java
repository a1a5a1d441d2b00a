package com.bravarex.wallet.ui.widget.swipe.helper;

import com.bravarex.wallet.ui.widget.swipe.SwipeMenuView;

/**
 * Makes the menus of one swipe row: a new left and a new right menu for every row.
 */
public interface SwipeMenuBuilder {

    SwipeMenuView createLeft();

    SwipeMenuView createRight();
}
