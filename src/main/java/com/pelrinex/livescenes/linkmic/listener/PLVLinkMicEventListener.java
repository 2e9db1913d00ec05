/*
 * Subclasses the link-mic event handler under the listener package, adding nothing.
 */
package com.pelrinex.livescenes.linkmic.listener;

import com.pelrinex.linkmic.PLVLinkMicEventHandler;

public class PLVLinkMicEventListener extends PLVLinkMicEventHandler {
}
