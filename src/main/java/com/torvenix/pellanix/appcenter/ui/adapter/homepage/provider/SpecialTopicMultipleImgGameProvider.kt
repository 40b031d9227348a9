package com.torvenix.pellanix.appcenter.ui.adapter.homepage.provider

/** A topic with several game images ("specialTopic16", view type 616). */
class SpecialTopicMultipleImgGameProvider : HomeAppRowProvider(616)
