/*
 * Immutable holder grouping a list of Good items, text content, an Int id and a VipCustomerService
 * record.
 */
package com.torvenix.pellanix.bean

data class NewVipCustomerBean(
    val goods: List<Good>,
    val content: String,
    val id: Int,
    val vipCustomerService: VipCustomerService
)
