/*
 * Stores a received pair as the activity's ossFirstDir and ossSecondDir with a trailing slash, so
 * ("a", "b") gives "a/" and "b/"; a null pair or a null or empty part leaves that value unchanged.
 */
package com.torvenix.community.ui.activity

/**
 * 加载数据对处理器
 */
object LoadDataPairHandler : (Pair<String?, String?>?) -> Unit {
    override fun invoke(it: Pair<String?, String?>?) {
        it?.run {
            if (!first.isNullOrEmpty())
                CommunitySendPostActivity.ossFirstDir = "$first/"
            if (!second.isNullOrEmpty())
                CommunitySendPostActivity.ossSecondDir = "$second/"
        }
    }
}
