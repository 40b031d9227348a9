package com.torvenix.pellanix.usercenter.bean.withdrawal

/** The withdrawal page info (getWithdrawalPageInfo). */
class WithdrawalInfoEntity
