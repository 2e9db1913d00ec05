// Stand-in for the J2V8 script engine (native V8, not loadable here): scripts run on Rhino,
// interpreted, one runtime per thread that created it (as with V8's locker).
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.RhinoException;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

/** A script runtime: its global object, and scripts run against it. */
public class V8 extends V8Object {
    final ScriptableObject scope;

    private V8(ScriptableObject scope) {
        super(null, scope);
        this.scope = scope;
        this.runtime = this;
    }

    public static V8 createV8Runtime() {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            return new V8(cx.initStandardObjects());
        } finally {
            Context.exit();
        }
    }

    public static V8 createV8Runtime(String globalAlias) {
        V8 v8 = createV8Runtime();
        if (globalAlias != null) ScriptableObject.putProperty(v8.scope, globalAlias, v8.scope);
        return v8;
    }

    /** A runtime whose engine library is the one at [soPath]; here the interpreter needs none. */
    public static V8 createV8RuntimeForSyvonix(String globalAlias, String soPath) {
        return createV8Runtime(globalAlias);
    }

    /** The runtime itself. */
    @Override
    public V8 getRuntime() {
        return this;
    }

    public Object executeScript(String script, String scriptName, int lineNumber) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Object result = cx.evaluateString(scope, script, scriptName == null ? "<script>" : scriptName, lineNumber, null);
            return result instanceof Undefined ? null : result;
        } catch (RhinoException e) {
            throw new V8ScriptExecutionException(e.details() + " (" + e.sourceName() + ":" + e.lineNumber() + ")", e);
        } finally {
            Context.exit();
        }
    }

    public Object executeScript(String script) {
        return executeScript(script, null, 0);
    }

    public void executeVoidScript(String script, String scriptName, int lineNumber) {
        executeScript(script, scriptName, lineNumber);
    }

    public void executeVoidScript(String script) {
        executeScript(script, null, 0);
    }

    public String executeStringScript(String script) {
        Object result = executeScript(script, null, 0);
        return result == null ? null : Context.toString(result);
    }

    public V8Object getObject(String key) {
        Object value = ScriptableObject.getProperty(scope, key);
        return value instanceof Scriptable ? new V8Object(this, (Scriptable) value) : null;
    }

    Object call(Function fn, Scriptable thisObj, Object[] args) {
        Context cx = Context.enter();
        try {
            cx.setOptimizationLevel(-1);
            Object result = fn.call(cx, scope, thisObj, args);
            return result instanceof Undefined ? null : result;
        } catch (RhinoException e) {
            throw new V8ScriptExecutionException(e.details(), e);
        } finally {
            Context.exit();
        }
    }

    @Override
    public void release() {
        super.release();
    }

    /** Releases the runtime; [reportMemoryLeaks] has nothing to report here. */
    public void release(boolean reportMemoryLeaks) {
        release();
    }
}
