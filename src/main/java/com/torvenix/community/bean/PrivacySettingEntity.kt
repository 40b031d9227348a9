package com.torvenix.community.bean

/**
 * PrivacySettingEntity of the community server.
 */
class PrivacySettingEntity
