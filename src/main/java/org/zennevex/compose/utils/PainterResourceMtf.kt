package org.zennevex.compose.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * Painter of a drawable from the app's Compose resources, in both forms the screens call it:
 * painterResourceMtf(resource) and resource.painterResourceMtf().
 */
@Composable
fun painterResourceMtf(resource: DrawableResource): Painter = painterResource(resource)

@Composable
@JvmName("painterResourceMtfOf")
fun DrawableResource.painterResourceMtf(): Painter = painterResourceMtf(this)
