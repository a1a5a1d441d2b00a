package com.bravarex.base.net.model

/**
 * JSON-RPC reply: result on success, error text otherwise.
 */
class GoResponse<T>(
    val result: T? = null,
    val error: String? = null
)
