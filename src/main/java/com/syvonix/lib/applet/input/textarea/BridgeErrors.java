/*
 * Declares a final class that has no declared members or behavior.
 */
package com.syvonix.lib.applet.input.textarea;

public final class BridgeErrors {}
