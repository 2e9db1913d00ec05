/*
 * Names the service-layer sender type and adds nothing to IJSBridgeEventSender.
 */
package com.syvonix.lib.applet.service

import com.syvonix.lib.applet.jsbridge.IJSBridgeEventSender

interface ServiceJSBridgeSender : IJSBridgeEventSender
