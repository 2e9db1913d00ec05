/*
 * Base for chain nodes: each node holds a link to its successor, appends new nodes at the tail,
 * and either forwards the shared param or ends the chain by reporting a result.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

abstract class AbsScopeChainNode {

    abstract fun process(param: ScopeRequestChainParam)

    var nextNode: AbsScopeChainNode? = null
        private set

    /**
     * Recurses down to the current tail, so adding a node to a chain of n nodes walks all n links.
     */
    internal fun setNextNode(value: AbsScopeChainNode?) {
        val nextNode = this.nextNode
        if (nextNode == null) {
            this.nextNode = value
        } else {
            nextNode.setNextNode(value)
        }
    }

    /**
     * When a next node exists, the result is dropped and the same param is forwarded; only the
     * last node delivers it to the callback.
     */
    fun callbackOrNext(param: ScopeRequestChainParam, result: ScopeRequestChainResult) {
        val nextNode = this.nextNode
        if (nextNode == null) {
            param.chainCallback?.onRequestDone(result)
        } else {
            nextNode.process(param)
        }
    }

}
