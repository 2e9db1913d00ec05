/*
 * Links nodes into a chain in the order they are added and starts processing at the first one,
 * which decides whether to forward the param or finish.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain

import com.syvonix.lib.applet.modules.applet_scope.chain.node.AbsScopeChainNode

class ScopeRequestChainProcessor {

    private var firstNode: AbsScopeChainNode? = null

    fun addNode(node: AbsScopeChainNode) {
        val firstNode = this.firstNode
        if (firstNode == null) {
            this.firstNode = node
        } else {
            firstNode.setNextNode(node)
        }
    }

    /**
     * With no nodes added this does nothing, so no callback ever fires.
     */
    fun start(param: ScopeRequestChainParam) {
        firstNode?.process(param)
    }

}
