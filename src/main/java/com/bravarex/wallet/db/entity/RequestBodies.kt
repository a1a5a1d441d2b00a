package com.bravarex.wallet.db.entity

import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

private val JSON_TYPE = MediaType.parse("application/json; charset=utf-8")

/**
 * JSON object from the pairs. A JSONObject value goes in as a nested object, a list as an array,
 * null as JSON null.
 */
private fun jsonOf(params: Array<out Pair<String, Any?>>): JSONObject {
    val json = JSONObject()
    for ((key, value) in params) {
        json.put(
            key, when (value) {
                null -> JSONObject.NULL
                is Collection<*> -> JSONArray(value)
                else -> value
            }
        )
    }
    return json
}

private fun jsonBody(json: JSONObject): RequestBody = RequestBody.create(JSON_TYPE, json.toString())

/**
 * Plain JSON object body: {"key": value, ...}.
 */
fun toRequestBody(vararg params: Pair<String, Any?>): RequestBody = jsonBody(jsonOf(params))

/** JSON-RPC 2.0 body: {"jsonrpc":"2.0","id":1,"method":method,"params":params}. */
private fun rpcBody(method: String, params: Any): RequestBody =
    jsonBody(JSONObject().put("jsonrpc", "2.0").put("id", 1).put("method", method).put("params", params))

/**
 * JSON-RPC 2.0 body for the wallet backend, params as one object.
 */
fun toRequestBody(method: String, vararg params: Pair<String, Any?>): RequestBody = rpcBody(method, jsonOf(params))

/**
 * JSON-RPC 2.0 body for the chain node (Chain33.*), params as an array holding one object.
 */
fun toRequestBodyRpc(method: String, vararg params: Pair<String, Any?>): RequestBody =
    rpcBody(method, JSONArray().put(jsonOf(params)))
