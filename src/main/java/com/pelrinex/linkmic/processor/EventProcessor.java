package com.pelrinex.linkmic.processor;

/**
 * The base of an engine's event dispatcher.
 */
public abstract class EventProcessor implements EventDispatcher {
    @Override
    public abstract Object getListener();
}
