package com.torvenix.upcloud.bean

/** The answer of the pending-review check of an app; no screen reads its fields yet. */
class CheckPendingReviewEntity
