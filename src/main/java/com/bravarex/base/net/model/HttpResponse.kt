package com.bravarex.base.net.model

/**
 * Reply of the REST backends: code 0 or 200 is success, the error text is in msg or message.
 */
class HttpResponse<T>(
    val code: Int = 0,
    val data: T? = null,
    val msg: String = "",
    val message: String = ""
)
