package com.pelrinex.livescenes.feature.interact.vo;

/**
 * What the app tells an interaction page about itself (sent to the page as JSON).
 */
public class PLVInteractNativeAppParams {
}
