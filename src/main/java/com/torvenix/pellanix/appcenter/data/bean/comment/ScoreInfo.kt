package com.torvenix.pellanix.appcenter.data.bean.comment

import java.io.Serializable

/**
 * Whether the user may rate a game: state is handed to the caller's callback.
 */
class ScoreInfo : Serializable {
    var state: Int = 0
}
