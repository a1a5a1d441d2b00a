/*
 * Holds a mempool reply as nested mutable classes: an id, an error string, or a result whose txs
 * list describes transactions with payload, signature, amounts and fees. Every field defaults to
 * null or zero, so readers must handle absent values.
 */
package com.bravarex.wallet.bean

class MemPoolBean {

    var id: Int = 0
    var error: String? = null
    var result: ResultBean? = null

    class ResultBean {

        /**
         * Null until assigned, so check it before iterating.
         */
        var txs: List<TxsBean>? = null

        class TxsBean {

            var payload: PayloadBean? = null
            var rawPayload: String? = null  // 原始交易编码

            var signature: SignatureBean? = null
            var hash: String? = null        // 16进制交易hash
            var expire: Long = 0            // 过期时间
            var from: String? = null
            var header: String? = null
            var amount: Long = 0            // 交易额
            var next: String? = null
            var amountfmt: String? = null   // 带正负符号的交易额
            var fee: Long = 0               // 手续费
            var feefmt: String? = null      // 手续费格式化数据
            var to: String? = null          // 转账接收地址
            var nonce: Long = 0             // 交易随机数
            var groupCount: Int = 0         // 子组交易数
            var execer: String? = null

            /**
             * Declares no members, so payload carries no data beyond being present or null.
             */
            class PayloadBean

            class SignatureBean {

                var ty: Int = 0
                var pubkey: String? = null
                var signature: String? = null
            }
        }
    }
}
