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

    public V8Object add(String key, double value) {
        ScriptableObject.putProperty(object, key, value);
        return this;
    }

    /**
     * Here an array is stored only when this object has a runtime, and any other kind of value is
     * stored as null; J2V8 stores each of them as passed.
     */
    public V8Object add(String key, V8Value value) {
        Object js = null;
        if (value instanceof V8Object) {
            js = ((V8Object) value).object;
        } else if (value instanceof V8Array && runtime != null) {
            js = Context.enter().newArray(runtime.scope, ((V8Array) value).items.toArray());
            Context.exit();
        }
        ScriptableObject.putProperty(object, key, js);
        return this;
    }

    public boolean contains(String key) {
        return ScriptableObject.hasProperty(object, key);
    }

    /**
     * Here a missing key gives null and any other value is converted to text; J2V8 throws when the
     * property is not a string.
     */
    public String getString(String key) {
        Object value = ScriptableObject.getProperty(object, key);
        return value == Scriptable.NOT_FOUND ? null : Context.toString(value);
    }

    public V8Object registerJavaMethod(final JavaCallback callback, String name) {
        ScriptableObject.putProperty(object, name, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                // The callback always gets the object the method was registered on, not the this
                // of the script call as in J2V8. A returned V8Object reaches the script wrapped as
                // a Java object rather than as the script object itself.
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

    /**
     * Exposes receiver's method methodName (with exactly these parameter types) to scripts as
     * jsFunctionName; script values are converted to the parameter types.
     */
    public V8Object registerJavaMethod(final Object receiver, String methodName, String jsFunctionName,
                                       final Class<?>[] parameterTypes) {
        final java.lang.reflect.Method method;
        try {
            method = receiver.getClass().getDeclaredMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException("No method " + methodName + " on " + receiver.getClass(), e);
        }
        method.setAccessible(true);
        ScriptableObject.putProperty(object, jsFunctionName, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Object[] javaArgs = new Object[parameterTypes.length];
                for (int i = 0; i < parameterTypes.length; i++) {
                    javaArgs[i] = toJava(i < args.length ? args[i] : null, parameterTypes[i]);
                }
                try {
                    Object result = method.invoke(receiver, javaArgs);
                    if (result instanceof V8Object) return ((V8Object) result).object;
                    return result == null ? org.mozilla.javascript.Undefined.instance : Context.javaToJS(result, scope);
                } catch (ReflectiveOperationException e) {
                    throw new V8ScriptExecutionException(methodName + ": " + e.getMessage(), e);
                }
            }
        });
        return this;
    }

    private Object toJava(Object value, Class<?> type) {
        if (value == org.mozilla.javascript.Undefined.instance) value = null;
        if (type == int.class || type == Integer.class) return value == null ? 0 : (int) Context.toNumber(value);
        if (type == long.class || type == Long.class) return value == null ? 0L : (long) Context.toNumber(value);
        if (type == float.class || type == Float.class) return value == null ? 0f : (float) Context.toNumber(value);
        if (type == double.class || type == Double.class) return value == null ? 0.0 : Context.toNumber(value);
        if (type == boolean.class || type == Boolean.class) return value != null && Context.toBoolean(value);
        if (type == String.class) return value == null ? null : Context.toString(value);
        if (type == V8Object.class && value instanceof Scriptable) return new V8Object(runtime, (Scriptable) value);
        return value;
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
