package unnamed

/**
 * The easing curves a menu animation can use; getEasing maps each to Compose's curve of the same
 * name.
 */
enum class Easing {
    FastOutSlowInEasing,
    LinearEasing,
    FastOutLinearInEasing,
    LinearOutSlowInEasing,
}
