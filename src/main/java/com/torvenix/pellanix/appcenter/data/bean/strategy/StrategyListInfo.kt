package com.torvenix.pellanix.appcenter.data.bean.strategy

import java.io.Serializable

/**
 * A page of game guides; handed whole to its caller.
 */
class StrategyListInfo : Serializable
