package com.syvonix.lib.applet.db.entity

/**
 * The certificate an applet's group pins for one domain.
 */
data class DomainCrt(
        val appletId: String,

        val domain: String,

        val crt: String,

        val expired: Boolean
)
