/*
 * Factory function returning a new CommunityRepo on every invoke call.
 */
package com.torvenix.community.vm

import com.torvenix.community.http.CommunityRepo

object CommunityRepoProvider : () -> CommunityRepo {
    override fun invoke() = CommunityRepo()
}
