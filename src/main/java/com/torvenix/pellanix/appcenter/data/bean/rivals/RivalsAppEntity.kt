package com.torvenix.pellanix.appcenter.data.bean.rivals

import java.io.Serializable

/**
 * A rival app entry; handed whole to its caller.
 */
class RivalsAppEntity : Serializable
