package net.torlevo.android.player.core.api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
}
