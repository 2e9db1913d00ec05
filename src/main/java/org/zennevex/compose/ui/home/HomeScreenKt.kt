/*
 * Composition local for the home scroll connection, defaulting to a no-op connection that consumes
 * nothing.
 */
@file:JvmName("HomeScreenLocals")

package org.zennevex.compose.ui.home

import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection

val LocalScrollController =
    compositionLocalOf<NestedScrollConnection> { object : NestedScrollConnection {} }
