/*
 * Wraps suspend Retrofit calls so callers get an HttpResult instead of exceptions or raw response
 * envelopes. apiCall judges success by the HttpResponse code. The goCall variants read a
 * GoResponse, where a null error means success. The indexed variants also set the given index on
 * the result. Any exception except coroutine cancellation becomes a readable message through
 * HttpResult.handleException.
 */
package com.bravarex.base.net

import android.text.TextUtils
import com.bravarex.base.net.model.GoResponse
import com.bravarex.base.net.model.HttpResponse
import kotlin.coroutines.cancellation.CancellationException

/**
 * 处理网络请求
 */
suspend fun <T> apiCall(call:suspend ()->HttpResponse<T>):HttpResult<T>{
    return try {
        val response = call()
        // Both 0 and 200 count as success; any other code yields an Error carrying the server
        // message.
        if (response.code == 0 || response.code == 200) {
            HttpResult.Success(data = response.data)

        } else {
            var msg = response.msg
            // Falls back to the message field when msg is null or empty.
            if (TextUtils.isEmpty(response.msg)) msg = response.message
            HttpResult.Error(e = msg)
        }
    } catch (e: Exception) {
        // Rethrown so coroutine cancellation still propagates instead of being reported as a
        // failed request.
        if (e is CancellationException) throw e
        HttpResult.Error(e = HttpResult.handleException(e))
    }
}


suspend fun <T> goCall(call:suspend () -> GoResponse<T>):HttpResult<T>{
    return  try {
        val response = call()
        if (null == response.error) {
            HttpResult.Success(data = response.result)
        } else {
            HttpResult.Error(e = response.error)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        HttpResult.Error(e = HttpResult.handleException(e))
    }
}

/**
 * Handles the response the same way as goCall. The index is then set on the result after it is
 * built, whichever branch produced it.
 */
suspend fun <T> goCallIndex(call:suspend () -> GoResponse<T>, index: Int):HttpResult<T>{
    return  try {
        val response = call()
        if (null == response.error) {
            HttpResult.Success(data = response.result)
        } else {
            HttpResult.Error(e = response.error)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        HttpResult.Error(e = HttpResult.handleException(e))
    }.also { it.index = index }
}

/**
 * Behaves the same as goCallIndex; passing an index selects this overload over the one-argument
 * goCall.
 */
suspend fun <T> goCall(call:suspend () -> GoResponse<T>, index: Int):HttpResult<T>{
    return  try {
        val response = call()
        if (null == response.error) {
            HttpResult.Success(data = response.result)
        } else {
            HttpResult.Error(e = response.error)
        }
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        HttpResult.Error(e = HttpResult.handleException(e))
    }.also { it.index = index }
}
