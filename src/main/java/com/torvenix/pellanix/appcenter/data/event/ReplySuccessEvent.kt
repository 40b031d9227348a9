package com.torvenix.pellanix.appcenter.data.event

/** A reply to a comment was posted: comment lists that show its replies reload. */
class ReplySuccessEvent
