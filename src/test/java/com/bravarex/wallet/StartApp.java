package com.bravarex.wallet;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.bravarex.base.deposit.CacheManager;
import com.bravarex.base.deposit.DepositLogin;
import com.bravarex.base.utils.MMkvUtil;
import com.bravarex.wallet.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import stubs.server.StandInServer;

/**
 * The README's start command: starts the stand-in server (stubs.server), points the app at it
 * (the "CIP" line and the deposit domains, the URL manager's global domain), stores a login with
 * the seed's first token, lets Robolectric start the launcher activity, waits for the user refresh,
 * clicks the update check and saves what the screen shows to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        StandInServer server = StandInServer.start();
        try {
            String url = server.url();
            // IApplication has already read CIP, so the domains are put again as well.
            MMkvUtil.INSTANCE.encode("CIP", url);
            RetrofitUrlManager.getInstance().putDomain("deposit", url);
            RetrofitUrlManager.getInstance().putDomain("deposit_java", url);
            RetrofitUrlManager.getInstance().setGlobalDomain(url);
            DepositLogin login = new DepositLogin();
            login.setToken(server.seedToken());
            CacheManager.newInstance().putLogin(RuntimeEnvironment.getApplication(), login);

            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            TextView phone = activity.findViewById(R.id.tv_phone);
            await(() -> phone.getText().length() > 0);
            activity.findViewById(R.id.ll_check_update).performClick();
            await(() -> ShadowDialog.getLatestDialog() != null || ShadowToast.getTextOfLatestToast() != null);
            System.out.println("My tab: " + phone.getText() + " " + ((TextView) activity.findViewById(R.id.tv_uid)).getText());

            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            root.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                canvas.drawColor(0x99000000);
                View d = dialog.getWindow().getDecorView();
                canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
                d.draw(canvas);
            }
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot of the first screen: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /** Runs the main looper until the stand-in's answer has arrived (at most 10 s). */
    private static void await(BooleanSupplier arrived) throws InterruptedException {
        for (int i = 0; i < 500 && !arrived.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        if (!arrived.getAsBoolean()) throw new AssertionError("the stand-in server's answer did not arrive");
    }
}
