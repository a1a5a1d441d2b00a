package com.bravarex.wallet.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravarex.wallet.R;
import com.bumptech.glide.Glide;
import com.king.zxing.util.CodeUtils;

/**
 * Receive dialog: the address as a QR code with the coin icon in its middle, and the address as
 * text. It is shown as soon as it is built; later show() calls show it again.
 */
public class InQrCodeDialogView extends Dialog {

    public InQrCodeDialogView(Context context, String address, String icon) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_in_qr_code);
        ImageView ivQrCode = findViewById(R.id.iv_qr_code);
        ImageView ivCoinIcon = findViewById(R.id.iv_coin_icon);
        TextView tvAddress = findViewById(R.id.tv_qr_address);

        int size = context.getResources().getDimensionPixelSize(R.dimen.in_qr_code_size);
        ivQrCode.setImageBitmap(CodeUtils.createQRCode(address, size));
        Glide.with(context).load(icon).into(ivCoinIcon);
        tvAddress.setText(address);
        setCanceledOnTouchOutside(true);
        show();
    }
}
