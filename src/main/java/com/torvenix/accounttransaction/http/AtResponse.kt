package com.torvenix.accounttransaction.http

/**
 * The goods-detail calls' reply as the page reads it: the envelope itself rather than its payload,
 * so a refused request (any code but 200) reaches the page with the server's message.
 */
class AtResponse<T> {
    var code: Int = 0
    var msg: String? = null
    var data: T? = null
    /** 期望价格提交结果：1 成功 */
    var state: Int = 0

    val isOk: Boolean
        get() = code == 200
}
