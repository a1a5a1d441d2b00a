/*
 * Represents a network call's outcome as either Success with nullable data or Error with a message
 * string. It also converts exceptions thrown during a call into localized messages from app
 * resources. The call wrappers build these results and may set index afterwards. Callers check
 * isSucceed before using data() or error(), since each of those casts to its own subtype.
 */
package com.bravarex.base.net

import com.bravarex.base.BaseApplication
import com.bravarex.base.R
import com.google.gson.JsonSyntaxException
import java.io.IOException
import java.io.InterruptedIOException
import java.net.MalformedURLException
import java.net.SocketException
import java.net.UnknownHostException
import java.security.cert.CertificateException
import java.util.concurrent.TimeoutException
import javax.net.ssl.SSLHandshakeException
import retrofit2.HttpException

/**
 * 请求结果的泛型封装类
 */
sealed class HttpResult<out T> {

    companion object {
        /**
         * 异常转换
         */
        fun handleException(e: Exception?): String {
            // Messages are read through BaseApplication.CONTEXT, so callers don't pass a Context.
            val context = BaseApplication.CONTEXT
            // Branch order matters: SSLHandshakeException and the network exceptions are all
            // IOException subclasses, so they must be matched before the general IOException
            // branch. For example, an UnknownHostException yields the network message, not the
            // request message.
            return when (e) {
                // ssl error
                is CertificateException,
                is SSLHandshakeException -> {
                    context.getString(R.string.basic_error_certificate)
                }
                is MalformedURLException -> {
                    context.getString(R.string.basic_error_service_domain)
                }
                is HttpException -> {
                    // A 401 status maps to the token-expired message; every other HTTP error
                    // status gives the generic service message.
                    if (e.code() == 401) {
                        context.getString(R.string.basic_error_token_expire)
                    } else {
                        context.getString(R.string.basic_error_service)
                    }
                }
                // network error
                is InterruptedIOException,
                is SocketException,
                is TimeoutException,
                is UnknownHostException -> context.getString(R.string.basic_error_network)
                // json error
                is JsonSyntaxException -> context.getString(R.string.basic_error_response_parse)
                // request error
                is IOException -> context.getString(R.string.basic_error_request)
                is ClassCastException -> context.getString(R.string.basic_error_data_structure)
                // A null exception gives the unknown-error message; any unmatched type falls
                // through to its own toString text.
                null -> context.getString(R.string.basic_error_unknown)
                else -> e.toString()
            }
        }
    }

    data class Success<out T>(val data: T?) : HttpResult<T>()

    data class Error(val e: String) : HttpResult<Nothing>()

    /**
     * Casts unconditionally, so calling it on an Error throws ClassCastException; check isSucceed
     * first.
     */
    fun data() = (this as HttpResult.Success<T>).data

    /**
     * Likewise throws ClassCastException when called on a Success.
     */
    fun error() = (this as HttpResult.Error).e

    /** 带序号的请求（goCallIndex、goCall(call, index)）所带的序号，每个结果各自保存 */
    var index = 0

    val isSucceed get() = this is Success

    /**
     * The when needs no else branch because the sealed class has only these two subclasses.
     */
    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=$data]"
            is Error -> "Error[exception=$e]"
        }
    }
}
