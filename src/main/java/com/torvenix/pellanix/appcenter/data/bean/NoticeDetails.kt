package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

/**
 * Details of a notice; handed whole to its caller.
 */
class NoticeDetails : Serializable
