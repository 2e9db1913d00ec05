/*
 * Declares a final class with an empty body and no members.
 */
package com.syvonix.lib.applet.page;

public final class BridgeConstants {}
