// Stand-in for the J2V8 script engine (native V8, not loadable here): scripts run on Rhino.
package com.eclipsesource.v8;

/** A script failed while it ran. */
public class V8ScriptExecutionException extends RuntimeException {
    public V8ScriptExecutionException(String message, Throwable cause) {
        super(message, cause);
    }
}
