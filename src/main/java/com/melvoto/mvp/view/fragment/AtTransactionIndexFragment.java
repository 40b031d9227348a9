package com.melvoto.mvp.view.fragment;

import com.melvoto.mvp.view.fragment.base.AtBaseFragment;

/**
 * 交易页下方的列表页签（账号交易、小号夺宝）的基类：页签给出布局、请求与刷新；
 * 布局、activity 与 resources、页面统计（getClassName）由 AtBaseFragment 处理。
 */
public abstract class AtTransactionIndexFragment extends AtBaseFragment {

    /** 按当前页码请求列表 */
    protected abstract void request();

    /** 从第 1 页重新加载 */
    protected abstract void refresh();

    protected int getPage() {
        return 1;
    }
}
