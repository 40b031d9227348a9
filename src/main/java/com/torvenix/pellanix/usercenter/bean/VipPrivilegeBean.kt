package com.torvenix.pellanix.usercenter.bean

/** One category of the VIP centre's privileges: its name and its entries (VipPrivilegeNameAdapter). */
class VipPrivilegeBean(val type: String, val datas: List<VipPrivilegeContentBean>)
