/*
 * Okio Sink that hands every write, flush, close and timeout call unchanged to delegate; it is
 * open, so a subclass can override one call and keep the rest.
 */
package org.zennevex.compose.utils

import okio.Buffer
import okio.Sink
import okio.Timeout

open class ForwardingSink(val delegate: Sink) : Sink {
    override fun close() {
        delegate.close()
    }

    override fun flush() {
        delegate.flush()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun write(source: Buffer, byteCount: Long) {
        delegate.write(source, byteCount)
    }

}
