package com.torvenix.accounttransaction.bean

import com.google.gson.Gson

/**
 * 交易文案（缓存键 copyWrite 的 JSON）：购买说明与购买、交易、回收须知。
 * "{appName}" in the texts is replaced by the app's name.
 */
class CopyWriteBean {
    var buyNote: String? = null
    var purchaseNotes: MutableList<NotesBean> = mutableListOf()
    var transactionNotes: MutableList<NotesBean> = mutableListOf()
    var recoveryNotes: MutableList<NotesBean> = mutableListOf()

    companion object {
        /** An empty or unreadable cache gives an empty bean, never null. */
        @JvmStatic
        @JvmOverloads
        fun setDefaultData(json: String?, appName: String? = null): CopyWriteBean {
            val bean = try {
                if (json.isNullOrEmpty()) null else Gson().fromJson(json, CopyWriteBean::class.java)
            } catch (e: Exception) {
                null
            } ?: CopyWriteBean()
            if (!appName.isNullOrEmpty()) {
                bean.buyNote = bean.buyNote?.replace("{appName}", appName)
                for (note in bean.purchaseNotes + bean.transactionNotes + bean.recoveryNotes) {
                    note.content = note.content?.replace("{appName}", appName)
                }
            }
            return bean
        }
    }
}
