package com.github.library.utils.impl;

import com.github.library.utils.eventbus.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * A host that receives events from the default EventBus. The host class itself carries the
 * {@code @Subscribe} annotations (EventBus looks them up on the registered class); these are the
 * hooks it overrides. Java, so that hosts may override with {@code Event<T>} or {@code Event<T>?}.
 */
public interface IEventBus {

    default <T> void onEvent(Event<T> event) {
    }

    default <T> void onEventSticky(Event<T> event) {
    }

    default void registerEventBus(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    default void unregisterEventBus(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
