/*
 * Immutable data class pairing an item's Int codes with ready-made display strings; data-class
 * equality and copy cover all ten fields.
 */
package com.torvenix.pellanix.bean

data class Good(
    val faceAmount: Int,
    val faceAmountStr: String,
    val instructions: String,
    val name: String,
    val requirementAmountStr: String,
    val suitScopeStr: String,
    val type: Int,
    val useCondition: Int,
    val validityStr: String,
    val voucherType: Int
)
