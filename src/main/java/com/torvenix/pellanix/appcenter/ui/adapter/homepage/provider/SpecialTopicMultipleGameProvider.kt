package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

/** A topic with several games ("specialTopic15", view type 615). */
class SpecialTopicMultipleGameProvider : HomeAppRowProvider(615)
