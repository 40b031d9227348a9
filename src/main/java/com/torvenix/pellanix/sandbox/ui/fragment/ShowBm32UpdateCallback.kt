/*
 * Singleton no-argument callback whose invoke does nothing when called.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

internal object ShowBm32UpdateCallback : kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
