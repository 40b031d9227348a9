package com.torvenix.pellanix.welfarecenter.bean

/** The retroactive sign-in info of a day (WelfareCenterApi.getRepairSignInfo). */
class RepairSignInfo
