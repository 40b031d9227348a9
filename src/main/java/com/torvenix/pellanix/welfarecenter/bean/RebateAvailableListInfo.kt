package com.torvenix.pellanix.welfarecenter.bean

/** The games with rebate activities to apply for (group-application); nothing in the build reads its fields. */
class RebateAvailableListInfo
