package unnamed

/**
 * Get platform name
 * @return Platform name
 */
fun getPlatformName(): String {
    // Always returns "Android"; no runtime check is made.
    return "Android"
}
