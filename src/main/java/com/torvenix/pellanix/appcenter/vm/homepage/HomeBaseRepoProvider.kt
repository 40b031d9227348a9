/*
 * Supplies HomeBaseRepo as a no-argument function, and every invoke builds a new instance.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.appcenter.repo.HomeBaseRepo

internal object HomeBaseRepoProvider : Function0<HomeBaseRepo> {
    override fun invoke(): HomeBaseRepo {
        return HomeBaseRepo()
    }
}
