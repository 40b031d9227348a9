package com.torvenix.pellanix.appcenter.data.bean.thematic

import java.io.Serializable

/**
 * A topic entry; handed whole to its caller.
 */
class TopicEntity : Serializable
