package com.torvenix.pellanix.basecommons.view

import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * await is declared to throw InterruptedException, so Java callers must catch or declare it.
 */
interface ITreasureGuideView {


    /**
     * 绑定列表视图适配器
     *
     * @param adapter 适配器
     */
    fun bindAdapter(adapter: BaseQuickAdapter<*, *>)

    /**
     * 绑定带有支点的视图适配器
     *
     * @param adapter 适配器
     * @param atSplit 支点
     */
    fun bindAdapter(adapter: BaseQuickAdapter<*, *>, atSplit: String)

    /**
     * 支点锁释放
     *
     * @param atSplit 支点
     * @throws InterruptedException 释放异常
     */
    @Throws(InterruptedException::class)
    fun await(atSplit: String)

    fun release()
}
