package com.torvenix.pellanix.basecommons.utils

/** The signed request parameters under the name part of the callers use: [PublicParams]. */
typealias CommonParams = PublicParams
