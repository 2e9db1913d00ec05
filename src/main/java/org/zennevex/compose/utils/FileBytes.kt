package org.zennevex.compose.utils

import io.ktor.utils.io.ByteReadChannel
import java.io.File
import kotlinx.io.Source

/** The whole file in memory. */
fun readAllBytes(file: File): ByteArray = file.readBytes()

@JvmName("readAllBytesOf")
fun File.readAllBytes(): ByteArray = readAllBytes(this)

/** A channel that reads the source as the request body is sent, without loading it all. */
fun toByteReadChannel(source: Source): ByteReadChannel = ByteReadChannel(source)
