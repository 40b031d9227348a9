package com.torvenix.pellanix.basecommons.utils

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.bean.SimpleUser
import com.torvenix.pellanix.forum.utils.AESUtils
import com.torvenix.pellanix.forum.utils.AccountUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 账号自动同步：把本机记住的账号（登录页账号选择，EventBusHelper）与存储上共享的账号记录
 * （AccountUtils，重装后仍在）互相补齐。LoginService 在有存储权限时首次启动同步一次（AUTO_SYNC_KEY）。
 */
object AutoSyncHelper {

    suspend fun startSync() {
        withContext(Dispatchers.IO) { sync() }
    }

    private fun sync() {
        if (AccountUtils.isContextMissing()) AccountUtils.setContext(appContext())
        val record = AccountUtils.getLocalRecord()
        // AccountUtils takes and gives its values encrypted; the remembered accounts are plain.
        val recordName = AESUtils.decrypt(record.username)
        val users = EventBusHelper.getSelectedUsers()
        if (!TextUtils.isEmpty(recordName)) {
            // 共享记录里的账号补进记住的账号列表
            if (users?.any { it.username == recordName } != true) {
                EventBusHelper.postSimpleUser(SimpleUser(recordName, AESUtils.decrypt(record.password)))
            }
        } else {
            // 共享记录为空：把最近记住的账号写回共享记录
            val last = users?.firstOrNull { !TextUtils.isEmpty(it.username) } ?: return
            val channel = AppChannelUtils.getChannel(AccountUtils.appContext)
            AccountUtils.saveAccount(AESUtils.encrypt(last.username), AESUtils.encrypt(last.password),
                AESUtils.encrypt(channel), AESUtils.encrypt(channel), AESUtils.encrypt(""), AESUtils.encrypt(""), AESUtils.encrypt(""))
        }
    }
}
