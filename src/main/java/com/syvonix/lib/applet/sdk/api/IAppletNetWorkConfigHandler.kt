package com.syvonix.lib.applet.sdk.api

import okhttp3.OkHttpClient

/**
 * A host app's handler that sets up the runtime's HTTP client for an applet's network calls;
 * named by class in the runtime's config and created with its no-argument constructor.
 */
interface IAppletNetWorkConfigHandler {

    /** Sets up [builder] for the applet's [api] calls; the builder unchanged by default. */
    fun configureOkHttpClient(api: NetWorkAPI, builder: OkHttpClient.Builder): OkHttpClient.Builder = builder
}
