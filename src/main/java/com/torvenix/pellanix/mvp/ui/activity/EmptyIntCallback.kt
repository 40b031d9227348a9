/*
 * A stateless Int callback with an empty invoke body, so calling it has no effect.
 */
package com.torvenix.pellanix.mvp.ui.activity

/**
 * 接收一个 Int 参数、不做任何处理的回调。
 */
internal object EmptyIntCallback : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
