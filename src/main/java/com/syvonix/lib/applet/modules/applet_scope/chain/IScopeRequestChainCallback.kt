package com.syvonix.lib.applet.modules.applet_scope.chain

/** Told once the chain of a scope request has an answer. */
interface IScopeRequestChainCallback {
    fun onRequestDone(result: ScopeRequestChainResult)
}
