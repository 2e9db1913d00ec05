/*
 * Declares a DSL marker annotation, which limits the implicit receivers that nested builder
 * lambdas can reach.
 */
package unnamed

@DslMarker
annotation class MenuDSL
