package com.pelrinex.linkmic.processor;

/**
 * Turns one RTC engine's events into link-mic events; the listener is what the engine is given.
 */
public interface EventDispatcher {
    Object getListener();
}
