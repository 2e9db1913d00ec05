// Stand-in for the J2V8 script engine (native V8, not loadable here): scripts run on Rhino.
package com.eclipsesource.v8;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Undefined;

import java.util.ArrayList;
import java.util.List;

/** The arguments of a call between the script runtime and Java. */
public class V8Array extends V8Value {
    final List<Object> items = new ArrayList<>();

    public V8Array(V8 runtime) {
        super(runtime);
    }

    V8Array(V8 runtime, Object[] args) {
        super(runtime);
        for (Object arg : args) items.add(arg);
    }

    public int length() {
        return items.size();
    }

    /**
     * An index past the end or an undefined item gives null here, and the typed getters below
     * coerce; J2V8 gives its undefined value and throws on a wrong type.
     */
    public Object get(int index) {
        if (index >= items.size()) return null;
        Object value = items.get(index);
        return value instanceof Undefined ? null : value;
    }

    public String getString(int index) {
        Object value = get(index);
        return value == null ? null : Context.toString(value);
    }

    public int getInteger(int index) {
        Object value = get(index);
        return value == null ? 0 : (int) Context.toNumber(value);
    }

    public boolean getBoolean(int index) {
        Object value = get(index);
        return value != null && Context.toBoolean(value);
    }

    public V8Array push(String value) {
        items.add(value);
        return this;
    }

    public V8Array push(int value) {
        items.add(value);
        return this;
    }

    public V8Array push(boolean value) {
        items.add(value);
        return this;
    }
}
