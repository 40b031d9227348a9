package com.torvenix.pellanix.mvp.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * CreationExtras 的生产者。
 *
 * 会优先使用传入的 extrasProducer ，如果没有传入或其结果为空则使用 Activity 的默认 CreationExtras 。
 *
 * @property extrasProducer 由调用方传入
 * @property activity
 */
internal class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The fallback is used only when no producer was passed; a supplied producer's non-null
        // result is always used.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
