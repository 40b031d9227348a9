/*
 * Creates a new MineFragment on every invoke; the object itself keeps no instance.
 */
package com.torvenix.pellanix.mvp.ui.activity

import com.torvenix.pellanix.usercenter.ui.fragment.MineFragment

/** MainActivity 中 mineFragment 的创建函数。 */
internal object MineFragmentFactory : () -> MineFragment {
    override fun invoke(): MineFragment = MineFragment()
}
