package com.torvenix.pellanix.usercenter.bean

/** The VIP upgrade tips (VipCenterVM.upgradeTips). */
class UpgradeTipsBean
