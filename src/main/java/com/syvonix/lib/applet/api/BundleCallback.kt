package com.syvonix.lib.applet.api

/** The check an applet's API calls pass through; the runtime context (FinContext.apiChecker) holds it. */
interface BundleCallback
