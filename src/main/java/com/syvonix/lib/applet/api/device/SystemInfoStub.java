/*
 * Declares an empty final class in the device package.
 */
package com.syvonix.lib.applet.api.device;

public final class SystemInfoStub {
}
