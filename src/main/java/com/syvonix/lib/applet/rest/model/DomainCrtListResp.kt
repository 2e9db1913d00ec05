package com.syvonix.lib.applet.rest.model

/** The store's (decoded) answer to DomainCrtReq: one entry per domain whose certificate changed. */
data class DomainCrtListResp(val domains: List<Domain>?) {
    data class Domain(val domain: String?, val crt: String?, val expired: Boolean?)
}
