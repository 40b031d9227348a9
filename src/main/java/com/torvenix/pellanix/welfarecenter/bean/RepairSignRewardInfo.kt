package com.torvenix.pellanix.welfarecenter.bean

/** What a retroactive sign-in gave (WelfareCenterApi.repairSign). */
class RepairSignRewardInfo
