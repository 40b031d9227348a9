package com.torvenix.pellanix.welfarecenter.bean

/** One row of the rebate application record (application-record); the rebate centre built is the mvp one, so nothing in the build reads its fields. */
class RebateApplyRecordNewBean
