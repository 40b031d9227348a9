package com.torvenix.pellanix.webmodule.bean

/**
 * The reply to WebViewRepo.getActivity; WebViewVM only hands it on, nothing reads a field of it yet.
 */
class ActivityContentInfo
