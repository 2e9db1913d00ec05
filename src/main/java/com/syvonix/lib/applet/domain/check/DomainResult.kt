/*
 * Outcomes of a domain check: one legal value and three illegal reasons, each with an
 * equality-test getter.
 */
package com.syvonix.lib.applet.domain.check

enum class DomainResult {
    LEGAL,
    ILLEGAL_IN_BLACKLIST,
    ILLEGAL_NOT_IN_DOMAIN_LIST,
    ILLEGAL_PORT_EXCEEDS_LIMIT;

    val isLegal: Boolean
        get() = this == LEGAL

    val isInBlacklist: Boolean
        get() = this == ILLEGAL_IN_BLACKLIST

    val isNotInDomainList: Boolean
        get() = this == ILLEGAL_NOT_IN_DOMAIN_LIST

    val isPortExceedsLimit: Boolean
        get() = this == ILLEGAL_PORT_EXCEEDS_LIMIT
}
