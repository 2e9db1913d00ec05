package org.zennevex.compose.generated

import org.zennevex.compose.resources.Res

// Resolves a path inside the app's compose resources directory.
fun Res.resource(path: String): String = "composeResources/org.zennevex.compose.resources/" + path
