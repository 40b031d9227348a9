package com.torvenix.pellanix.usercenter.bean.cashflow

/** Answer of the merge-cards check (AllBmBeanCardVM.checkMergeCardLiveData). */
class CheckMergeCardBean
