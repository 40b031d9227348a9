package com.torvenix.pellanix.usercenter.bean

/** The payload of the achievement leading page request. */
class LeadingTheWayEntity
