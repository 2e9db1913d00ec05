package com.syvonix.lib.applet.sdk.api

/**
 * A host app's handler that sets up the runtime's HTTP client for an applet's network calls;
 * named by class in the runtime's config and created with its no-argument constructor.
 */
interface IAppletNetWorkConfigHandler
