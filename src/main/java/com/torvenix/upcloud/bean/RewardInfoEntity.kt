package com.torvenix.upcloud.bean

/** The reward of a shared resource; the details page shows it when active is 1. */
class RewardInfoEntity {
    var active: Int = 0
}
