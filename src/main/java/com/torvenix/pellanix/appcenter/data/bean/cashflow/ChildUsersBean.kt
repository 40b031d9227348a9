package com.torvenix.pellanix.appcenter.data.bean.cashflow

import java.io.Serializable

/**
 * A child (trumpet) account of the user that may claim a game's gift; handed whole to the lists.
 */
class ChildUsersBean : Serializable
