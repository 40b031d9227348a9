package com.torvenix.pellanix.usercenter.bean.cashflow

/** The vouchers usable for an order (getOrderVoucher). */
class UseVoucherBean
