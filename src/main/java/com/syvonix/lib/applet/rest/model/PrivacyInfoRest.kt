/*
 * Carries privacy document HTML, a custom document's name and URL, and its update time.
 */
package com.syvonix.lib.applet.rest.model

data class PrivacyInfoRest(
    val htmlStr: String,
    val customDocName: String,
    val customDocUrl: String,
    val updateTime: Long
)
