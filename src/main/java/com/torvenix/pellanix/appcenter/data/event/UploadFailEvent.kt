package com.torvenix.pellanix.appcenter.data.event

/**
 * Event posted when an app share upload fails.
 */
class UploadFailEvent
