/*
 * Pairs a fixed search string with an integer source; neither value is checked.
 */
package com.torvenix.community.bean.event

class PostSearchKeyEvent(val searchKey: String, val source: Int)
