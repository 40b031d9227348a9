/*
 * Builds a fresh NewSandboxHomeFragment each time it is invoked and keeps no reference to it
 * afterward.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment

/** MainActivity 中 sandboxFragment 的创建函数。 */
internal object SandboxFragmentFactory : () -> NewSandboxHomeFragment {
    override fun invoke(): NewSandboxHomeFragment = NewSandboxHomeFragment()
}
