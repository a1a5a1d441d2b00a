package com.bravarex.base.net.model

/**
 * JSON-RPC reply: result on success, error text otherwise.
 */
class GoResponse<T>(
    val id: Int = 0,
    val result: T? = null,
    val error: String? = null
)
