package com.torvenix.community.vm

import com.torvenix.community.http.CommunityRepo

/**
 * Every invoke builds a new CommunityRepo; nothing is cached.
 */
internal object CommunityRepoProvider : () -> CommunityRepo {
    override fun invoke() = CommunityRepo()
}
