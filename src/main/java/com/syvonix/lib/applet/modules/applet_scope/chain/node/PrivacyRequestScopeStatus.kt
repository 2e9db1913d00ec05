/*
 * Two scope-name lists that ScopeFilterChainNode uses to decide which stored grants to reuse.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

internal data class PrivacyRequestScopeStatus(
    val requestOnceScopeNames: List<String>,
    val alwaysRequestScopeNames: List<String>
)
