package com.torvenix.pellanix.basecommons.utils

/**
 * MOD 游戏退出反馈的本地记录（每个包名一条）：用户在反馈弹窗勾选“不再提示”后关闭，
 * 或反馈提交成功后，记下该游戏已不需再请求反馈。
 */
class ModFeedBackUtils private constructor() {

    companion object {
        private val single by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ModFeedBackUtils() }

        @JvmStatic
        fun getInstance(): ModFeedBackUtils = single
    }

    /** 勾选“不再提示”后关闭弹窗 */
    fun reportExit(packageName: String) {
        ConfigManager.put("mod_feedback_no_hint_$packageName", true)
    }

    /** 反馈已提交 */
    fun reportFeedback(packageName: String) {
        ConfigManager.put("mod_feedback_sent_$packageName", true)
    }
}
