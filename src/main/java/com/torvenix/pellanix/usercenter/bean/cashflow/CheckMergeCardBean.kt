package com.torvenix.pellanix.usercenter.bean.cashflow

/** Answer of the merge-cards check (AllBmBeanCardVM.checkMergeCardLiveData). */
class CheckMergeCardBean {
    /** Whether the chosen cards can be merged. */
    var mergeable: Boolean = false

    /** What the server says about the merge (why not, or what it gives). */
    var content: String? = null
}
