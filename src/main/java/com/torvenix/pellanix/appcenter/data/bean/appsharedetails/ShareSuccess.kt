package com.torvenix.pellanix.appcenter.data.bean.appsharedetails

import java.io.Serializable

/**
 * Reply of sharing or updating a shared app; only its arrival is used.
 */
class ShareSuccess : Serializable
