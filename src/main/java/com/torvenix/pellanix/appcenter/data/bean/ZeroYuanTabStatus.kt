package com.torvenix.pellanix.appcenter.data.bean

import java.io.Serializable

/**
 * Reply of the zero-yuan tab status request; handed whole to its caller.
 */
class ZeroYuanTabStatus : Serializable
