package com.torvenix.pellanix.bean

/**
 * One VIP privilege shown in the upgrade dialog.
 */
data class PrivilegesBean(
    var privilegeName: String? = null,
    var sparePrivilegeIcon: String? = null
)
