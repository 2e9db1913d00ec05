/*
 * Empty marker interface with no members, so implementing it adds no behavior.
 */
package org.zennevex.compose.models

interface NoProguard
