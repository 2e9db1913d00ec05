/*
 * Wraps a Listener so hash-based collections treat two listeners as one entry when name, scope,
 * path, persistent flag and exclusive flag all match, whatever their object identity. wrapAll
 * converts a batch in the collection's iteration order.
 */
package com.syvonix.lib.applet.subscription;

import com.syvonix.lib.applet.event.model.Listener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class ListenerKey {

    public final Listener listener;

    public ListenerKey(Listener listener) {
        this.listener = listener;
    }

    public static List<ListenerKey> wrapAll(Collection<Listener> listeners) {
        List<ListenerKey> keys = new ArrayList<>(listeners.size());
        for (Listener listener : listeners) {
            keys.add(new ListenerKey(listener));
        }
        return keys;
    }

    public Listener getListener() {
        return listener;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ListenerKey)) {
            return false;
        }
        ListenerKey key = (ListenerKey) obj;
        // getName, getScope and getPath must be non-null on the compared key, or this throws
        // NullPointerException instead of returning false.
        return key.listener.getName().equals(listener.getName())
                && key.listener.getScope().equals(listener.getScope())
                && key.listener.getPath().equals(listener.getPath())
                && key.listener.isPersistent() == listener.isPersistent()
                && key.listener.isExclusive() == listener.isExclusive();
    }

    @Override
    public int hashCode() {
        int hashCode = 17;
        // Hashes exactly the fields equals compares, so equal keys hash equally; each flag adds 0
        // when true and 1 when false, e.g. persistent true and exclusive false contribute 0 then
        // 1.
        hashCode = hashCode * 31 + listener.getName().hashCode();
        hashCode = hashCode * 31 + listener.getScope().hashCode();
        hashCode = hashCode * 31 + listener.getPath().hashCode();
        hashCode = hashCode * 31 + (listener.isPersistent() ? 0 : 1);
        hashCode = hashCode * 31 + (listener.isExclusive() ? 0 : 1);
        return hashCode;
    }

}
