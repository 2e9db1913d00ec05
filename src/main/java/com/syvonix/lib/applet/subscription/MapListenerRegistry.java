/*
 * Implements ListenerRegistry with a map from type to a HashSet of ListenerKey wrappers, so
 * listeners equal by name, scope, path and flags collapse to one entry per type. getListeners
 * unwraps keys as they are iterated, and clear empties a type's set but keeps its map entry.
 * Nothing is synchronized, and iteration follows HashSet order, not insertion order.
 */
package com.syvonix.lib.applet.subscription;

import com.syvonix.lib.applet.event.model.Listener;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MapListenerRegistry implements ListenerRegistry {

    public final Map<String, Set<ListenerKey>> listeners = new HashMap<>();

    @Override
    public void addListeners(String type, Collection<Listener> listeners) {
        Set<ListenerKey> keys = this.listeners.get(type);
        if (keys == null) {
            keys = new HashSet<>();
            this.listeners.put(type, keys);
        }
        for (ListenerKey listener : ListenerKey.wrapAll(listeners)) {
            // Replace the previous listener
            keys.remove(listener);
            keys.add(listener);
        }
    }

    @Override
    public Iterator<Listener> getListeners(String type) {
        Set<ListenerKey> listenerSet = listeners.get(type);
        if (listenerSet != null) {
            return new ListenerIterator(listenerSet);
        }
        // An unknown type yields an empty iterator, never null.
        return Collections.emptyIterator();
    }

    @Override
    public void clear(String type) {
        Set<ListenerKey> listenerSet = listeners.get(type);
        if (listenerSet != null) {
            listenerSet.clear();
        }
    }

    public static class ListenerIterator implements Iterator<Listener> {

        public final Iterator<ListenerKey> iterator;

        public ListenerIterator(Set<ListenerKey> listenerSet) {
            // Iterates the live set, so adding to the same type mid-iteration makes next throw
            // ConcurrentModificationException, and remove deletes the current listener from the
            // registry itself.
            iterator = listenerSet.iterator();
        }

        @Override
        public boolean hasNext() {
            return iterator.hasNext();
        }

        @Override
        public Listener next() {
            return iterator.next().getListener();
        }

        @Override
        public void remove() {
            iterator.remove();
        }

    }

}
