/*
 * A stateless singleton function object with no parameters that yields a BmSearchRepo whenever it
 * is invoked.
 */
package com.torvenix.pellanix.appcenter.vm.homepage

import com.torvenix.pellanix.appcenter.repo.BmSearchRepo
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/** Creates the search repository for GameShortVideoVM. */
internal object GameShortVideoSearchRepo : Lambda<BmSearchRepo>(0), Function0<BmSearchRepo> {

    /**
     * Every call constructs a new repository, so separate callers never share one instance.
     */
    override fun invoke(): BmSearchRepo {
        return BmSearchRepo()
    }

}
