package com.bravarex.wallet.utils

import android.content.Context
import android.widget.ImageView
import com.bravarex.wallet.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.king.zxing.util.CodeUtils

object GlideUtils {

    /** Loads the avatar at [url] as a circle; the default avatar stands in while loading or on error. */
    fun loadAvatar(context: Context?, url: String?, imageView: ImageView) {
        Glide.with(context ?: imageView.context)
            .load(url)
            .apply(RequestOptions.circleCropTransform()
                .placeholder(R.mipmap.bg_header1)
                .error(R.mipmap.bg_header1))
            .into(imageView)
    }

    /** Shows [content] as a QR code in [imageView]. */
    fun loadQrCode(imageView: ImageView, content: String?) {
        if (content.isNullOrEmpty()) return
        Glide.with(imageView)
            .load(CodeUtils.createQRCode(content, 300))
            .into(imageView)
    }
}
