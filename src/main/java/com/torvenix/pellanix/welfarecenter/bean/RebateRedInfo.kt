package com.torvenix.pellanix.welfarecenter.bean

/** The latest rebate state shown in red on the record page (application-record-red); nothing in the build reads its fields. */
class RebateRedInfo
