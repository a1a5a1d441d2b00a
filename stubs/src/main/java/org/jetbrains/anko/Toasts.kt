// Stand-in for Anko's toast(message) (org.jetbrains.anko, anko-commons): Anko is not served by
// the package registry here; this shows a short Toast as the callers expect.
package org.jetbrains.anko

import android.content.Context
import android.widget.Toast

fun Context.toast(message: CharSequence): Toast {
    val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
    toast.show()
    return toast
}
