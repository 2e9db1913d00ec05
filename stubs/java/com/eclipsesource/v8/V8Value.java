// Stand-in for the J2V8 script engine (native V8, not loadable here): scripts run on Rhino.
package com.eclipsesource.v8;

/** A handle on a value of the script runtime. */
public abstract class V8Value implements AutoCloseable {
    protected V8 runtime;
    private boolean released;

    V8Value(V8 runtime) {
        this.runtime = runtime;
    }

    public V8 getRuntime() {
        return runtime;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    @Override
    public void close() {
        release();
    }
}
