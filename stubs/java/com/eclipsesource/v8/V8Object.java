// Stand-in for the J2V8 script engine (native V8, not loadable here): scripts run on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.NativeObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

/** An object of the script runtime: properties, bound Java methods and function calls. */
public class V8Object extends V8Value {
    Scriptable object;

    public V8Object(V8 runtime) {
        super(runtime);
        this.object = new NativeObject();
        if (runtime != null) {
            ScriptRuntime.setObjectProtoAndParent((NativeObject) object, runtime.scope);
        }
    }

    V8Object(V8 runtime, Scriptable object) {
        super(runtime);
        this.object = object;
    }

    public V8Object add(String key, String value) {
        ScriptableObject.putProperty(object, key, value);
        return this;
    }

    public V8Object add(String key, int value) {
        ScriptableObject.putProperty(object, key, value);
        return this;
    }

    public V8Object add(String key, boolean value) {
        ScriptableObject.putProperty(object, key, value);
        return this;
    }

    public V8Object add(String key, V8Value value) {
        ScriptableObject.putProperty(object, key, value instanceof V8Object ? ((V8Object) value).object : null);
        return this;
    }

    public String getString(String key) {
        Object value = ScriptableObject.getProperty(object, key);
        return value == Scriptable.NOT_FOUND ? null : Context.toString(value);
    }

    public V8Object registerJavaMethod(final JavaCallback callback, String name) {
        ScriptableObject.putProperty(object, name, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Object result = callback.invoke(V8Object.this, new V8Array(runtime, args));
                return result == null ? null : Context.javaToJS(result, scope);
            }
        });
        return this;
    }

    public V8Object registerJavaMethod(final JavaVoidCallback callback, String name) {
        ScriptableObject.putProperty(object, name, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                callback.invoke(V8Object.this, new V8Array(runtime, args));
                return org.mozilla.javascript.Undefined.instance;
            }
        });
        return this;
    }

    public Object executeFunction(String name, V8Array parameters) {
        Object fn = ScriptableObject.getProperty(object, name);
        if (!(fn instanceof Function)) {
            throw new V8ScriptExecutionException(name + " is not a function", null);
        }
        Object[] args = parameters == null ? new Object[0] : parameters.items.toArray();
        return runtime.call((Function) fn, object, args);
    }

    public void executeVoidFunction(String name, V8Array parameters) {
        executeFunction(name, parameters);
    }

    /** Sets the prototype and scope of objects created from Java. */
    static final class ScriptRuntime {
        static void setObjectProtoAndParent(NativeObject object, Scriptable scope) {
            object.setParentScope(scope);
            object.setPrototype(ScriptableObject.getObjectPrototype(scope));
        }
    }
}
