package com.torvenix.pellanix.appcenter.data.bean.thematic

import java.io.Serializable

/**
 * A page of the topic list's layout page: its templates, the first of which holds the topics.
 */
class TopicEntity : Serializable {
    var templates: List<Template>? = null

    class Template : Serializable {
        var code: String? = null
        var data: List<TopicDetailsEntity>? = null
    }
}
