package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

/**
 * Reply of cancelling an official listing; handed whole to its caller.
 */
class OfficialCancelEntity : Serializable
