/*
 * Starts MainActivity under Robolectric and checks which My-tab header views are visible at first,
 * including that the login prompt shows its string resource.
 */
package com.bravarex.wallet;

import android.view.View;
import android.widget.TextView;

import com.bravarex.wallet.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheMyTabInItsPlatform84Form() {
        // setup() takes the activity through create, start, resume and visible, so the views exist
        // before the checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ctl_top).getVisibility());
        TextView login = activity.findViewById(R.id.tv_login);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals(activity.getString(R.string.click_login), login.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_change_ip).getVisibility());
        // The settings entry is expected to be hidden while the IP-change row stays visible.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_setting).getVisibility());
    }
}
