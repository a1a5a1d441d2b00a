package com.bravarex.wallet.ui.widget.swipe;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * One menu of a swipe row: its items (added as child views) side by side at the row's height.
 */
public class SwipeMenuView extends LinearLayout {

    public SwipeMenuView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }
}
