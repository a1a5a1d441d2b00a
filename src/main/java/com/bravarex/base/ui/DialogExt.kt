package com.bravarex.base.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity

/** Lets the dialog's own layout be its background, centred on the screen. */
fun Dialog.configWindow() {
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window?.setGravity(Gravity.CENTER)
}
