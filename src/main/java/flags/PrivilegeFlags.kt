package flags

/**
 * A VIP privilege's permissionMark as the VIP centre reads it (VipPrivilegeNameAdapter): 1 when
 * the user has the privilege (as the older VipPrivilegeAdapter compares it with FLAG_ON), 0 when not.
 */
object PrivilegeFlags {
    const val NOT_HAVE = 0
}
