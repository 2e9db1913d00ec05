/*
 * An IllegalArgumentException subtype for dependency conflicts, with an optional message.
 */
package com.pelrinex.foundationsdk.component.di

class PLVDependencyConflictException : IllegalArgumentException {
    constructor() : super()
    constructor(msg: String?) : super(msg)
}
