package com.syvonix.lib.applet.rest.model

/** What is held for one domain: the MD5 of its stored certificate and whether it has expired. */
data class ValidateDomainCrtValue(val crtMd5: String, val expired: Boolean)
