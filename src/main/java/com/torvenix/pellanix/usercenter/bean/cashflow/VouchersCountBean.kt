package com.torvenix.pellanix.usercenter.bean.cashflow

/** The voucher totals of the coupon package (CouponPackageVM.vouchersCount). */
class VouchersCountBean
