package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * Quick review phrases; handed whole to its caller.
 */
class QuickReviewInfo : Serializable
