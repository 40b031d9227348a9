package com.torvenix.upcloud.bean.event

/** The user's UP resources changed (a file saved, shared or withdrawn): their lists reload. */
class UpUserEvent
