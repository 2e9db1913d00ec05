/*
 * Contract for storing listeners grouped by a string event type, reading them back as an iterator
 * and clearing one type.
 */
package com.syvonix.lib.applet.subscription;

import com.syvonix.lib.applet.event.model.Listener;

import java.util.Collection;
import java.util.Iterator;

public interface ListenerRegistry {

    void addListeners(String type, Collection<Listener> listeners);

    Iterator<Listener> getListeners(String type);

    void clear(String type);

}
