// Stand-in for Anko's startActivity<T>(pairs) (org.jetbrains.anko, anko-commons): Anko is not
// served by the package registry here, so this small replacement does the same job for the
// callers: start activity T with the pairs as intent extras (the callers pass Int and
// Serializable values).
package org.jetbrains.anko

import android.content.Context
import android.content.Intent
import java.io.Serializable

inline fun <reified T : Any> Context.startActivity(vararg params: Pair<String, Any?>) {
    startActivity(intentWithExtras(Intent(this, T::class.java), params))
}

fun intentWithExtras(intent: Intent, params: Array<out Pair<String, Any?>>): Intent {
    for ((key, value) in params) intent.putExtra(key, value as Serializable?)
    return intent
}
