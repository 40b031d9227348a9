package com.torvenix.community.bean

/**
 * ScanImageBean of the community server.
 */
class ScanImageBean
