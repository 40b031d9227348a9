package com.torvenix.community.bean

/**
 * The content scan of an uploaded image: suggestion "block" marks it as violating.
 */
class ScanImageBean {
    var suggestion: String? = null
}
