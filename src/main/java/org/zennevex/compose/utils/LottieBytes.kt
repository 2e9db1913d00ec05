package org.zennevex.compose.utils

import org.zennevex.compose.resources.Res

/**
 * The bytes of a Lottie animation shipped with the app's resources as files/<name>.json.
 */
suspend fun lottieBytes(res: Res, name: String): ByteArray = res.readBytes("files/$name.json")

@JvmName("lottieBytesOf")
suspend fun Res.lottieBytes(name: String): ByteArray = lottieBytes(this, name)
