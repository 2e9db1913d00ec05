package com.syvonix.lib.applet.modules.applet_scope.chain

/** The answer of a scope request: whether every requested scope is allowed. */
class ScopeRequestChainResult {
    var allow: Boolean = false
}
