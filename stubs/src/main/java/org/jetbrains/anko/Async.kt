// Stand-in for Anko's doAsync { } (org.jetbrains.anko, anko-commons): Anko is not served by the
// package registry here; this runs the block on a background thread pool, with the caller as
// the block's receiver, and prints what the block throws.
package org.jetbrains.anko

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val executor: ExecutorService = Executors.newCachedThreadPool()

fun <T> T.doAsync(task: T.() -> Unit): Future<Unit> = executor.submit<Unit> {
    try {
        task()
    } catch (e: Throwable) {
        e.printStackTrace()
        throw e
    }
}
