package com.torvenix.pellanix.usercenter.bean.withdrawal

/** The user's total withdrawn amount (getTotalWithdrawal). */
class TotalWithdrawalAmountEntity
