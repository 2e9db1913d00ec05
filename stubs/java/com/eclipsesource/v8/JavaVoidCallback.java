// Stand-in for the J2V8 script engine (native V8, not loadable here): scripts run on Rhino.
package com.eclipsesource.v8;

/** A Java method bound into the script runtime that returns nothing. */
public interface JavaVoidCallback {
    void invoke(V8Object receiver, V8Array parameters);
}
