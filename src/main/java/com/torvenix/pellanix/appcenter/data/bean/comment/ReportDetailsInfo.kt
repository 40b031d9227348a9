package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * Reply of the comment report request; handed whole to its caller.
 */
class ReportDetailsInfo : Serializable
