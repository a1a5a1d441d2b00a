package com.bravarex.wallet.ui.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.bravarex.wallet.event.CaptureEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Scan screen. The camera and its decoder are not part of this build: whatever decodes a code
 * hands the text to onResultCallback, which posts it as a CaptureEvent with scanRequestCode()
 * and closes the screen.
 */
public class CaptureCustomActivity extends AppCompatActivity {
    private static final int SCAN_REQUEST_CODE = 0x3e9;

    public static int scanRequestCode() {
        return SCAN_REQUEST_CODE;
    }

    /**
     * Takes the decoded text of a scanned code.
     */
    public void onResultCallback(String result) {
        EventBus.getDefault().post(new CaptureEvent(scanRequestCode(), result));
        finish();
    }
}
