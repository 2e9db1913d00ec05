package com.pelrinex.linkmic.model;

/**
 * A channel's link-mic (interaction) status, as the status request answers it.
 */
public class PLVLinkMicJoinStatus {
}
