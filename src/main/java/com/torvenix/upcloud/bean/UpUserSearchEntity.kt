package com.torvenix.upcloud.bean

/** A UP user found by the UP user search; no screen reads its fields yet. */
class UpUserSearchEntity
