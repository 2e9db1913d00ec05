package org.zennevex.compose.utils

/**
 * A clock field with two digits at least: 5 gives "05", 12 gives "12", 125 gives "125".
 */
fun padding(value: Int): String = value.toString().padStart(2, '0')
