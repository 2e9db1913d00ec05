package com.syvonix.lib.applet.rest.model

/**
 * The privacy settings an applet's store gave for the applet appId.
 */
data class PrivacySetting(
        val appId: String
)
