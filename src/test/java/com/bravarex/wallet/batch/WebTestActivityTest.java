/*
 * Drives the web test screen under Robolectric in one pass. Each URL submitted through go opens a
 * web page and is saved to a preference list. A fresh instance of the screen reads that list back,
 * fills a row into the field on click and deletes it on a long click. The same field also takes a
 * keyword that lists saved wallets, and the device button shows and copies the device id. Both
 * activity instances share the application's preferences and wallet table, so the steps depend on
 * the order they run in.
 */
package com.bravarex.wallet.batch;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.bravarex.base.utils.PreferencesUtils;
import com.bravarex.base.utils.ToolUtils;
import com.bravarex.wallet.R;
import com.bravarex.wallet.db.entity.PWallet;
import com.bravarex.wallet.ui.activity.BatchDealActivity;
import com.bravarex.wallet.ui.activity.web.WebTestActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The web test tool. */
@RunWith(RobolectricTestRunner.class)
public class WebTestActivityTest {
    /**
     * Measures with zero specs and lays out onto a 1000 by 5000 box so rows get child views
     * without a real window pass; getChildAt depends on this.
     */
    static RecyclerView list(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv;
    }

    static String text(Activity a, int id, int row) {
        return ((TextView) list(a, id).getChildAt(row).findViewById(R.id.tv_value)).getText().toString();
    }

    static void go(Activity a, String url) {
        ((EditText) a.findViewById(R.id.et_url)).setText(url);
        a.findViewById(R.id.btn_to_web).performClick();
    }

    @Test
    public void urlsSavedFilledRemovedWalletsListedDeviceIdCopied() {
        Context app = RuntimeEnvironment.getApplication();
        Activity a = Robolectric.setupActivity(WebTestActivity.class);
        go(a, "http://127.0.0.1/a");
        assertEquals("http://127.0.0.1/a", shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getStringExtra("h5_url"));
        go(a, "http://127.0.0.1/b");
        // Resubmitting a URL moves it to the front without a duplicate: a gives [a], b gives
        // [b,a], and a again gives [a,b].
        go(a, "http://127.0.0.1/a");
        assertEquals("[\"http://127.0.0.1/a\",\"http://127.0.0.1/b\"]", PreferencesUtils.getString(app, "testurl"));
        a.findViewById(R.id.btn_batch).performClick();
        assertEquals(BatchDealActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // A new instance reads the list saved by the first one, so row 1 holds b.
        Activity b = Robolectric.setupActivity(WebTestActivity.class);
        assertEquals("http://127.0.0.1/b", text(b, R.id.rv_list, 1));
        list(b, R.id.rv_list).getChildAt(1).performClick();
        assertEquals("http://127.0.0.1/b", ((EditText) b.findViewById(R.id.et_url)).getText().toString());
        list(b, R.id.rv_list).getChildAt(0).performLongClick();
        assertEquals("[\"http://127.0.0.1/b\"]", PreferencesUtils.getString(app, "testurl"));
        assertEquals(1, list(b, R.id.rv_list).getAdapter().getItemCount());
        assertEquals("http://127.0.0.1/b", text(b, R.id.rv_list, 0));

        for (String name : new String[]{"w1", "w2"}) {
            PWallet w = new PWallet();
            w.setName(name);
            w.setMnem("m" + name);
            w.setPassword("p" + name);
            w.setType(PWallet.TYPE_MNEMONIC);
            assertTrue(w.save());
        }
        // This keyword lists the wallets in rv_wallet_list instead of opening a page; the second
        // row joins w2's mnemonic, password, two numbers and name.
        go(b, "厉害账户");
        assertEquals(2, list(b, R.id.rv_wallet_list).getAdapter().getItemCount());
        assertEquals("mw2,\npw2,\n1,0,w2", text(b, R.id.rv_wallet_list, 1));

        Button device = b.findViewById(R.id.btn_device);
        device.performClick();
        String id = ToolUtils.getMyUUID(app);
        assertFalse(id.isEmpty());
        assertEquals(id, device.getText().toString());
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(id, cm.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
