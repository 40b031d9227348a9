package com.torvenix.pellanix.appcenter.network

/**
 * Declares no endpoints, so there is nothing to call through it.
 */
interface OfficialStandAloneApiService {
}
