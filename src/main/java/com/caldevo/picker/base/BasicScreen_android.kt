/*
 * Marker interface with no members, so implementing types are usable wherever java.io.Serializable
 * is expected.
 */
package com.caldevo.picker.base

import java.io.Serializable

interface BasicScreenSerializer : Serializable
