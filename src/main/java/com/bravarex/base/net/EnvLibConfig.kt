/*
 * Compile-time constants for the network layer: a debug logging switch and domain key names.
 */
package com.bravarex.base.net

/**
 * @Description:
 * 获取一些变量
 */
object EnvLibConfig {
    const val DEBUG: Boolean = false
    const val DEPOSIT_JAVA = "deposit_java"
    const val DOMAIN_URL_DEPOSIT = "deposit"
}
