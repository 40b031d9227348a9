package com.torvenix.pellanix.appcenter.data.bean.thematic

import com.torvenix.pellanix.data.appdetails.AppInfoEntity
import java.io.Serializable

/** One topic of the topic list: its title, description, background and games. */
class TopicDetailsEntity : Serializable {
    var id: Int = 0
    var name: String? = null
    var describe: String? = null
    var backgroundUrl: String? = null
    var subList: List<AppInfoEntity>? = null
}
