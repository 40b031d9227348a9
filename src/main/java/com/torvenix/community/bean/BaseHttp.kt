package com.torvenix.community.bean

/**
 * The whole envelope of a community reply, for the calls whose caller checks it itself:
 * {"status": 200, "msg": "...", "data": ...}.
 */
class BaseHttp<T> {
    var status: Int = 0
    var msg: String = ""
    var data: T? = null
}
