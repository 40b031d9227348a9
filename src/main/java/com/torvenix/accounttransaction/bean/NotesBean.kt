package com.torvenix.accounttransaction.bean

/**
 * 须知的一条内容（HTML 文本）
 */
class NotesBean {
    var content: String? = null
}
